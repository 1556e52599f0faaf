/*
 * Holds suggested-deal data: an object extending BaseActModel carries a list of RecommendDataBean
 * entries, and each entry bundles the fields one suggested deal needs, such as its name, icon,
 * prices, buy count, wallet flag and origin information. There is no logic beyond getters and
 * setters, so whatever a caller sets is returned unchanged.
 */
package com.raltedex.o2o.model.child_deal;

import com.raltedex.o2o.model.BaseActModel;
import com.raltedex.o2o.model.NamePrefixModel;
import com.raltedex.o2o.model.OriginModel;
import java.util.List;

public class DealSuggestModel extends BaseActModel {
    /**
     * Stays null until setRecommend_data is called. The getter returns this same list instance, so
     * changes a caller makes to it are seen here too.
     */
    private List<RecommendDataBean> recommend_data;

    public List<RecommendDataBean> getRecommend_data() {
        return recommend_data;
    }

    public void setRecommend_data(List<RecommendDataBean> recommend_data) {
        this.recommend_data = recommend_data;
    }

    /**
     * One suggested deal; every field starts at its Java default (null, false or 0) until its
     * setter is called.
     */
    public static class RecommendDataBean {
        private String id;
        private String name;
        private NamePrefixModel name_prefix;
        private String f_icon;
        /**
         * Both prices and the buy count are kept as strings and are never parsed or checked here.
         */
        private String f_current_price;
        private String origin_price;
        private String buy_count;
        /**
         * If never set, allow_wallets is false and is_origin is 0.
         */
        private boolean allow_wallets;
        private String wallets_icon;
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

        public String getF_current_price() {
            return f_current_price;
        }

        public void setF_current_price(String f_current_price) {
            this.f_current_price = f_current_price;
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
