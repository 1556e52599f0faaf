/*
 * Paged list of services in which each ServiceInfoBean holds one service's name, image, counts and
 * prices as strings. A PageModel carries the paging state for the whole reply. Both fields stay
 * null until set, so the list and the page must be checked before either is read.
 */
package com.raltedex.o2o.model;

import java.util.List;

public class ServiceListStoreModel extends BaseActModel {
    private List<ServiceInfoBean> service_info;
    /**
     * A PageModel object, unlike PreSellLoadMoreModel, which keeps a raw int page number.
     */
    private PageModel page;

    public List<ServiceInfoBean> getService_info() {
        return service_info;
    }

    public void setService_info(List<ServiceInfoBean> service_info) {
        this.service_info = service_info;
    }

    public PageModel getPage() {
        return page;
    }

    public void setPage(PageModel page) {
        this.page = page;
    }

    public static class ServiceInfoBean {
        private String id;
        private String name;
        private String service_img;
        /**
         * Text rather than a number, so adding or comparing counts works only after a parse.
         */
        private String buy_count;
        private String current_price;
        private String origin_price;
        /**
         * All location ids sit in one string; this class does not split it, so the caller must
         * parse it.
         */
        private String location_ids;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getService_img() {
            return service_img;
        }

        public void setService_img(String service_img) {
            this.service_img = service_img;
        }

        public String getBuy_count() {
            return buy_count;
        }

        public void setBuy_count(String buy_count) {
            this.buy_count = buy_count;
        }

        public String getCurrent_price() {
            return current_price;
        }

        public void setCurrent_price(String current_price) {
            this.current_price = current_price;
        }

        public String getOrigin_price() {
            return origin_price;
        }

        public void setOrigin_price(String origin_price) {
            this.origin_price = origin_price;
        }

        public String getLocation_ids() {
            return location_ids;
        }

        public void setLocation_ids(String location_ids) {
            this.location_ids = location_ids;
        }
    }
}
