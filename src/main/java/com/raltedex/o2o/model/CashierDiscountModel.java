/*
 * Holds cashier data for a discount flow: order totals, the account balance text, two int flags,
 * and a list of payment types. The nested OrderInfoModel keeps the fee as text and the total as a
 * float. Every accessor only reads or overwrites its field.
 */
package com.raltedex.o2o.model;

import java.util.List;

public class CashierDiscountModel extends BaseActModel {
    private OrderInfoModel order_info;
    private String account_money;
    /**
     * has_account and show_payment are ints that default to 0 when never set.
     */
    private int has_account;
    private int show_payment;
    /**
     * Stored without copying; null until set.
     */
    private List<PaymentTypeModel> payment_list;

    public OrderInfoModel getOrder_info() {
        return order_info;
    }

    public void setOrder_info(OrderInfoModel order_info) {
        this.order_info = order_info;
    }

    public String getAccount_money() {
        return account_money;
    }

    public void setAccount_money(String account_money) {
        this.account_money = account_money;
    }

    public int getHas_account() {
        return has_account;
    }

    public void setHas_account(int has_account) {
        this.has_account = has_account;
    }

    public int getShow_payment() {
        return show_payment;
    }

    public void setShow_payment(int show_payment) {
        this.show_payment = show_payment;
    }

    public List<PaymentTypeModel> getPayment_list() {
        return payment_list;
    }

    public void setPayment_list(List<PaymentTypeModel> payment_list) {
        this.payment_list = payment_list;
    }

    /**
     * Distinct from ConfirmOrderModel's nested OrderInfoModel despite the same simple name, so
     * imports must pick the right one.
     */
    public static class OrderInfoModel {
        private String payment_fee;
        /**
         * A float, so it keeps only about seven significant digits; a value such as 12345.67 sits
         * near that limit.
         */
        private float total_price;

        public String getPayment_fee() {
            return payment_fee;
        }

        public void setPayment_fee(String payment_fee) {
            this.payment_fee = payment_fee;
        }

        public float getTotal_price() {
            return total_price;
        }

        public void setTotal_price(float total_price) {
            this.total_price = total_price;
        }
    }
}
