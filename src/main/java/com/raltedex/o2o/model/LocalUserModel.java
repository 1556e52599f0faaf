package com.raltedex.o2o.model;

/**
 * The signed-in user as the login reply gives it, kept on the device by LocalUserModelDao.
 */
public class LocalUserModel {
    private String user_name;
    private String user_mobile;

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getUser_mobile() {
        return user_mobile;
    }

    public void setUser_mobile(String user_mobile) {
        this.user_mobile = user_mobile;
    }
}
