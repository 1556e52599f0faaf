/*
 * Holds a json string and a String[] list; the setter keeps the caller's array itself, so later
 * changes to it show here.
 */
package com.raltedex.o2o.model;

public class PTImitateToggleModel {
    private String json;
    private String[] list;

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public String[] getList() {
        return list;
    }

    public void setList(String[] list) {
        this.list = list;
    }
}
