/*
 * Holds one coupon detail result: what BaseActModel holds, collection state, a comment count and
 * comment list, other store locations, four share fields and a nested YouhuiInfoBean with the
 * coupon's own figures. Each accessor reads or writes one field directly, with no checks, copies
 * or conversions. An object field never set reads null, and a numeric one reads 0. Several counts
 * are kept as String rather than numbers, so callers doing arithmetic must parse them and cope
 * with null or non-numeric text.
 */
package com.raltedex.o2o.model;

import java.util.ArrayList;
import java.util.List;

public class CouponDetailsModel extends BaseActModel {
    /**
     * Kept as an int here, while D2DServiceDetailModel stores its is_collect as a String, so code
     * shared between the two cannot read the field the same way.
     */
    private int is_collect;
    private String collect_count;
    private String dp_count;
    /**
     * Declared as ArrayList, not List, so the setter only accepts an ArrayList. The getter hands
     * back the stored list itself, so changes made through it change this model.
     */
    private ArrayList<AllCommentModel> dp_list;
    /**
     * The element type is the nested OtherSupplierLocationBean, so a List typed with the parent
     * class cannot be passed to the setter.
     */
    private List<OtherSupplierLocationBean> other_supplier_location;
    private String share_title;
    private String share_content;
    private String share_img;
    private String share_url;
    private YouhuiInfoBean youhui_info;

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

    public List<OtherSupplierLocationBean> getOther_supplier_location() {
        return other_supplier_location;
    }

    public void setOther_supplier_location(List<OtherSupplierLocationBean> other_supplier_location) {
        this.other_supplier_location = other_supplier_location;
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

    public YouhuiInfoBean getYouhui_info() {
        return youhui_info;
    }

    public void setYouhui_info(YouhuiInfoBean youhui_info) {
        this.youhui_info = youhui_info;
    }

    /**
     * Adds no members, so every field and accessor comes from
     * StoreDetailActModel.OtherSupplierLocationBean; it only gives this result its own nested type
     * name.
     */
    public static class OtherSupplierLocationBean extends StoreDetailActModel.OtherSupplierLocationBean {
    }

    /**
     * Coupon figures nested under youhui_info: status and location_count are ints, avg_point is a
     * float, and the remaining counts, limits and formatted times are Strings.
     */
    public static class YouhuiInfoBean {
        private String name;
        private String supplier_info_name;
        private String image_3;
        private int status;
        /**
         * total_num and user_count are Strings, so comparing them as text orders "10" before "9";
         * parse them before comparing.
         */
        private String total_num;
        private String user_count;
        private int location_count;
        private String format_expire;
        private String format_end_time;
        private String score_limit;
        private String point_limit;
        private String user_limit;
        /**
         * A float starting at 0.0, so an unset average cannot be told apart from a real zero
         * average.
         */
        private float avg_point;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSupplier_info_name() {
            return supplier_info_name;
        }

        public void setSupplier_info_name(String supplier_info_name) {
            this.supplier_info_name = supplier_info_name;
        }

        public String getImage_3() {
            return image_3;
        }

        public void setImage_3(String image_3) {
            this.image_3 = image_3;
        }

        /**
         * An int that is 0 until set; no meaning of particular status codes is defined here.
         */
        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getTotal_num() {
            return total_num;
        }

        public void setTotal_num(String total_num) {
            this.total_num = total_num;
        }

        public String getUser_count() {
            return user_count;
        }

        public void setUser_count(String user_count) {
            this.user_count = user_count;
        }

        public int getLocation_count() {
            return location_count;
        }

        public void setLocation_count(int location_count) {
            this.location_count = location_count;
        }

        public String getFormat_expire() {
            return format_expire;
        }

        public void setFormat_expire(String format_expire) {
            this.format_expire = format_expire;
        }

        public String getFormat_end_time() {
            return format_end_time;
        }

        public void setFormat_end_time(String format_end_time) {
            this.format_end_time = format_end_time;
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

        public String getUser_limit() {
            return user_limit;
        }

        public void setUser_limit(String user_limit) {
            this.user_limit = user_limit;
        }

        public float getAvg_point() {
            return avg_point;
        }

        public void setAvg_point(float avg_point) {
            this.avg_point = avg_point;
        }
    }
}
