/*
 * Pairs a list of DealListModel entries with a PageModel on top of BaseActModel; both stay null
 * until set and are returned by reference.
 */
package com.raltedex.o2o.model;

import java.util.List;

public class DealListStoreModel extends BaseActModel {
    private List<DealListModel> deal_list;
    private PageModel page;

    public List<DealListModel> getDeal_list() {
        return deal_list;
    }

    public void setDeal_list(List<DealListModel> deal_list) {
        this.deal_list = deal_list;
    }

    public PageModel getPage() {
        return page;
    }

    public void setPage(PageModel page) {
        this.page = page;
    }
}
