/*
 * Extends BaseActModel with three lists, advs, advs2 and indexs, each typed to its own item model;
 * getters return the stored lists themselves, not copies.
 */
package com.raltedex.o2o.model;

import java.util.List;

/** 商城首页 shop/index 的回复 */
public class ShopIndexActModel extends BaseActModel {
    private List<ShopIndexAdvsModel> advs;
    private List<ShopIndexAdvs2Model> advs2;
    /**
     * Like the other two lists, this is null rather than empty when never set, so callers
     * null-check before iterating.
     */
    private List<ShopIndexIndexsListModel> indexs;

    public List<ShopIndexAdvsModel> getAdvs() {
        return advs;
    }

    public void setAdvs(List<ShopIndexAdvsModel> advs) {
        this.advs = advs;
    }

    public List<ShopIndexAdvs2Model> getAdvs2() {
        return advs2;
    }

    public void setAdvs2(List<ShopIndexAdvs2Model> advs2) {
        this.advs2 = advs2;
    }

    public List<ShopIndexIndexsListModel> getIndexs() {
        return indexs;
    }

    public void setIndexs(List<ShopIndexIndexsListModel> indexs) {
        this.indexs = indexs;
    }
}
