/*
 * Describes a name prefix as three strings: name, color and is_shadow. is_shadow is text, not a
 * boolean, so callers compare its string value; all three are null until set.
 */
package com.raltedex.o2o.model;

public class NamePrefixModel {
    private String name;
    private String color;
    private String is_shadow;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getIs_shadow() {
        return is_shadow;
    }

    public void setIs_shadow(String is_shadow) {
        this.is_shadow = is_shadow;
    }
}
