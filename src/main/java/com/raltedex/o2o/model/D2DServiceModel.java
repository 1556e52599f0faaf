/*
 * Holds the first service listing result: an advert list typed by ParentModel.BaseAdvsBean, an
 * IndexsBean wrapping ShopIndexIndexsListModel entries, a has_next int, five HTML strings and a
 * list of named service groups. Each ServiceListBean group holds ListBeanX items.
 * D2DServiceLoadMoreModel reuses ServiceListBean, so a change to that nested class changes both
 * results. Accessors store and return references directly, with no copies or checks.
 */
package com.raltedex.o2o.model;

import java.util.List;

public class D2DServiceModel extends BaseActModel {
    private List<ParentModel.BaseAdvsBean> advs;
    private IndexsBean indexs;
    /**
     * An int flag, like has_next in D2DServiceLoadMoreModel. It is also 0 when never set, so an
     * unset value and a zero answer look the same.
     */
    private int has_next;
    /**
     * These five fields hold text only; nothing here parses or checks the HTML.
     */
    private String zt_html3;
    private String zt_html4;
    private String zt_html5;
    private String zt_html6;
    private String xzt_html;
    private List<ServiceListBean> service_list;

    public List<ParentModel.BaseAdvsBean> getAdvs() {
        return advs;
    }

    public void setAdvs(List<ParentModel.BaseAdvsBean> advs) {
        this.advs = advs;
    }

    public IndexsBean getIndexs() {
        return indexs;
    }

    public void setIndexs(IndexsBean indexs) {
        this.indexs = indexs;
    }

    public int getHas_next() {
        return has_next;
    }

    public void setHas_next(int has_next) {
        this.has_next = has_next;
    }

    public String getZt_html3() {
        return zt_html3;
    }

    public void setZt_html3(String zt_html3) {
        this.zt_html3 = zt_html3;
    }

    public String getZt_html4() {
        return zt_html4;
    }

    public void setZt_html4(String zt_html4) {
        this.zt_html4 = zt_html4;
    }

    public String getZt_html5() {
        return zt_html5;
    }

    public void setZt_html5(String zt_html5) {
        this.zt_html5 = zt_html5;
    }

    public String getZt_html6() {
        return zt_html6;
    }

    public void setZt_html6(String zt_html6) {
        this.zt_html6 = zt_html6;
    }

    public String getXzt_html() {
        return xzt_html;
    }

    public void setXzt_html(String xzt_html) {
        this.xzt_html = xzt_html;
    }

    public List<ServiceListBean> getService_list() {
        return service_list;
    }

    public void setService_list(List<ServiceListBean> service_list) {
        this.service_list = service_list;
    }

    /**
     * Wraps a single list, so the indexs value is an object holding a list rather than a bare
     * list.
     */
    public static class IndexsBean {
        private List<ShopIndexIndexsListModel> list;

        public List<ShopIndexIndexsListModel> getList() {
            return list;
        }

        public void setList(List<ShopIndexIndexsListModel> list) {
            this.list = list;
        }
    }

    /**
     * A named group of services. An unset list stays null, so code iterating the groups must
     * handle a null list as well as an empty one.
     */
    public static class ServiceListBean {
        private String name;
        private List<ListBeanX> list;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<ListBeanX> getList() {
            return list;
        }

        public void setList(List<ListBeanX> list) {
            this.list = list;
        }

        /**
         * One service entry in a group. All its fields are Strings, including current_price, which
         * must be parsed before numeric use.
         */
        public static class ListBeanX {
            private String id;
            /**
             * location_id ties the entry to a store separately from the entry's own id.
             */
            private String location_id;
            private String img;
            private String vs_name;
            private String current_price;
            private String location_name;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getLocation_id() {
                return location_id;
            }

            public void setLocation_id(String location_id) {
                this.location_id = location_id;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public String getVs_name() {
                return vs_name;
            }

            public void setVs_name(String vs_name) {
                this.vs_name = vs_name;
            }

            public String getCurrent_price() {
                return current_price;
            }

            public void setCurrent_price(String current_price) {
                this.current_price = current_price;
            }

            public String getLocation_name() {
                return location_name;
            }

            public void setLocation_name(String location_name) {
                this.location_name = location_name;
            }
        }
    }
}
