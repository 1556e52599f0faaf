/*
 * Pairs an img string with an AdvsDataModel object; both start null, and the getters return the
 * stored references as they are.
 */
package com.raltedex.o2o.model;

public class ShopIndexAdvs2Model {
    private String img;
    private AdvsDataModel data;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public AdvsDataModel getData() {
        return data;
    }

    public void setData(AdvsDataModel data) {
        this.data = data;
    }
}
