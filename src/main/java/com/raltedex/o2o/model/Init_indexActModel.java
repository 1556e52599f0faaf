/*
 * Holds an int is_fx, a string is_open_store_deal_order and a list of InitActStart_pageModel
 * entries on top of what BaseActModel carries, each stored as given.
 */
package com.raltedex.o2o.model;

import java.util.List;

public class Init_indexActModel extends BaseActModel {
    /**
     * is_fx reads 0 when never set, whereas the String flag below reads null, so the two are
     * checked in different ways.
     */
    private int is_fx;
    private String is_open_store_deal_order;
    private List<InitActStart_pageModel> start_page;

    public int getIs_fx() {
        return is_fx;
    }

    public void setIs_fx(int is_fx) {
        this.is_fx = is_fx;
    }

    public String getIs_open_store_deal_order() {
        return is_open_store_deal_order;
    }

    public void setIs_open_store_deal_order(String is_open_store_deal_order) {
        this.is_open_store_deal_order = is_open_store_deal_order;
    }

    public List<InitActStart_pageModel> getStart_page() {
        return start_page;
    }

    public void setStart_page(List<InitActStart_pageModel> start_page) {
        this.start_page = start_page;
    }
}
