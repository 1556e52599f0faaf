/*
 * Holds a payment-method choice on top of BaseActModel: the order_id, payPrice and payPwdStatus
 * strings, one DefaultPaymentBean and a list of PaymentsBean entries. Both bean types carry id,
 * code, name, payment_info, format_payment_fee and status, and PaymentsBean adds logo. They share
 * no supertype, so code handling both must read each type separately.
 */
package com.raltedex.o2o.model;

import java.util.List;

public class PayMethodModel extends BaseActModel {
    private String order_id;
    /**
     * payPrice is text, not a number, so it must be parsed before any sum or comparison; parsing
     * an unset value fails because it is null.
     */
    private String payPrice;
    /**
     * Field names mix camelCase (payPrice, payPwdStatus, defaultPayment) with snake_case
     * (order_id, payment_info), and each accessor name follows its field exactly.
     */
    private String payPwdStatus;
    /**
     * defaultPayment is null until set, so reading its fields needs a null check first.
     */
    private DefaultPaymentBean defaultPayment;
    /**
     * The setter stores the given list reference as is, so later additions by the caller appear
     * through getPayments().
     */
    private List<PaymentsBean> payments;

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getPayPrice() {
        return payPrice;
    }

    public void setPayPrice(String payPrice) {
        this.payPrice = payPrice;
    }

    public String getPayPwdStatus() {
        return payPwdStatus;
    }

    public void setPayPwdStatus(String payPwdStatus) {
        this.payPwdStatus = payPwdStatus;
    }

    public DefaultPaymentBean getDefaultPayment() {
        return defaultPayment;
    }

    public void setDefaultPayment(DefaultPaymentBean defaultPayment) {
        this.defaultPayment = defaultPayment;
    }

    public List<PaymentsBean> getPayments() {
        return payments;
    }

    public void setPayments(List<PaymentsBean> payments) {
        this.payments = payments;
    }

    public static class DefaultPaymentBean {
        private String id;
        private String code;
        private String name;
        private String payment_info;
        private String format_payment_fee;
        /**
         * status is an int defaulting to 0; nothing here restricts its values.
         */
        private int status;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPayment_info() {
            return payment_info;
        }

        public void setPayment_info(String payment_info) {
            this.payment_info = payment_info;
        }

        public String getFormat_payment_fee() {
            return format_payment_fee;
        }

        public void setFormat_payment_fee(String format_payment_fee) {
            this.format_payment_fee = format_payment_fee;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }

    public static class PaymentsBean {
        private String id;
        private String code;
        private String name;
        /**
         * logo exists only on PaymentsBean, so a default payment copied into a list entry has no
         * logo to carry over.
         */
        private String logo;
        private String payment_info;
        private String format_payment_fee;
        /**
         * Like DefaultPaymentBean.status, this int reads 0 when unset.
         */
        private int status;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getPayment_info() {
            return payment_info;
        }

        public void setPayment_info(String payment_info) {
            this.payment_info = payment_info;
        }

        public String getFormat_payment_fee() {
            return format_payment_fee;
        }

        public void setFormat_payment_fee(String format_payment_fee) {
            this.format_payment_fee = format_payment_fee;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
