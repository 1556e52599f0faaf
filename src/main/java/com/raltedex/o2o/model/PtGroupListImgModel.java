/*
 * Holds three string fields for one image entry: img, user_avatar and is_pt_head. The last is kept
 * as text rather than a boolean, so callers compare its value.
 */
package com.raltedex.o2o.model;

public class PtGroupListImgModel {
    private String img;
    private String user_avatar;
    private String is_pt_head;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getUser_avatar() {
        return user_avatar;
    }

    public void setUser_avatar(String user_avatar) {
        this.user_avatar = user_avatar;
    }

    public String getIs_pt_head() {
        return is_pt_head;
    }

    public void setIs_pt_head(String is_pt_head) {
        this.is_pt_head = is_pt_head;
    }
}
