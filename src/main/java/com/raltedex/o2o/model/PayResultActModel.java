/*
 * Holds a payment-result reply: order identifiers and type values as strings, an optional
 * consignee block and a list of coupon entries. The consignee and coupon data each live in their
 * own static nested bean. Every field starts as null and changes only through its setter, so
 * callers must check for absence before reading.
 */
package com.raltedex.o2o.model;

import java.util.List;

public class PayResultActModel extends BaseActModel {
    private String buy_type;
    private String order_type;
    private String order_sn;
    private String pay_info;
    /**
     * Kept as a string rather than a boolean, so any flag test is a string comparison done by the
     * caller.
     */
    private String is_main;
    private String coupon_name;
    private ConsigneeInfoBean consignee_info;
    /**
     * Null until set; each element carries its own password and qrcode text, so one result can
     * hold several codes.
     */
    private List<CouponListBean> couponlist;

    public String getBuy_type() {
        return buy_type;
    }

    public void setBuy_type(String buy_type) {
        this.buy_type = buy_type;
    }

    public String getOrder_type() {
        return order_type;
    }

    public void setOrder_type(String order_type) {
        this.order_type = order_type;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public String getPay_info() {
        return pay_info;
    }

    public void setPay_info(String pay_info) {
        this.pay_info = pay_info;
    }

    public String getIs_main() {
        return is_main;
    }

    public void setIs_main(String is_main) {
        this.is_main = is_main;
    }

    public String getCoupon_name() {
        return coupon_name;
    }

    public void setCoupon_name(String coupon_name) {
        this.coupon_name = coupon_name;
    }

    public ConsigneeInfoBean getConsignee_info() {
        return consignee_info;
    }

    public void setConsignee_info(ConsigneeInfoBean consignee_info) {
        this.consignee_info = consignee_info;
    }

    public List<CouponListBean> getCouponlist() {
        return couponlist;
    }

    public void setCouponlist(List<CouponListBean> couponlist) {
        this.couponlist = couponlist;
    }

    /**
     * Receiver block nested inside the result; its three string fields stay null unless their
     * setters run.
     */
    public static class ConsigneeInfoBean {
        private String consignee;
        private String mobile;
        private String address;

        public String getConsignee() {
            return consignee;
        }

        public void setConsignee(String consignee) {
            this.consignee = consignee;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }
    }

    /**
     * One entry of couponlist; password and qrcode are stored as plain text, with no decoding or
     * checking in this class.
     */
    public static class CouponListBean {
        private String password;
        private String qrcode;

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public String getQrcode() {
            return qrcode;
        }

        public void setQrcode(String qrcode) {
            this.qrcode = qrcode;
        }
    }
}
