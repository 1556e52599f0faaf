/*
 * Server reply with the status and info from BaseActModel, plus the cart_num count.
 */
package com.raltedex.o2o.model;

public class AddCartResultModel extends BaseActModel {
    private int cart_num;

    public int getCart_num() {
        return cart_num;
    }

    public void setCart_num(int cart_num) {
        this.cart_num = cart_num;
    }
}
