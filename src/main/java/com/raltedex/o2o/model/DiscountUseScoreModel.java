/*
 * Holds score data for a discount order: a nested SendScoreBean, a switch string, an exchange
 * amount as a double, the user's score as a String and the score used as an int.
 */
package com.raltedex.o2o.model;

public class DiscountUseScoreModel extends BaseActModel {
    private SendScoreBean send_integral_data;
    /**
     * Switches here are Strings, not booleans, so their on and off values are whatever text is
     * stored.
     */
    private String score_purchase_switch;
    private double exchange_money;
    /**
     * user_score is a String while user_use_score is an int, so comparing them needs a parse
     * first, and a null user_score must be handled.
     */
    private String user_score;
    private int user_use_score;

    public SendScoreBean getSend_integral_data() {
        return send_integral_data;
    }

    public void setSend_integral_data(SendScoreBean send_integral_data) {
        this.send_integral_data = send_integral_data;
    }

    public String getScore_purchase_switch() {
        return score_purchase_switch;
    }

    public void setScore_purchase_switch(String score_purchase_switch) {
        this.score_purchase_switch = score_purchase_switch;
    }

    public double getExchange_money() {
        return exchange_money;
    }

    public void setExchange_money(double exchange_money) {
        this.exchange_money = exchange_money;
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

    /**
     * Nested score settings, both Strings that stay null until set.
     */
    public static class SendScoreBean {
        private String send_integral_switch;
        private String actual_pay_price_send_score;

        public String getSend_integral_switch() {
            return send_integral_switch;
        }

        public void setSend_integral_switch(String send_integral_switch) {
            this.send_integral_switch = send_integral_switch;
        }

        public String getActual_pay_price_send_score() {
            return actual_pay_price_send_score;
        }

        public void setActual_pay_price_send_score(String actual_pay_price_send_score) {
            this.actual_pay_price_send_score = actual_pay_price_send_score;
        }
    }
}
