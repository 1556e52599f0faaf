package com.raltedex.o2o.model;

public class ShopIndexAdvsModel {
    private String img;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
