/*
 * Share data: a title, content text, an image link, a target link, and value and score strings,
 * each null until set. None of the links are checked or rewritten in this class.
 */
package com.raltedex.o2o.model;

public class ShareCeremonyModel extends BaseActModel {
    private String share_title;
    private String share_content;
    private String img_url;
    private String share_url;
    /**
     * value and score are strings, so any sum or number format is left to the caller.
     */
    private String value;
    private String score;

    public String getShare_title() {
        return share_title;
    }

    public void setShare_title(String share_title) {
        this.share_title = share_title;
    }

    public String getShare_content() {
        return share_content;
    }

    public void setShare_content(String share_content) {
        this.share_content = share_content;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }
}
