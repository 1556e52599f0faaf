/*
 * Holds two lists on top of BaseActModel. One holds consignee entries typed by
 * ConfirmOrderModel.ConsigneeInfoModel, and the other holds location entries typed by
 * AppGroupPurListIndexActModel.LocationModel, so this class borrows both element shapes.
 */
package com.raltedex.o2o.model;

import java.util.List;

public class UcAddressActModel extends BaseActModel {
    /**
     * Both lists start null, and the setters keep the caller's reference, so later edits to that
     * list show through the getters.
     */
    private List<ConfirmOrderModel.ConsigneeInfoModel> address_list;
    private List<AppGroupPurListIndexActModel.LocationModel> location_list;

    public List<ConfirmOrderModel.ConsigneeInfoModel> getAddress_list() {
        return address_list;
    }

    public void setAddress_list(List<ConfirmOrderModel.ConsigneeInfoModel> address_list) {
        this.address_list = address_list;
    }

    public List<AppGroupPurListIndexActModel.LocationModel> getLocation_list() {
        return location_list;
    }

    public void setLocation_list(List<AppGroupPurListIndexActModel.LocationModel> location_list) {
        this.location_list = location_list;
    }
}
