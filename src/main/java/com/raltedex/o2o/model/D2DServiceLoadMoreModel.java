/*
 * Holds a follow-up page of service groups. page, page_total and has_next are ints that read 0
 * until set, and the list reuses D2DServiceModel.ServiceListBean, so later pages share the first
 * page's element type.
 */
package com.raltedex.o2o.model;

import java.util.List;

public class D2DServiceLoadMoreModel extends BaseActModel {
    private int page;
    private int page_total;
    private int has_next;
    private List<D2DServiceModel.ServiceListBean> service_list;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPage_total() {
        return page_total;
    }

    public void setPage_total(int page_total) {
        this.page_total = page_total;
    }

    public int getHas_next() {
        return has_next;
    }

    public void setHas_next(int has_next) {
        this.has_next = has_next;
    }

    public List<D2DServiceModel.ServiceListBean> getService_list() {
        return service_list;
    }

    public void setService_list(List<D2DServiceModel.ServiceListBean> service_list) {
        this.service_list = service_list;
    }
}
