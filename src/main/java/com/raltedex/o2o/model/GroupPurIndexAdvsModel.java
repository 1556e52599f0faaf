package com.raltedex.o2o.model;

public class GroupPurIndexAdvsModel {
    private String img;
    private int type;
    private AdvsDataModel data;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public AdvsDataModel getData() {
        return data;
    }

    public void setData(AdvsDataModel data) {
        this.data = data;
    }
}
