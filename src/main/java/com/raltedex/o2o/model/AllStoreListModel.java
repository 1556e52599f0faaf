/*
 * Reply holding the store location list, reusing StoreDetailActModel.OtherSupplierLocationBean
 * items, plus the status and info fields inherited from BaseActModel.
 */
package com.raltedex.o2o.model;

import java.util.List;

public class AllStoreListModel extends BaseActModel {
    private List<StoreDetailActModel.OtherSupplierLocationBean> supplier_location_list;

    public List<StoreDetailActModel.OtherSupplierLocationBean> getSupplier_location_list() {
        return supplier_location_list;
    }

    public void setSupplier_location_list(List<StoreDetailActModel.OtherSupplierLocationBean> supplier_location_list) {
        this.supplier_location_list = supplier_location_list;
    }
}
