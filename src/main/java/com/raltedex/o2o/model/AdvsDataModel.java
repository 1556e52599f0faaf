/*
 * Plain JSON item rather than a whole reply: an ad's url and its cate_id. Field names match the
 * JSON keys.
 */
package com.raltedex.o2o.model;

public class AdvsDataModel {
    private String url;
    private int cate_id;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getCate_id() {
        return cate_id;
    }

    public void setCate_id(int cate_id) {
        this.cate_id = cate_id;
    }
}
