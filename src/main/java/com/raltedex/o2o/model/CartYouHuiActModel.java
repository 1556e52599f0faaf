/*
 * Holds a list of youhui entries, each made of an id, a value, usage and time text, and a status,
 * all stored as Strings with plain accessors.
 */
package com.raltedex.o2o.model;

import java.util.List;

public class CartYouHuiActModel extends BaseActModel {
    /**
     * Null until set; the reference is stored without copying.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Every field is a String, so nothing here parses the value or checks the status.
     */
    public static class ListBean {
        private String id;
        private String youhui_value;
        private String use_info;
        private String time_info;
        /**
         * Free text; no allowed values are enforced here.
         */
        private String status;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getYouhui_value() {
            return youhui_value;
        }

        public void setYouhui_value(String youhui_value) {
            this.youhui_value = youhui_value;
        }

        public String getUse_info() {
            return use_info;
        }

        public void setUse_info(String use_info) {
            this.use_info = use_info;
        }

        public String getTime_info() {
            return time_info;
        }

        public void setTime_info(String time_info) {
            this.time_info = time_info;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
