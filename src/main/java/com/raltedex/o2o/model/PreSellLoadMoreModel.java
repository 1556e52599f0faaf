/*
 * Next-page reply with a page number, a has_next int and more deal items. Its items use
 * PreSellModel.DealListBean, so the first page and later pages share one element type.
 */
package com.raltedex.o2o.model;

import java.util.List;

public class PreSellLoadMoreModel extends BaseActModel {
    private int page;
    /**
     * An int, not a boolean; the caller decides which values mean more pages remain.
     */
    private int has_next;
    private List<PreSellModel.DealListBean> deal_list;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getHas_next() {
        return has_next;
    }

    public void setHas_next(int has_next) {
        this.has_next = has_next;
    }

    public List<PreSellModel.DealListBean> getDeal_list() {
        return deal_list;
    }

    public void setDeal_list(List<PreSellModel.DealListBean> deal_list) {
        this.deal_list = deal_list;
    }
}
