/*
 * Page data around deals that carry an is_presell field: five raw string blocks, a second ad list
 * and the first page of deal items. It extends ParentModel, so the fields of that class come along
 * as well. The nested DealListBean is also the element type of PreSellLoadMoreModel, which keeps
 * the first page and later pages in the same shape. Every field is null until its setter runs.
 */
package com.raltedex.o2o.model;

import java.util.List;

public class PreSellModel extends ParentModel {
    /**
     * zt_html3 through zt_html6 and xzt_html are stored as given; this class neither parses nor
     * checks them.
     */
    private String zt_html3;
    private String zt_html4;
    private String zt_html5;
    private String zt_html6;
    private String xzt_html;
    /**
     * Reuses the ad bean type from ParentModel rather than declaring its own, so a change to that
     * bean changes this list too.
     */
    private List<ParentModel.BaseAdvsBean> advs2;
    private List<DealListBean> deal_list;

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

    public List<ParentModel.BaseAdvsBean> getAdvs2() {
        return advs2;
    }

    public void setAdvs2(List<ParentModel.BaseAdvsBean> advs2) {
        this.advs2 = advs2;
    }

    public List<DealListBean> getDeal_list() {
        return deal_list;
    }

    public void setDeal_list(List<DealListBean> deal_list) {
        this.deal_list = deal_list;
    }

    /**
     * One deal in the list; prices, buy_count and is_presell are strings, so formatting and
     * numeric comparison happen in the caller.
     */
    public static class DealListBean {
        private String id;
        private String name;
        private String f_icon_v1;
        /**
         * Text, not a number, so sorting or summing buy counts needs a parse first.
         */
        private String buy_count;
        private String current_price;
        private String origin_price;
        private String is_presell;
        /**
         * Nested NamePrefixModel object that stays null until set, so the caller must check it
         * before reading its fields.
         */
        private NamePrefixModel name_prefix;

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

        public String getF_icon_v1() {
            return f_icon_v1;
        }

        public void setF_icon_v1(String f_icon_v1) {
            this.f_icon_v1 = f_icon_v1;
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

        public String getIs_presell() {
            return is_presell;
        }

        public void setIs_presell(String is_presell) {
            this.is_presell = is_presell;
        }

        public NamePrefixModel getName_prefix() {
            return name_prefix;
        }

        public void setName_prefix(NamePrefixModel name_prefix) {
            this.name_prefix = name_prefix;
        }
    }
}
