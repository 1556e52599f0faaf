/*
 * Holds an image, a ctl string, an int type and a WapIndexAdvsDataModel payload, with no
 * superclass, unlike the BaseActModel subclasses.
 */
package com.raltedex.o2o.model;

public class WapIndexAdvs2Model {
    private String img;
    private String ctl;
    private int type;
    /**
     * Same payload type as WapIndexIndexsListModel.data, so both entries share one shape.
     */
    private WapIndexAdvsDataModel data;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getCtl() {
        return ctl;
    }

    public void setCtl(String ctl) {
        this.ctl = ctl;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public WapIndexAdvsDataModel getData() {
        return data;
    }

    public void setData(WapIndexAdvsDataModel data) {
        this.data = data;
    }
}
