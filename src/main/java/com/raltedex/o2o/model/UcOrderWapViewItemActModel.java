package com.raltedex.o2o.model;

public class UcOrderWapViewItemActModel extends BaseActModel {

    public static class Invoice_info {
        private String persons;
        private String content;
        private String taxnu;
        private int title;

        public String getPersons() {
            return persons;
        }

        public void setPersons(String persons) {
            this.persons = persons;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getTaxnu() {
            return taxnu;
        }

        public void setTaxnu(String taxnu) {
            this.taxnu = taxnu;
        }

        public int getTitle() {
            return title;
        }

        public void setTitle(int title) {
            this.title = title;
        }
    }

    public static class Order_status_arr {
        private String order_status;
        private String order_title;
        private String order_tip;
        private String count_time;

        public String getOrder_status() {
            return order_status;
        }

        public void setOrder_status(String order_status) {
            this.order_status = order_status;
        }

        public String getOrder_title() {
            return order_title;
        }

        public void setOrder_title(String order_title) {
            this.order_title = order_title;
        }

        public String getOrder_tip() {
            return order_tip;
        }

        public void setOrder_tip(String order_tip) {
            this.order_tip = order_tip;
        }

        public String getCount_time() {
            return count_time;
        }

        public void setCount_time(String count_time) {
            this.count_time = count_time;
        }
    }
}
