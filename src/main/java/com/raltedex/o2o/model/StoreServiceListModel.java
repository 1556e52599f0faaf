/*
 * One page of service entries: a list of StoreDetailActModel.ServiceInfoBean plus a PageModel on
 * top of BaseActModel, both null until set.
 */
package com.raltedex.o2o.model;

import java.util.List;

public class StoreServiceListModel extends BaseActModel {
    private List<StoreDetailActModel.ServiceInfoBean> service_info;
    private PageModel page;

    public List<StoreDetailActModel.ServiceInfoBean> getService_info() {
        return service_info;
    }

    public void setService_info(List<StoreDetailActModel.ServiceInfoBean> service_info) {
        this.service_info = service_info;
    }

    public PageModel getPage() {
        return page;
    }

    public void setPage(PageModel page) {
        this.page = page;
    }
}
