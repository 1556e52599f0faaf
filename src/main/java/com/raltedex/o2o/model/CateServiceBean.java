/*
 * Holds one selectable service item with an id, name, price text, and a selected flag.
 */
package com.raltedex.o2o.model;

import java.io.Serializable;

/**
 * Its fields are Strings and a boolean, so default Java serialization can write the whole object.
 * With no serialVersionUID declared, the serialization id is computed from the class shape, so
 * adding or removing fields changes it.
 */
public class CateServiceBean implements Serializable {
    private String id;
    private String name;
    private String current_price;
    /**
     * Starts false and changes only through setSelected.
     */
    private boolean selected;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCurrent_price() {
        return current_price;
    }

    public void setCurrent_price(String current_price) {
        this.current_price = current_price;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
