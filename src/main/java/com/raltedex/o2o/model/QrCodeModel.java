/*
 * Six plain string fields under the code's own key names: type, data_id, user_id, r, location_id
 * and order_id. The ids are strings, so comparing them with numeric ids needs a conversion, and
 * every field stays null until its setter runs.
 */
package com.raltedex.o2o.model;

public class QrCodeModel {
    private String type;
    private String data_id;
    private String user_id;
    private String r;
    private String location_id;
    private String order_id;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getData_id() {
        return data_id;
    }

    public void setData_id(String data_id) {
        this.data_id = data_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getR() {
        return r;
    }

    public void setR(String r) {
        this.r = r;
    }

    public String getLocation_id() {
        return location_id;
    }

    public void setLocation_id(String location_id) {
        this.location_id = location_id;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }
}
