/*
 * Describes one order: identifiers, deal name and total price as strings, a nested status block,
 * several flags and a nested invoice block. It extends BaseActModel, so each instance also carries
 * that base class's fields, even when it sits as an element inside another model's list. Nothing
 * here converts or checks values; each setter stores what it is given.
 */
package com.raltedex.o2o.model;

public class UcOrderWapViewItemActModel extends BaseActModel {
    private String id;
    private String order_sn;
    private String deal_name;
    /**
     * The price is kept as text, so any arithmetic must parse it first, and a null or non-numeric
     * value fails at that parse rather than here.
     */
    private String total_price;
    private Order_status_arr order_status_arr;
    /**
     * An int flag that reads 0 when never set, unlike is_pt_order below, which is a String and
     * reads null.
     */
    private int is_pre_sale;
    private String deposit_status;
    /**
     * A float keeps whole numbers exact only up to 16777216 (2^24); for example 16777217 is stored
     * as 16777216, so equality tests on this value hold only within that range.
     */
    private float status_id;
    private String deliver_status;
    private String is_pt_order;
    /**
     * Null until set, so code reading invoice fields must check this reference first.
     */
    private Invoice_info invoice_info;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public String getDeal_name() {
        return deal_name;
    }

    public void setDeal_name(String deal_name) {
        this.deal_name = deal_name;
    }

    public String getTotal_price() {
        return total_price;
    }

    public void setTotal_price(String total_price) {
        this.total_price = total_price;
    }

    public Order_status_arr getOrder_status_arr() {
        return order_status_arr;
    }

    public void setOrder_status_arr(Order_status_arr order_status_arr) {
        this.order_status_arr = order_status_arr;
    }

    public int getIs_pre_sale() {
        return is_pre_sale;
    }

    public void setIs_pre_sale(int is_pre_sale) {
        this.is_pre_sale = is_pre_sale;
    }

    public String getDeposit_status() {
        return deposit_status;
    }

    public void setDeposit_status(String deposit_status) {
        this.deposit_status = deposit_status;
    }

    public float getStatus_id() {
        return status_id;
    }

    public void setStatus_id(float status_id) {
        this.status_id = status_id;
    }

    public String getDeliver_status() {
        return deliver_status;
    }

    public void setDeliver_status(String deliver_status) {
        this.deliver_status = deliver_status;
    }

    public String getIs_pt_order() {
        return is_pt_order;
    }

    public void setIs_pt_order(String is_pt_order) {
        this.is_pt_order = is_pt_order;
    }

    public Invoice_info getInvoice_info() {
        return invoice_info;
    }

    public void setInvoice_info(Invoice_info invoice_info) {
        this.invoice_info = invoice_info;
    }

    /**
     * Invoice details: three strings and an int title that reads 0 when absent.
     */
    public static class Invoice_info {
        private String persons;
        private String content;
        private String taxnu;
        /**
         * Typed int, unlike the other three invoice fields, so only whole numbers fit here.
         */
        private int title;

        public String getPersons() {
            return persons;
        }

        public void setPersons(String persons) {
            this.persons = persons;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getTaxnu() {
            return taxnu;
        }

        public void setTaxnu(String taxnu) {
            this.taxnu = taxnu;
        }

        public int getTitle() {
            return title;
        }

        public void setTitle(int title) {
            this.title = title;
        }
    }

    /**
     * A status block of four strings; count_time is text too, so any countdown built on it must
     * parse it first.
     */
    public static class Order_status_arr {
        private String order_status;
        private String order_title;
        private String order_tip;
        private String count_time;

        public String getOrder_status() {
            return order_status;
        }

        public void setOrder_status(String order_status) {
            this.order_status = order_status;
        }

        public String getOrder_title() {
            return order_title;
        }

        public void setOrder_title(String order_title) {
            this.order_title = order_title;
        }

        public String getOrder_tip() {
            return order_tip;
        }

        public void setOrder_tip(String order_tip) {
            this.order_tip = order_tip;
        }

        public String getCount_time() {
            return count_time;
        }

        public void setCount_time(String count_time) {
            this.count_time = count_time;
        }
    }
}
