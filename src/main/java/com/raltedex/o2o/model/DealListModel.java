/*
 * Holds one deal list entry, has no BaseActModel parent, and is the element type of
 * DealListStoreModel.deal_list. Prices and buy_count are Strings, and allow_wallets is a boolean
 * that defaults to false. is_origin is an int kept alongside a nested OriginModel reference that
 * stays null until set.
 */
package com.raltedex.o2o.model;

public class DealListModel {
    private String id;
    private String name;
    private String f_icon_v1;
    private String origin_price;
    private String current_price;
    private String buy_count;
    /**
     * With allow_wallets false, wallets_icon is still stored and returned unchanged; the two
     * fields are independent here.
     */
    private boolean allow_wallets;
    private String wallets_icon;
    /**
     * An int flag next to origin. Nothing here links them, so origin may be null whatever
     * is_origin holds.
     */
    private int is_origin;
    private OriginModel origin;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getF_icon_v1() {
        return f_icon_v1;
    }

    public void setF_icon_v1(String f_icon_v1) {
        this.f_icon_v1 = f_icon_v1;
    }

    public String getOrigin_price() {
        return origin_price;
    }

    public void setOrigin_price(String origin_price) {
        this.origin_price = origin_price;
    }

    public String getCurrent_price() {
        return current_price;
    }

    public void setCurrent_price(String current_price) {
        this.current_price = current_price;
    }

    public String getBuy_count() {
        return buy_count;
    }

    public void setBuy_count(String buy_count) {
        this.buy_count = buy_count;
    }

    public boolean isAllow_wallets() {
        return allow_wallets;
    }

    public void setAllow_wallets(boolean allow_wallets) {
        this.allow_wallets = allow_wallets;
    }

    public String getWallets_icon() {
        return wallets_icon;
    }

    public void setWallets_icon(String wallets_icon) {
        this.wallets_icon = wallets_icon;
    }

    public int getIs_origin() {
        return is_origin;
    }

    public void setIs_origin(int is_origin) {
        this.is_origin = is_origin;
    }

    public OriginModel getOrigin() {
        return origin;
    }

    public void setOrigin(OriginModel origin) {
        this.origin = origin;
    }
}
