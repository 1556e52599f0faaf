package com.raltedex.o2o.model;

import java.util.List;

/**
 * 分类商品列表: 商品、品牌筛选、分页
 */
public class GoodsListActModel extends BaseActModel {
    private List<GoodsModel> deal_list;
    private List<Brand_listModel> brand_list;
    private PageModel page;

    public List<GoodsModel> getDeal_list() {
        return deal_list;
    }

    public void setDeal_list(List<GoodsModel> deal_list) {
        this.deal_list = deal_list;
    }

    public List<Brand_listModel> getBrand_list() {
        return brand_list;
    }

    public void setBrand_list(List<Brand_listModel> brand_list) {
        this.brand_list = brand_list;
    }

    public PageModel getPage() {
        return page;
    }

    public void setPage(PageModel page) {
        this.page = page;
    }
}
