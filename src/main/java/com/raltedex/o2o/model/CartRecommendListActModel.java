/*
 * Holds a list of recommended items, each with identity, display, pricing, and origin data. Prices
 * and counts are kept as text, while the wallet permission and origin marker are a boolean and an
 * int. Every accessor only reads or overwrites its field.
 */
package com.raltedex.o2o.model;

import java.util.List;

public class CartRecommendListActModel extends BaseActModel {
    /**
     * Null until set; the given list reference is stored as is.
     */
    private List<RefListBean> ref_list;

    public List<RefListBean> getRef_list() {
        return ref_list;
    }

    public void setRef_list(List<RefListBean> ref_list) {
        this.ref_list = ref_list;
    }

    /**
     * One recommended entry; its numeric-looking values are mostly Strings, so layout code can
     * show them directly but arithmetic must parse them.
     */
    public static class RefListBean {
        private String id;
        private String name;
        /**
         * A separate NamePrefixModel object that is null unless set; name itself is a plain
         * String.
         */
        private NamePrefixModel name_prefix;
        private String f_icon;
        /**
         * current_price and origin_price are both text; for example, comparing "9.9" with "19.9"
         * as strings does not give numeric order.
         */
        private String current_price;
        private String origin_price;
        private String buy_count;
        /**
         * A String flag, so checks compare text rather than test a boolean.
         */
        private String is_presell;
        /**
         * Defaults to false; wallets_icon is stored independently and is not cleared when this
         * flag is false.
         */
        private boolean allow_wallets;
        private String wallets_icon;
        /**
         * Defaults to 0 and is not linked to origin below; setting one does not change the other.
         */
        private int is_origin;
        private OriginModel origin;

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

        public NamePrefixModel getName_prefix() {
            return name_prefix;
        }

        public void setName_prefix(NamePrefixModel name_prefix) {
            this.name_prefix = name_prefix;
        }

        public String getF_icon() {
            return f_icon;
        }

        public void setF_icon(String f_icon) {
            this.f_icon = f_icon;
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

        public String getBuy_count() {
            return buy_count;
        }

        public void setBuy_count(String buy_count) {
            this.buy_count = buy_count;
        }

        public String getIs_presell() {
            return is_presell;
        }

        public void setIs_presell(String is_presell) {
            this.is_presell = is_presell;
        }

        public boolean isAllow_wallets() {
            return allow_wallets;
        }

        public void setAllow_wallets(boolean allow_wallets) {
            this.allow_wallets = allow_wallets;
        }

        public String getWallets_icon() {
            return wallets_icon;
        }

        public void setWallets_icon(String wallets_icon) {
            this.wallets_icon = wallets_icon;
        }

        public int getIs_origin() {
            return is_origin;
        }

        public void setIs_origin(int is_origin) {
            this.is_origin = is_origin;
        }

        public OriginModel getOrigin() {
            return origin;
        }

        public void setOrigin(OriginModel origin) {
            this.origin = origin;
        }
    }
}
