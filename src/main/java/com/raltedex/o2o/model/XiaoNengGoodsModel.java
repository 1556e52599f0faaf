/*
 * Five strings whose names match five fields DealDetailActModel declares: settingid, goodsTitle,
 * goods_URL, goods_showURL and goodsPrice. Values can therefore move across field by field without
 * conversion, and the price stays text here too.
 */
package com.raltedex.o2o.model;

public class XiaoNengGoodsModel {
    private String settingid;
    private String goodsTitle;
    /**
     * By JavaBeans naming, getGoods_URL maps to a property called goods_URL, so renaming the field
     * or its accessor changes that property name.
     */
    private String goods_URL;
    private String goods_showURL;
    private String goodsPrice;

    public String getSettingid() {
        return settingid;
    }

    public void setSettingid(String settingid) {
        this.settingid = settingid;
    }

    public String getGoodsTitle() {
        return goodsTitle;
    }

    public void setGoodsTitle(String goodsTitle) {
        this.goodsTitle = goodsTitle;
    }

    public String getGoods_URL() {
        return goods_URL;
    }

    public void setGoods_URL(String goods_URL) {
        this.goods_URL = goods_URL;
    }

    public String getGoods_showURL() {
        return goods_showURL;
    }

    public void setGoods_showURL(String goods_showURL) {
        this.goods_showURL = goods_showURL;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(String goodsPrice) {
        this.goodsPrice = goodsPrice;
    }
}
