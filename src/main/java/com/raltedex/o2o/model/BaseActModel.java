package com.raltedex.o2o.model;

import java.io.Serializable;

/**
 * Common part of every server reply: status 1 means success, info is the message.
 */
public class BaseActModel implements Serializable {
    private int status;
    private String info;
    /** 1 when the request came with a signed-in session */
    private int user_login_status;
    private String page_title;

    public boolean isOk() {
        return status == 1;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public int getUser_login_status() {
        return user_login_status;
    }

    public void setUser_login_status(int user_login_status) {
        this.user_login_status = user_login_status;
    }

    public String getPage_title() {
        return page_title;
    }

    public void setPage_title(String page_title) {
        this.page_title = page_title;
    }
}
