/*
 * One page of StoreDetailActModel.TuanListBean entries plus a PageModel on top of BaseActModel;
 * both fields stay null until their setters run.
 */
package com.raltedex.o2o.model;

import java.util.List;

public class TuanListStoreModel extends BaseActModel {
    private List<StoreDetailActModel.TuanListBean> tuan_list;
    private PageModel page;

    public List<StoreDetailActModel.TuanListBean> getTuan_list() {
        return tuan_list;
    }

    public void setTuan_list(List<StoreDetailActModel.TuanListBean> tuan_list) {
        this.tuan_list = tuan_list;
    }

    public PageModel getPage() {
        return page;
    }

    public void setPage(PageModel page) {
        this.page = page;
    }
}
