/*
 * Reply listing locations together with filter data: a list of locations, each holding its own
 * list of items, plus category and area lists. The area list uses Quan_listModel, whose static
 * findIndex can turn an area id into its two list positions. Most values are strings; avg_point is
 * the only float. All lists are null until set, so callers need null checks before iterating.
 */
package com.raltedex.o2o.model;

import java.util.List;

public class ServiceListActModel extends BaseActModel {
    private List<LocationListBean> location_list;
    private List<Bcate_listModel> bcate_list;
    /**
     * Two-level tree; passing a null list to Quan_listModel.findIndex gives [0, 0].
     */
    private List<Quan_listModel> quan_list;

    public List<LocationListBean> getLocation_list() {
        return location_list;
    }

    public void setLocation_list(List<LocationListBean> location_list) {
        this.location_list = location_list;
    }

    public List<Bcate_listModel> getBcate_list() {
        return bcate_list;
    }

    public void setBcate_list(List<Bcate_listModel> bcate_list) {
        this.bcate_list = bcate_list;
    }

    public List<Quan_listModel> getQuan_list() {
        return quan_list;
    }

    public void setQuan_list(List<Quan_listModel> quan_list) {
        this.quan_list = quan_list;
    }

    /**
     * One location entry; distance, is_verify and open_store_payment are text, so the caller
     * formats or compares them as strings.
     */
    public static class LocationListBean {
        private String location_name;
        private String area_name;
        private String distance;
        private String is_verify;
        private String open_store_payment;
        /**
         * The only numeric field in the entry; a float keeps fractional values and reads 0 when
         * unset.
         */
        private float avg_point;
        /**
         * Items under this location; null until set, so iteration needs a null check.
         */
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

        /**
         * One item under a location; location_id is text like the other ids, and nothing here
         * checks it against the entry that owns the item.
         */
        public static class ListBean {
            private String id;
            private String location_id;
            private String name;
            /**
             * Price kept as text; display needs no conversion, but arithmetic does.
             */
            private String current_price;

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

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getCurrent_price() {
                return current_price;
            }

            public void setCurrent_price(String current_price) {
                this.current_price = current_price;
            }
        }
    }
}
