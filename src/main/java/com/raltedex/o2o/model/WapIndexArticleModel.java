/*
 * A bare pair of strings, id and name; the id is text, so numeric ordering needs a parse.
 */
package com.raltedex.o2o.model;

public class WapIndexArticleModel {
    private String id;
    private String name;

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
}
