/*
 * Per-item cart values plus two static helpers that reshape attribute strings into the form the
 * server takes.
 */
package com.raltedex.o2o.model;

/**
 * 提交购物车时每件商品的参数
 */
public class ShopCartCommitModel {
    private String id;
    private String attr;
    private String attr_str;
    private String number;
    /**
     * Price held as a double while number is text, so a line total needs number parsed first.
     */
    private double newPrice;

    /** 规格框记下的id是"12_15", 服务端要"12,15" */
    public static String getForamtAttrIds(String attrIds) {
        // Null input returns an empty string rather than null; every underscore is replaced, so
        // "3_8_11" becomes "3,8,11".
        return attrIds == null ? "" : attrIds.replace("_", ",");
    }

    /** 去掉显示用的"规格:"前缀和空格 */
    public static String getForamtAttrStr(String attrStr) {
        // Removes the prefix and every ASCII space anywhere in the string, so "规格: 红色 XL" becomes
        // "红色XL", and null gives "". Only the ASCII-colon form of the prefix is matched.
        return attrStr == null ? "" : attrStr.replace("规格:", "").replace(" ", "");
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAttr() {
        return attr;
    }

    public void setAttr(String attr) {
        this.attr = attr;
    }

    public String getAttr_str() {
        return attr_str;
    }

    public void setAttr_str(String attr_str) {
        this.attr_str = attr_str;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public double getNewPrice() {
        return newPrice;
    }

    public void setNewPrice(double newPrice) {
        this.newPrice = newPrice;
    }
}
