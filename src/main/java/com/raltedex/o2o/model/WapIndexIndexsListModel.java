/*
 * An entry of name, img, ctl, an is_login string, an int type and a WapIndexAdvsDataModel payload,
 * which is the field set of WapIndexAdvs2Model plus name and is_login.
 */
package com.raltedex.o2o.model;

public class WapIndexIndexsListModel {
    private String name;
    private String img;
    private String ctl;
    /**
     * Text rather than a boolean, so checks on it compare strings, and an unset value reads null.
     */
    private String is_login;
    private int type;
    private WapIndexAdvsDataModel data;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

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

    public String getIs_login() {
        return is_login;
    }

    public void setIs_login(String is_login) {
        this.is_login = is_login;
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
