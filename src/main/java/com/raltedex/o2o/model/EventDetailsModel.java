/*
 * Holds one event detail result: collection state, a comment count and list, an EventInfo with the
 * event's own data, a Submit status object and a list of store locations. EventInfo reuses
 * StoreEventRegistrationModel.FieldModel for its fields. SupplierLocationListModel takes all its
 * members from StoreDetailActModel.OtherSupplierLocationBean, so changes to those classes reshape
 * this result. Each accessor reads or writes one field directly and returns lists by reference,
 * and object fields stay null until set.
 */
package com.raltedex.o2o.model;

import java.util.ArrayList;
import java.util.List;

public class EventDetailsModel extends BaseActModel {
    /**
     * An int, as in CouponDetailsModel, unlike the String is_collect in D2DServiceDetailModel.
     */
    private int is_collect;
    private String collect_count;
    private String dp_count;
    /**
     * Declared as ArrayList, so setDp_list only takes an ArrayList; the returned list is the
     * stored one, not a copy.
     */
    private ArrayList<AllCommentModel> dp_list;
    private EventInfo event_info;
    private Submit submit;
    /**
     * The element type is the nested SupplierLocationListModel below, not its parent class, so a
     * List typed with the parent cannot be assigned here.
     */
    private List<SupplierLocationListModel> supplier_location_list;

    public int getIs_collect() {
        return is_collect;
    }

    public void setIs_collect(int is_collect) {
        this.is_collect = is_collect;
    }

    public String getCollect_count() {
        return collect_count;
    }

    public void setCollect_count(String collect_count) {
        this.collect_count = collect_count;
    }

    public String getDp_count() {
        return dp_count;
    }

    public void setDp_count(String dp_count) {
        this.dp_count = dp_count;
    }

    public ArrayList<AllCommentModel> getDp_list() {
        return dp_list;
    }

    public void setDp_list(ArrayList<AllCommentModel> dp_list) {
        this.dp_list = dp_list;
    }

    public EventInfo getEvent_info() {
        return event_info;
    }

    public void setEvent_info(EventInfo event_info) {
        this.event_info = event_info;
    }

    public Submit getSubmit() {
        return submit;
    }

    public void setSubmit(Submit submit) {
        this.submit = submit;
    }

    public List<SupplierLocationListModel> getSupplier_location_list() {
        return supplier_location_list;
    }

    public void setSupplier_location_list(List<SupplierLocationListModel> supplier_location_list) {
        this.supplier_location_list = supplier_location_list;
    }

    /**
     * Event data. Counts, limits and the three formatted times are Strings, so any numeric or date
     * work needs parsing; avg_point is a float that reads 0.0 when never set.
     */
    public static class EventInfo {
        private String id;
        private String name;
        private String img;
        private String supplier_info_name;
        /**
         * total_count and submit_count are both text, and comparing them as Strings would order
         * "10" before "9", so parse both before comparing them.
         */
        private String total_count;
        private String submit_count;
        private String score_limit;
        private String point_limit;
        private String submit_end_time_format;
        /**
         * The begin and end times are both preformatted text; nothing here checks that the end
         * follows the begin.
         */
        private String event_begin_time_format;
        private String event_end_time_format;
        private String address;
        private float avg_point;
        /**
         * The element type comes from StoreEventRegistrationModel, so these entries share that
         * class's structure; the list is null until set.
         */
        private List<StoreEventRegistrationModel.FieldModel> event_fields;
        /**
         * These are the same four share fields as in CouponDetailsModel and ServiceInfoBean, but
         * they are kept in EventInfo here rather than on the outer class.
         */
        private String share_title;
        private String share_content;
        private String share_img;
        private String share_url;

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

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getSupplier_info_name() {
            return supplier_info_name;
        }

        public void setSupplier_info_name(String supplier_info_name) {
            this.supplier_info_name = supplier_info_name;
        }

        public String getTotal_count() {
            return total_count;
        }

        public void setTotal_count(String total_count) {
            this.total_count = total_count;
        }

        public String getSubmit_count() {
            return submit_count;
        }

        public void setSubmit_count(String submit_count) {
            this.submit_count = submit_count;
        }

        public String getScore_limit() {
            return score_limit;
        }

        public void setScore_limit(String score_limit) {
            this.score_limit = score_limit;
        }

        public String getPoint_limit() {
            return point_limit;
        }

        public void setPoint_limit(String point_limit) {
            this.point_limit = point_limit;
        }

        public String getSubmit_end_time_format() {
            return submit_end_time_format;
        }

        public void setSubmit_end_time_format(String submit_end_time_format) {
            this.submit_end_time_format = submit_end_time_format;
        }

        public String getEvent_begin_time_format() {
            return event_begin_time_format;
        }

        public void setEvent_begin_time_format(String event_begin_time_format) {
            this.event_begin_time_format = event_begin_time_format;
        }

        public String getEvent_end_time_format() {
            return event_end_time_format;
        }

        public void setEvent_end_time_format(String event_end_time_format) {
            this.event_end_time_format = event_end_time_format;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public float getAvg_point() {
            return avg_point;
        }

        public void setAvg_point(float avg_point) {
            this.avg_point = avg_point;
        }

        public List<StoreEventRegistrationModel.FieldModel> getEvent_fields() {
            return event_fields;
        }

        public void setEvent_fields(List<StoreEventRegistrationModel.FieldModel> event_fields) {
            this.event_fields = event_fields;
        }

        public String getShare_title() {
            return share_title;
        }

        public void setShare_title(String share_title) {
            this.share_title = share_title;
        }

        public String getShare_content() {
            return share_content;
        }

        public void setShare_content(String share_content) {
            this.share_content = share_content;
        }

        public String getShare_img() {
            return share_img;
        }

        public void setShare_img(String share_img) {
            this.share_img = share_img;
        }

        public String getShare_url() {
            return share_url;
        }

        public void setShare_url(String share_url) {
            this.share_url = share_url;
        }
    }

    /**
     * Pairs an int status, 0 when unset, with an info string; no meaning of particular status
     * values is defined here.
     */
    public static class Submit {
        private int status;
        private String info;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getInfo() {
            return info;
        }

        public void setInfo(String info) {
            this.info = info;
        }
    }

    /**
     * Declares no members of its own; it only gives the store list its own nested type name over
     * StoreDetailActModel.OtherSupplierLocationBean.
     */
    public static class SupplierLocationListModel extends StoreDetailActModel.OtherSupplierLocationBean {
    }
}
