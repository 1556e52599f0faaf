/*
 * Holds one page of buy orders: a list of BuyOrderModel entries plus a PageModel. The nested
 * BuyOrderModel mixes numeric amounts held as doubles with status, time, score, and wallet values
 * held as text. Code that reads it must know which values need parsing before arithmetic. Every
 * accessor is a plain get or set with no validation.
 */
package com.raltedex.o2o.model;

import java.util.List;

public class BuyOrderActModel extends BaseActModel {
    /**
     * Null until set; the list is stored without copying, so changes the caller makes afterward
     * are visible here.
     */
    private List<BuyOrderModel> list;
    /**
     * Kept apart from the list, so nothing here checks that the page data matches how many entries
     * list holds.
     */
    private PageModel page;

    public List<BuyOrderModel> getList() {
        return list;
    }

    public void setList(List<BuyOrderModel> list) {
        this.list = list;
    }

    public PageModel getPage() {
        return page;
    }

    public void setPage(PageModel page) {
        this.page = page;
    }

    /**
     * Each entry describes one order; its double fields default to 0.0 and its object fields
     * default to null until set.
     */
    public static class BuyOrderModel {
        /**
         * Free text; no set of allowed values is enforced here.
         */
        private String status;
        private String location_name;
        /**
         * These three amounts are independent doubles; nothing here checks, for example, that
         * 100.0 total minus 20.0 discount equals the 80.0 pay amount.
         */
        private double total_price;
        private double discount_price;
        private double pay_amount;
        /**
         * Kept as text and never parsed in this class, so sorting by it compares strings, not
         * times.
         */
        private String create_time;
        private double exchange_money;
        /**
         * A String flag rather than a boolean, so any check has to compare text;
         * consumer_send_score next to it is text as well.
         */
        private String is_consumer_send_score;
        private String consumer_send_score;
        private String order_sn;
        /**
         * A double that defaults to 0.0, separate from discount_price; nothing combines the two
         * here.
         */
        private double user_discount;
        private String account_name;
        private String wallets_coin_name;
        /**
         * Stored as text, unlike the double amounts above, so summing it with them requires
         * parsing first.
         */
        private String wallets_amount;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getLocation_name() {
            return location_name;
        }

        public void setLocation_name(String location_name) {
            this.location_name = location_name;
        }

        public double getTotal_price() {
            return total_price;
        }

        public void setTotal_price(double total_price) {
            this.total_price = total_price;
        }

        public double getDiscount_price() {
            return discount_price;
        }

        public void setDiscount_price(double discount_price) {
            this.discount_price = discount_price;
        }

        public double getPay_amount() {
            return pay_amount;
        }

        public void setPay_amount(double pay_amount) {
            this.pay_amount = pay_amount;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public double getExchange_money() {
            return exchange_money;
        }

        public void setExchange_money(double exchange_money) {
            this.exchange_money = exchange_money;
        }

        public String getIs_consumer_send_score() {
            return is_consumer_send_score;
        }

        public void setIs_consumer_send_score(String is_consumer_send_score) {
            this.is_consumer_send_score = is_consumer_send_score;
        }

        public String getConsumer_send_score() {
            return consumer_send_score;
        }

        public void setConsumer_send_score(String consumer_send_score) {
            this.consumer_send_score = consumer_send_score;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public void setOrder_sn(String order_sn) {
            this.order_sn = order_sn;
        }

        public double getUser_discount() {
            return user_discount;
        }

        public void setUser_discount(double user_discount) {
            this.user_discount = user_discount;
        }

        public String getAccount_name() {
            return account_name;
        }

        public void setAccount_name(String account_name) {
            this.account_name = account_name;
        }

        public String getWallets_coin_name() {
            return wallets_coin_name;
        }

        public void setWallets_coin_name(String wallets_coin_name) {
            this.wallets_coin_name = wallets_coin_name;
        }

        public String getWallets_amount() {
            return wallets_amount;
        }

        public void setWallets_amount(String wallets_amount) {
            this.wallets_amount = wallets_amount;
        }
    }
}
