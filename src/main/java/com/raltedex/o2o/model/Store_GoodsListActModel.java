/*
 * Extends BaseActModel with a cate_list of Bcate_listModel, a deal_list of GoodsModel and a
 * PageModel; unlike StoreDetailActModel, its deal_list items are GoodsModel rather than a nested
 * bean.
 */
package com.raltedex.o2o.model;

import java.util.List;

public class Store_GoodsListActModel extends BaseActModel {
    private List<Bcate_listModel> cate_list;
    private List<GoodsModel> deal_list;
    private PageModel page;

    public List<Bcate_listModel> getCate_list() {
        return cate_list;
    }

    public void setCate_list(List<Bcate_listModel> cate_list) {
        this.cate_list = cate_list;
    }

    public List<GoodsModel> getDeal_list() {
        return deal_list;
    }

    public void setDeal_list(List<GoodsModel> deal_list) {
        this.deal_list = deal_list;
    }

    public PageModel getPage() {
        return page;
    }

    public void setPage(PageModel page) {
        this.page = page;
    }
}
