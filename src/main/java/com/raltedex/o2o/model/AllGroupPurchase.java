/*
 * Reply holding a list of TuanListBean items reused from StoreDetailActModel, plus the common
 * status fields.
 */
package com.raltedex.o2o.model;

import java.util.List;

public class AllGroupPurchase extends BaseActModel {
    private List<StoreDetailActModel.TuanListBean> tuan_list;

    public List<StoreDetailActModel.TuanListBean> getTuan_list() {
        return tuan_list;
    }

    public void setTuan_list(List<StoreDetailActModel.TuanListBean> tuan_list) {
        this.tuan_list = tuan_list;
    }
}
