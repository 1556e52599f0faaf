/*
 * Result holder pairing an order id with a pay status, both plain ints that read 0 until set, on
 * top of BaseActModel.
 */
package com.raltedex.o2o.model;

public class ConfirmOrderResultModel extends BaseActModel {
    private int order_id;
    private int pay_status;

    public int getOrder_id() {
        return order_id;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    public int getPay_status() {
        return pay_status;
    }

    public void setPay_status(int pay_status) {
        this.pay_status = pay_status;
    }
}
