/*
 * Adds a content string and a detail_url string to what BaseActModel carries; either stays null
 * unless set.
 */
package com.raltedex.o2o.model;

public class OriginWebModel extends BaseActModel {
    private String content;
    private String detail_url;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDetail_url() {
        return detail_url;
    }

    public void setDetail_url(String detail_url) {
        this.detail_url = detail_url;
    }
}
