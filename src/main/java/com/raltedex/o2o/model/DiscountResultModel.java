/*
 * Carries only an int order_id, 0 until set, beyond what BaseActModel holds.
 */
package com.raltedex.o2o.model;

public class DiscountResultModel extends BaseActModel {
    private int order_id;

    public int getOrder_id() {
        return order_id;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }
}
