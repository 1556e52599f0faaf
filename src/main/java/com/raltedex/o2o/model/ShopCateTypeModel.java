/*
 * Plain holder of three strings, name, cate_img and app_url, for one entry in a ShopCateListModel
 * list; each stays null until its setter runs.
 */
package com.raltedex.o2o.model;

public class ShopCateTypeModel {
    private String name;
    private String cate_img;
    private String app_url;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCate_img() {
        return cate_img;
    }

    public void setCate_img(String cate_img) {
        this.cate_img = cate_img;
    }

    public String getApp_url() {
        return app_url;
    }

    public void setApp_url(String app_url) {
        this.app_url = app_url;
    }
}
