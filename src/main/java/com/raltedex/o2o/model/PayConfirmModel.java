/*
 * Holds a payment confirmation on top of BaseActModel: an int pay_status, a string order_id and a
 * PaymentCodeBean that wraps a PaySdkModel. Reaching the SDK data takes
 * getPayment_code().getSdk_code(), and either step returns null when unset.
 */
package com.raltedex.o2o.model;

public class PayConfirmModel extends BaseActModel {
    /**
     * pay_status reads 0 when never set.
     */
    private int pay_status;
    private String order_id;
    private PaymentCodeBean payment_code;

    public int getPay_status() {
        return pay_status;
    }

    public void setPay_status(int pay_status) {
        this.pay_status = pay_status;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public PaymentCodeBean getPayment_code() {
        return payment_code;
    }

    public void setPayment_code(PaymentCodeBean payment_code) {
        this.payment_code = payment_code;
    }

    public static class PaymentCodeBean {
        private PaySdkModel sdk_code;

        public PaySdkModel getSdk_code() {
            return sdk_code;
        }

        public void setSdk_code(PaySdkModel sdk_code) {
            this.sdk_code = sdk_code;
        }
    }
}
