/*
 * Holds cashier order data: an int payment choice, price and balance values held as text, one fee
 * held as a double, and the available payment types. Every accessor only reads or overwrites its
 * field.
 */
package com.raltedex.o2o.model;

import java.util.List;

public class CashierOrderModel extends BaseActModel {
    /**
     * payment, all_account_money, and has_account are ints that default to 0 when never set.
     */
    private int payment;
    private int all_account_money;
    /**
     * The price and balance fields are Strings, so arithmetic across them needs parsing first.
     */
    private String total_price;
    private String pay_price;
    private String account_money;
    private int has_account;
    /**
     * A double here, while CashierDiscountModel keeps its payment fee as a String, so shared code
     * cannot treat the two the same way.
     */
    private double payment_fee;
    private String pay_amount;
    /**
     * Null until set; the list reference is stored as given.
     */
    private List<PaymentTypeModel> payment_list;

    public int getPayment() {
        return payment;
    }

    public void setPayment(int payment) {
        this.payment = payment;
    }

    public int getAll_account_money() {
        return all_account_money;
    }

    public void setAll_account_money(int all_account_money) {
        this.all_account_money = all_account_money;
    }

    public String getTotal_price() {
        return total_price;
    }

    public void setTotal_price(String total_price) {
        this.total_price = total_price;
    }

    public String getPay_price() {
        return pay_price;
    }

    public void setPay_price(String pay_price) {
        this.pay_price = pay_price;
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

    public double getPayment_fee() {
        return payment_fee;
    }

    public void setPayment_fee(double payment_fee) {
        this.payment_fee = payment_fee;
    }

    public String getPay_amount() {
        return pay_amount;
    }

    public void setPay_amount(String pay_amount) {
        this.pay_amount = pay_amount;
    }

    public List<PaymentTypeModel> getPayment_list() {
        return payment_list;
    }

    public void setPayment_list(List<PaymentTypeModel> payment_list) {
        this.payment_list = payment_list;
    }
}
