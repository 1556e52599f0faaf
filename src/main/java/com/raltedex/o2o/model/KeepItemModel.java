/*
 * Holds one item row as flat fields: string ids sid and lid with names sname and lname, two
 * format_ strings, and numeric avg_point, buy_count, current_price, origin_price and is_select.
 * Every accessor stores or returns its field unchanged, with no validation.
 */
package com.raltedex.o2o.model;

public class KeepItemModel {
    private String sid;
    private String lid;
    private String sname;
    private String lname;
    /**
     * The format_ fields are kept as text, so any arithmetic or sorting on distance needs parsing
     * first.
     */
    private String format_distance;
    private String format_service_img;
    /**
     * Numeric fields default to 0 when never set, so a 0 price or count cannot be told apart from
     * a missing one here.
     */
    private float avg_point;
    private int buy_count;
    /**
     * Prices are doubles: summing 0.1 and 0.2 gives 0.30000000000000004, so round before display
     * or before comparing for equality.
     */
    private double current_price;
    private double origin_price;
    /**
     * is_select is an int, not a boolean; nothing here limits it to 0 or 1.
     */
    private int is_select;

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getLid() {
        return lid;
    }

    public void setLid(String lid) {
        this.lid = lid;
    }

    public String getSname() {
        return sname;
    }

    public void setSname(String sname) {
        this.sname = sname;
    }

    public String getLname() {
        return lname;
    }

    public void setLname(String lname) {
        this.lname = lname;
    }

    public String getFormat_distance() {
        return format_distance;
    }

    public void setFormat_distance(String format_distance) {
        this.format_distance = format_distance;
    }

    public String getFormat_service_img() {
        return format_service_img;
    }

    public void setFormat_service_img(String format_service_img) {
        this.format_service_img = format_service_img;
    }

    public float getAvg_point() {
        return avg_point;
    }

    public void setAvg_point(float avg_point) {
        this.avg_point = avg_point;
    }

    public int getBuy_count() {
        return buy_count;
    }

    public void setBuy_count(int buy_count) {
        this.buy_count = buy_count;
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

    public int getIs_select() {
        return is_select;
    }

    public void setIs_select(int is_select) {
        this.is_select = is_select;
    }
}
