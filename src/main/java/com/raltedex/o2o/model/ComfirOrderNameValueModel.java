/*
 * Holds one name and value row with an int symbol code, all exposed through plain accessors.
 */
package com.raltedex.o2o.model;

public class ComfirOrderNameValueModel {
    private String name;
    /**
     * Defaults to 0 when never set; nothing in this class defines what each value means.
     */
    private int symbol;
    private String value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSymbol() {
        return symbol;
    }

    public void setSymbol(int symbol) {
        this.symbol = symbol;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
