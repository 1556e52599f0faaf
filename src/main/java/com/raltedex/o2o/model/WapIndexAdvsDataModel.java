/*
 * A payload of an int cate_id, which reads 0 when unset, and a url string; WapIndexAdvs2Model and
 * WapIndexIndexsListModel both hold it.
 */
package com.raltedex.o2o.model;

public class WapIndexAdvsDataModel {
    private int cate_id;
    private String url;

    public int getCate_id() {
        return cate_id;
    }

    public void setCate_id(int cate_id) {
        this.cate_id = cate_id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
