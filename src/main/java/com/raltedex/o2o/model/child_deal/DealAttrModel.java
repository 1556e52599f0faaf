/*
 * Three strings, attr_price, stock_cfg and pt_money, with no superclass. Prices stay text, so
 * arithmetic on them needs parsing, and stock_cfg is returned as stored.
 */
package com.raltedex.o2o.model.child_deal;

public class DealAttrModel {
    private String attr_price;
    private String stock_cfg;
    private String pt_money;

    public String getAttr_price() {
        return attr_price;
    }

    public void setAttr_price(String attr_price) {
        this.attr_price = attr_price;
    }

    public String getStock_cfg() {
        return stock_cfg;
    }

    public void setStock_cfg(String stock_cfg) {
        this.stock_cfg = stock_cfg;
    }

    public String getPt_money() {
        return pt_money;
    }

    public void setPt_money(String pt_money) {
        this.pt_money = pt_money;
    }
}
