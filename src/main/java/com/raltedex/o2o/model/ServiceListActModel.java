package com.raltedex.o2o.model;

import java.util.List;

public class ServiceListActModel extends BaseActModel {

    public static class LocationListBean {
        private String location_name;
        private String area_name;
        private String distance;
        private String is_verify;
        private String open_store_payment;
        private float avg_point;
        private List<ListBean> list;

        public String getLocation_name() {
            return location_name;
        }

        public void setLocation_name(String location_name) {
            this.location_name = location_name;
        }

        public String getArea_name() {
            return area_name;
        }

        public void setArea_name(String area_name) {
            this.area_name = area_name;
        }

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public String getIs_verify() {
            return is_verify;
        }

        public void setIs_verify(String is_verify) {
            this.is_verify = is_verify;
        }

        public String getOpen_store_payment() {
            return open_store_payment;
        }

        public void setOpen_store_payment(String open_store_payment) {
            this.open_store_payment = open_store_payment;
        }

        public float getAvg_point() {
            return avg_point;
        }

        public void setAvg_point(float avg_point) {
            this.avg_point = avg_point;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
        }
    }
}
