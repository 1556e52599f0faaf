/*
 * One deal entry: display strings, a double price, int flags, a boolean and two nested models of
 * types OriginModel and NamePrefixModel. Unlike DealDetailActModel, it keeps the current price as
 * a number and allow_user_fx_discount as an int, so values moved between the two models need
 * conversion. Every setter stores its argument as given.
 */
package com.raltedex.o2o.model;

public class WapIndexDealListModel {
    private String id;
    private String name;
    private String f_icon_v1;
    /**
     * buy_count is text, so ranking entries by it needs a parse.
     */
    private String buy_count;
    private String is_presell;
    private String user_fx_price;
    private String fan_show_str;
    private String wallets_icon;
    /**
     * A double holds most decimal prices only approximately; 0.1 + 0.2, for instance, gives
     * 0.30000000000000004, so the raw value can print with trailing digits unless formatted.
     */
    private double current_price;
    /**
     * These three ints read 0 when absent, so an absent value and a real 0 look the same.
     */
    private int allow_user_fx_discount;
    private int fan_show;
    private int is_origin;
    /**
     * The getter uses the is prefix, so by JavaBeans naming the property is allow_wallets; it
     * reads false when never set.
     */
    private boolean allow_wallets;
    private OriginModel origin;
    private NamePrefixModel name_prefix;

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

    public String getBuy_count() {
        return buy_count;
    }

    public void setBuy_count(String buy_count) {
        this.buy_count = buy_count;
    }

    public String getIs_presell() {
        return is_presell;
    }

    public void setIs_presell(String is_presell) {
        this.is_presell = is_presell;
    }

    public String getUser_fx_price() {
        return user_fx_price;
    }

    public void setUser_fx_price(String user_fx_price) {
        this.user_fx_price = user_fx_price;
    }

    public String getFan_show_str() {
        return fan_show_str;
    }

    public void setFan_show_str(String fan_show_str) {
        this.fan_show_str = fan_show_str;
    }

    public String getWallets_icon() {
        return wallets_icon;
    }

    public void setWallets_icon(String wallets_icon) {
        this.wallets_icon = wallets_icon;
    }

    public double getCurrent_price() {
        return current_price;
    }

    public void setCurrent_price(double current_price) {
        this.current_price = current_price;
    }

    public int getAllow_user_fx_discount() {
        return allow_user_fx_discount;
    }

    public void setAllow_user_fx_discount(int allow_user_fx_discount) {
        this.allow_user_fx_discount = allow_user_fx_discount;
    }

    public int getFan_show() {
        return fan_show;
    }

    public void setFan_show(int fan_show) {
        this.fan_show = fan_show;
    }

    public int getIs_origin() {
        return is_origin;
    }

    public void setIs_origin(int is_origin) {
        this.is_origin = is_origin;
    }

    public boolean isAllow_wallets() {
        return allow_wallets;
    }

    public void setAllow_wallets(boolean allow_wallets) {
        this.allow_wallets = allow_wallets;
    }

    public OriginModel getOrigin() {
        return origin;
    }

    public void setOrigin(OriginModel origin) {
        this.origin = origin;
    }

    public NamePrefixModel getName_prefix() {
        return name_prefix;
    }

    public void setName_prefix(NamePrefixModel name_prefix) {
        this.name_prefix = name_prefix;
    }
}
