/*
 * Pairs a pay_sdk_type string with a string-to-string config map, and getConfig hands back the
 * stored map itself rather than a copy.
 */
package com.raltedex.o2o.model;

import java.util.Map;

public class PaySdkModel {
    private String pay_sdk_type;
    private Map<String, String> config;

    public String getPay_sdk_type() {
        return pay_sdk_type;
    }

    public void setPay_sdk_type(String pay_sdk_type) {
        this.pay_sdk_type = pay_sdk_type;
    }

    public Map<String, String> getConfig() {
        return config;
    }

    public void setConfig(Map<String, String> config) {
        this.config = config;
    }
}
