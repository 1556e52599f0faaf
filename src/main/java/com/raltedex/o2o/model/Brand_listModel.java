/*
 * Carries a brand's int id, its name, and a selected flag, and implements
 * SDSelectManager.Selectable through isSelected and setSelected.
 */
package com.raltedex.o2o.model;

import com.raltedex.library.common.SDSelectManager;

public class Brand_listModel implements SDSelectManager.Selectable {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
    /**
     * Starts false and changes only through setSelected.
     */
    private boolean selected;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
