/*
 * Extends StoreDetailActModel with event_count and banner_list, so it carries every store field
 * and list of its parent plus these two.
 */
package com.raltedex.o2o.model;

import java.util.List;

public class StoreDetailActTabModel extends StoreDetailActModel {
    private String event_count;
    private List<BannerListBean> banner_list;

    public String getEvent_count() {
        return event_count;
    }

    public void setEvent_count(String event_count) {
        this.event_count = event_count;
    }

    public List<BannerListBean> getBanner_list() {
        return banner_list;
    }

    public void setBanner_list(List<BannerListBean> banner_list) {
        this.banner_list = banner_list;
    }

    public static class BannerListBean {
        private String name;
        /**
         * An int defaulting to 0 with no named values here, so a missing type reads as 0.
         */
        private int type;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
