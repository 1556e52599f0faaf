package com.raltedex.o2o.model;

import java.util.List;

/** 团购首页 tuan/index 的回复 */
public class GroupPurIndexActModel extends BaseActModel {
    private List<GroupPurIndexAdvsModel> advs;
    private List<GroupPurIndexIndexsListModel> indexs;
    private List<GroupPurIndexDealListModel> deal_list;
    private List<GroupPurRecommendDealCateModel> recommend_deal_cate;

    public List<GroupPurIndexAdvsModel> getAdvs() {
        return advs;
    }

    public void setAdvs(List<GroupPurIndexAdvsModel> advs) {
        this.advs = advs;
    }

    public List<GroupPurIndexIndexsListModel> getIndexs() {
        return indexs;
    }

    public void setIndexs(List<GroupPurIndexIndexsListModel> indexs) {
        this.indexs = indexs;
    }

    public List<GroupPurIndexDealListModel> getDeal_list() {
        return deal_list;
    }

    public void setDeal_list(List<GroupPurIndexDealListModel> deal_list) {
        this.deal_list = deal_list;
    }

    public List<GroupPurRecommendDealCateModel> getRecommend_deal_cate() {
        return recommend_deal_cate;
    }

    public void setRecommend_deal_cate(List<GroupPurRecommendDealCateModel> recommend_deal_cate) {
        this.recommend_deal_cate = recommend_deal_cate;
    }
}
