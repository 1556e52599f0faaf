/*
 * Holds the home index reply on top of what BaseActModel carries: five separately typed lists
 * (advs, indexs, article, tuan_list, deal_list), each behind a plain getter and setter. Each
 * setter stores the caller's list reference itself. A list never set stays null, so callers must
 * check for null before iterating.
 */
package com.raltedex.o2o.model;

import java.util.List;

/** 首页 index/index 的回复 */
public class Index_indexActModel extends BaseActModel {
    private List<WapIndexAdvs2Model> advs;
    private List<WapIndexIndexsListModel> indexs;
    private List<WapIndexArticleModel> article;
    /**
     * tuan_list holds TuanDealListModel while deal_list holds WapIndexDealListModel, so the two
     * lists carry different element types and cannot be merged without conversion.
     */
    private List<TuanDealListModel> tuan_list;
    private List<WapIndexDealListModel> deal_list;

    public List<WapIndexAdvs2Model> getAdvs() {
        return advs;
    }

    public void setAdvs(List<WapIndexAdvs2Model> advs) {
        this.advs = advs;
    }

    public List<WapIndexIndexsListModel> getIndexs() {
        return indexs;
    }

    public void setIndexs(List<WapIndexIndexsListModel> indexs) {
        this.indexs = indexs;
    }

    public List<WapIndexArticleModel> getArticle() {
        return article;
    }

    public void setArticle(List<WapIndexArticleModel> article) {
        this.article = article;
    }

    public List<TuanDealListModel> getTuan_list() {
        return tuan_list;
    }

    public void setTuan_list(List<TuanDealListModel> tuan_list) {
        this.tuan_list = tuan_list;
    }

    public List<WapIndexDealListModel> getDeal_list() {
        return deal_list;
    }

    public void setDeal_list(List<WapIndexDealListModel> deal_list) {
        this.deal_list = deal_list;
    }
}
