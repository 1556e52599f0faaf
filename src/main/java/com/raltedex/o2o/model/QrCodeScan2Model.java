/*
 * Wraps a single string, prefix_data, with a getter and a setter and nothing else.
 */
package com.raltedex.o2o.model;

public class QrCodeScan2Model {
    private String prefix_data;

    public String getPrefix_data() {
        return prefix_data;
    }

    public void setPrefix_data(String prefix_data) {
        this.prefix_data = prefix_data;
    }
}
