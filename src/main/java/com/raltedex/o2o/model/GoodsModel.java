package com.raltedex.o2o.model;

public class GoodsModel {
    private int id;
    private String name;
    private String f_icon;
    private String buy_count;
    private String is_presell;
    private String current_price_format;
    private String origin_price_format;
    private String wallets_icon;
    private double current_price;
    private double origin_price;
    private int is_origin;
    private OriginModel origin;
    private NamePrefixModel name_prefix;
    private boolean allow_wallets;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getF_icon() {
        return f_icon;
    }

    public void setF_icon(String f_icon) {
        this.f_icon = f_icon;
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

    public String getCurrent_price_format() {
        return current_price_format;
    }

    public void setCurrent_price_format(String current_price_format) {
        this.current_price_format = current_price_format;
    }

    public String getOrigin_price_format() {
        return origin_price_format;
    }

    public void setOrigin_price_format(String origin_price_format) {
        this.origin_price_format = origin_price_format;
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

    public double getOrigin_price() {
        return origin_price;
    }

    public void setOrigin_price(double origin_price) {
        this.origin_price = origin_price;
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

    public NamePrefixModel getName_prefix() {
        return name_prefix;
    }

    public void setName_prefix(NamePrefixModel name_prefix) {
        this.name_prefix = name_prefix;
    }

    public boolean isAllow_wallets() {
        return allow_wallets;
    }

    public void setAllow_wallets(boolean allow_wallets) {
        this.allow_wallets = allow_wallets;
    }
}
