/*
 * Holds the data for one combined offer: a main subject item plus a list of goods items, together
 * with a separate attribute-stock text value. The subject and the goods items share the same core
 * fields, so code that handles one can mostly be reused for the other. Each goods item adds an
 * alternate icon, a flag for whether all of its specs are chosen, and a numeric price. Every
 * getter returns its field as stored, and every setter overwrites it without checking or copying,
 * so any rule about these values is enforced outside this file.
 */
package com.raltedex.o2o.model;

import com.raltedex.o2o.model.child_deal.DealDetailActModel;
import java.util.List;

public class BestCombinationModel extends BaseActModel {
    /**
     * Null until setSubject-style population happens through setRelate_data, so callers must
     * null-check before reaching the subject or goods list.
     */
    private RelateDataBean relate_data;
    /**
     * Kept as raw text; nothing in this class parses or validates it, so any structure inside it
     * is read elsewhere.
     */
    private String deal_attr_stock_json;

    public RelateDataBean getRelate_data() {
        return relate_data;
    }

    public void setRelate_data(RelateDataBean relate_data) {
        this.relate_data = relate_data;
    }

    public String getDeal_attr_stock_json() {
        return deal_attr_stock_json;
    }

    public void setDeal_attr_stock_json(String deal_attr_stock_json) {
        this.deal_attr_stock_json = deal_attr_stock_json;
    }

    /**
     * Groups one subject with many goods entries; both fields are null until set, and neither
     * setter links the two.
     */
    public static class RelateDataBean {
        private SubjectBean subject;
        /**
         * The list reference is stored as given, so later changes by the caller to that list show
         * through this getter.
         */
        private List<GoodsListBean> goodsList;

        public SubjectBean getSubject() {
            return subject;
        }

        public void setSubject(SubjectBean subject) {
            this.subject = subject;
        }

        public List<GoodsListBean> getGoodsList() {
            return goodsList;
        }

        public void setGoodsList(List<GoodsListBean> goodsList) {
            this.goodsList = goodsList;
        }

        /**
         * Shares its fields with GoodsListBean but carries no spec-selection flag or numeric price
         * of its own.
         */
        public static class SubjectBean {
            private String id;
            private String name;
            private String icon;
            private String f_current_price;
            /**
             * An int that defaults to 0 when never set, while the per-user bounds below are
             * Strings, so comparing them requires parsing first.
             */
            private int max_bought;
            /**
             * Stored as text; for example, a bound of "2" must be parsed to 2 before it can be
             * checked against max_bought.
             */
            private String user_min_bought;
            private String user_max_bought;
            /**
             * Uses the attribute element type from DealDetailActModel, so changes to that nested
             * type affect this list too.
             */
            private List<DealDetailActModel.DealAttrBean> deal_attr;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public String getF_current_price() {
                return f_current_price;
            }

            public void setF_current_price(String f_current_price) {
                this.f_current_price = f_current_price;
            }

            public int getMax_bought() {
                return max_bought;
            }

            public void setMax_bought(int max_bought) {
                this.max_bought = max_bought;
            }

            public String getUser_min_bought() {
                return user_min_bought;
            }

            public void setUser_min_bought(String user_min_bought) {
                this.user_min_bought = user_min_bought;
            }

            public String getUser_max_bought() {
                return user_max_bought;
            }

            public void setUser_max_bought(String user_max_bought) {
                this.user_max_bought = user_max_bought;
            }

            public List<DealDetailActModel.DealAttrBean> getDeal_attr() {
                return deal_attr;
            }

            public void setDeal_attr(List<DealDetailActModel.DealAttrBean> deal_attr) {
                this.deal_attr = deal_attr;
            }
        }

        /**
         * Extends the subject's field set with f_icon, allSpecsSelect and newPrice, which is why
         * it cannot be swapped for SubjectBean.
         */
        public static class GoodsListBean {
            private String id;
            private String name;
            private String icon;
            /**
             * Separate from icon; the two are independent and neither setter updates the other.
             */
            private String f_icon;
            private String f_current_price;
            private int max_bought;
            private String user_min_bought;
            private String user_max_bought;
            private List<DealDetailActModel.DealAttrBean> deal_attr;
            /**
             * Starts false and changes only through setAllSpecsSelect; nothing here derives it
             * from deal_attr.
             */
            private boolean allSpecsSelect;
            /**
             * A double that starts at 0.0, unlike f_current_price, which is text; nothing in this
             * class keeps the two in step.
             */
            private double newPrice;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public String getF_icon() {
                return f_icon;
            }

            public void setF_icon(String f_icon) {
                this.f_icon = f_icon;
            }

            public String getF_current_price() {
                return f_current_price;
            }

            public void setF_current_price(String f_current_price) {
                this.f_current_price = f_current_price;
            }

            public int getMax_bought() {
                return max_bought;
            }

            public void setMax_bought(int max_bought) {
                this.max_bought = max_bought;
            }

            public String getUser_min_bought() {
                return user_min_bought;
            }

            public void setUser_min_bought(String user_min_bought) {
                this.user_min_bought = user_min_bought;
            }

            public String getUser_max_bought() {
                return user_max_bought;
            }

            public void setUser_max_bought(String user_max_bought) {
                this.user_max_bought = user_max_bought;
            }

            public List<DealDetailActModel.DealAttrBean> getDeal_attr() {
                return deal_attr;
            }

            public void setDeal_attr(List<DealDetailActModel.DealAttrBean> deal_attr) {
                this.deal_attr = deal_attr;
            }

            public boolean isAllSpecsSelect() {
                return allSpecsSelect;
            }

            public void setAllSpecsSelect(boolean allSpecsSelect) {
                this.allSpecsSelect = allSpecsSelect;
            }

            public double getNewPrice() {
                return newPrice;
            }

            public void setNewPrice(double newPrice) {
                this.newPrice = newPrice;
            }
        }
    }
}
