/*
 * Adds a list of ad entries to BaseActModel's fields. Each entry has an img, type and ctl string
 * plus a nested DataBean holding url and cate_id. The nested classes are static, so they can be
 * created without a ParentModel instance.
 */
package com.raltedex.o2o.model;

import java.util.List;

/**
 * 带广告轮播(advs)的接口返回
 */
public class ParentModel extends BaseActModel {
    private List<BaseAdvsBean> advs;

    public List<BaseAdvsBean> getAdvs() {
        return advs;
    }

    public void setAdvs(List<BaseAdvsBean> advs) {
        this.advs = advs;
    }

    public static class BaseAdvsBean {
        private String img;
        private String type;
        private String ctl;
        /**
         * data stays null until set, so calling getData().getUrl() on an entry without it throws
         * NullPointerException.
         */
        private DataBean data;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getCtl() {
            return ctl;
        }

        public void setCtl(String ctl) {
            this.ctl = ctl;
        }

        public DataBean getData() {
            return data;
        }

        public void setData(DataBean data) {
            this.data = data;
        }

        public static class DataBean {
            private String url;
            /**
             * cate_id is kept as a string, not a number, so it is passed on or compared as text.
             */
            private String cate_id;

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getCate_id() {
                return cate_id;
            }

            public void setCate_id(String cate_id) {
                this.cate_id = cate_id;
            }
        }
    }
}
