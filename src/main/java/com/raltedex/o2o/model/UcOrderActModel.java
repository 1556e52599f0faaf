/*
 * Holds a list of UcOrderWapViewItemActModel entries, each itself a BaseActModel subclass with its
 * own order fields.
 */
package com.raltedex.o2o.model;

import java.util.List;

public class UcOrderActModel extends BaseActModel {
    private List<UcOrderWapViewItemActModel> item;

    public List<UcOrderWapViewItemActModel> getItem() {
        return item;
    }

    public void setItem(List<UcOrderWapViewItemActModel> item) {
        this.item = item;
    }
}
