/*
 * Holds the footer figures for an order confirmation: three lists of name/value rows for fees,
 * paid amounts, and promotions, the pay and total prices as text, the total promotion as a double,
 * and a ScorePurchase block. Nothing here adds up the rows or checks them against the totals.
 * Every accessor only reads or overwrites its field.
 */
package com.raltedex.o2o.model;

import java.util.List;

public class ConfirOrderFooterModel extends BaseActModel {
    /**
     * feeinfo, paid, and promote share one row type and are each set on their own; any of them may
     * be null.
     */
    private List<ComfirOrderNameValueModel> feeinfo;
    private List<ComfirOrderNameValueModel> paid;
    private List<ComfirOrderNameValueModel> promote;
    /**
     * pay_price and total_price are Strings, so working out a difference, for example "100" minus
     * "80", needs parsing first.
     */
    private String pay_price;
    private String total_price;
    /**
     * A double that starts at 0.0 and is not derived from the promote rows.
     */
    private double total_promote_price;
    private ScorePurchase score_purchase;

    public List<ComfirOrderNameValueModel> getFeeinfo() {
        return feeinfo;
    }

    public void setFeeinfo(List<ComfirOrderNameValueModel> feeinfo) {
        this.feeinfo = feeinfo;
    }

    public List<ComfirOrderNameValueModel> getPaid() {
        return paid;
    }

    public void setPaid(List<ComfirOrderNameValueModel> paid) {
        this.paid = paid;
    }

    public List<ComfirOrderNameValueModel> getPromote() {
        return promote;
    }

    public void setPromote(List<ComfirOrderNameValueModel> promote) {
        this.promote = promote;
    }

    public String getPay_price() {
        return pay_price;
    }

    public void setPay_price(String pay_price) {
        this.pay_price = pay_price;
    }

    public String getTotal_price() {
        return total_price;
    }

    public void setTotal_price(String total_price) {
        this.total_price = total_price;
    }

    public double getTotal_promote_price() {
        return total_promote_price;
    }

    public void setTotal_promote_price(double total_promote_price) {
        this.total_promote_price = total_promote_price;
    }

    public ScorePurchase getScore_purchase() {
        return score_purchase;
    }

    public void setScore_purchase(ScorePurchase score_purchase) {
        this.score_purchase = score_purchase;
    }

    /**
     * Score-purchase settings; null until setScore_purchase is called.
     */
    public static class ScorePurchase {
        private String exchange_money;
        /**
         * An int switch that defaults to 0 when never set.
         */
        private int score_purchase_switch;
        /**
         * Text, while user_use_score is an int, so comparing the two needs parsing first.
         */
        private String user_score;
        private int user_use_score;

        public String getExchange_money() {
            return exchange_money;
        }

        public void setExchange_money(String exchange_money) {
            this.exchange_money = exchange_money;
        }

        public int getScore_purchase_switch() {
            return score_purchase_switch;
        }

        public void setScore_purchase_switch(int score_purchase_switch) {
            this.score_purchase_switch = score_purchase_switch;
        }

        public String getUser_score() {
            return user_score;
        }

        public void setUser_score(String user_score) {
            this.user_score = user_score;
        }

        public int getUser_use_score() {
            return user_use_score;
        }

        public void setUser_use_score(int user_use_score) {
            this.user_use_score = user_use_score;
        }
    }
}
