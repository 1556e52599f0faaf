/*
 * Cart reply made of a list of per-supplier groups, each with its own goods list, plus a total
 * block that holds the item count as text. Besides the reply fields, each group and each goods
 * entry carries a state object, StoreStateModel or GoodsStateModel, so one object holds both data
 * and display state. Goods attributes reuse DealDetailActModel.DealAttrBean, so the cart and the
 * deal detail share one attribute type. Every reference field starts as null and every flag starts
 * false.
 */
package com.raltedex.o2o.model;

import com.raltedex.o2o.model.child_deal.DealDetailActModel;
import java.util.List;

public class ShopCartListActModel extends BaseActModel {
    /**
     * One entry per supplier; null until set, so check it before iterating.
     */
    private List<CartListBean> cart_list;
    /**
     * Holds only total_num, kept as text.
     */
    private TotalDataBean total_data;

    public List<CartListBean> getCart_list() {
        return cart_list;
    }

    public void setCart_list(List<CartListBean> cart_list) {
        this.cart_list = cart_list;
    }

    public TotalDataBean getTotal_data() {
        return total_data;
    }

    public void setTotal_data(TotalDataBean total_data) {
        this.total_data = total_data;
    }

    /**
     * Single-field wrapper around the cart total; a caller that needs a number must parse
     * total_num.
     */
    public static class TotalDataBean {
        private String total_num;

        public String getTotal_num() {
            return total_num;
        }

        public void setTotal_num(String total_num) {
            this.total_num = total_num;
        }
    }

    /**
     * One supplier group with its id, supplier_name, youhui_count and goods list, plus
     * storeStateModel for screen-side state.
     */
    public static class CartListBean {
        private String id;
        private String supplier_name;
        /**
         * Kept as text like the other counts; it is not derived from list.
         */
        private String youhui_count;
        private List<ListBean> list;
        /**
         * Null until something sets it, so reading its check or edit flag before then needs a null
         * check.
         */
        private StoreStateModel storeStateModel;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getSupplier_name() {
            return supplier_name;
        }

        public void setSupplier_name(String supplier_name) {
            this.supplier_name = supplier_name;
        }

        public String getYouhui_count() {
            return youhui_count;
        }

        public void setYouhui_count(String youhui_count) {
            this.youhui_count = youhui_count;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public StoreStateModel getStoreStateModel() {
            return storeStateModel;
        }

        public void setStoreStateModel(StoreStateModel storeStateModel) {
            this.storeStateModel = storeStateModel;
        }

        /**
         * One cart line whose fields come in three forms: number and prices as text, stock and
         * max_bought as ints, and check_info and goodsStateModel as nested objects.
         */
        public static class ListBean {
            private String id;
            private String deal_id;
            private String name;
            private String icon;
            private String f_icon;
            private String attr;
            private String attr_str;
            /**
             * Quantity as text; GoodsStateModel keeps its own int count, and nothing in these
             * classes copies one into the other.
             */
            private String number;
            private String unit_price;
            private String current_price;
            private String is_effect;
            /**
             * Raw text in a field named for JSON; this class never parses it, so any per-attribute
             * stock lookup is up to the caller.
             */
            private String deal_attr_stock_json;
            /**
             * The per-user minimum and maximum are strings while max_bought is an int, so
             * comparing them needs a parse first.
             */
            private String user_min_bought;
            private String user_max_bought;
            /**
             * Int stock from the reply; GoodsStateModel has a second stock field that is set
             * separately.
             */
            private int stock;
            private int max_bought;
            /**
             * Same attribute bean type as the deal detail reply, so attribute handling written for
             * one works on the other.
             */
            private List<DealDetailActModel.DealAttrBean> deal_attr;
            /**
             * Wrapper whose only content is an info string.
             */
            private CheckInfoBean check_info;
            /**
             * Screen-side state; null until assigned, so code that reads check, edit or deleted
             * must handle null.
             */
            private GoodsStateModel goodsStateModel;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getDeal_id() {
                return deal_id;
            }

            public void setDeal_id(String deal_id) {
                this.deal_id = deal_id;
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

            public String getAttr() {
                return attr;
            }

            public void setAttr(String attr) {
                this.attr = attr;
            }

            public String getAttr_str() {
                return attr_str;
            }

            public void setAttr_str(String attr_str) {
                this.attr_str = attr_str;
            }

            public String getNumber() {
                return number;
            }

            public void setNumber(String number) {
                this.number = number;
            }

            public String getUnit_price() {
                return unit_price;
            }

            public void setUnit_price(String unit_price) {
                this.unit_price = unit_price;
            }

            public String getCurrent_price() {
                return current_price;
            }

            public void setCurrent_price(String current_price) {
                this.current_price = current_price;
            }

            public String getIs_effect() {
                return is_effect;
            }

            public void setIs_effect(String is_effect) {
                this.is_effect = is_effect;
            }

            public String getDeal_attr_stock_json() {
                return deal_attr_stock_json;
            }

            public void setDeal_attr_stock_json(String deal_attr_stock_json) {
                this.deal_attr_stock_json = deal_attr_stock_json;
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

            public int getStock() {
                return stock;
            }

            public void setStock(int stock) {
                this.stock = stock;
            }

            public int getMax_bought() {
                return max_bought;
            }

            public void setMax_bought(int max_bought) {
                this.max_bought = max_bought;
            }

            public List<DealDetailActModel.DealAttrBean> getDeal_attr() {
                return deal_attr;
            }

            public void setDeal_attr(List<DealDetailActModel.DealAttrBean> deal_attr) {
                this.deal_attr = deal_attr;
            }

            public CheckInfoBean getCheck_info() {
                return check_info;
            }

            public void setCheck_info(CheckInfoBean check_info) {
                this.check_info = check_info;
            }

            public GoodsStateModel getGoodsStateModel() {
                return goodsStateModel;
            }

            public void setGoodsStateModel(GoodsStateModel goodsStateModel) {
                this.goodsStateModel = goodsStateModel;
            }

            /**
             * Holds a single info string with no other logic.
             */
            public static class CheckInfoBean {
                private String info;

                public String getInfo() {
                    return info;
                }

                public void setInfo(String info) {
                    this.info = info;
                }
            }

            /**
             * 购物车界面记下的商品状态, 不由服务端返回
             */
            public static class GoodsStateModel {
                private EShopCartItem eShopCartItem;
                /**
                 * count and stock are ints set by the screen, separate from ListBean.number and
                 * ListBean.stock.
                 */
                private int count;
                private int stock;
                /**
                 * check, edit and deleted start false and change only through their setters.
                 */
                private boolean check;
                private boolean edit;
                /**
                 * Deleted flag on the item itself; StoreStateModel.allChildGoodsDeleted is a
                 * separate flag, and nothing here computes it from these item flags.
                 */
                private boolean deleted;

                public EShopCartItem geteShopCartItem() {
                    return eShopCartItem;
                }

                public void seteShopCartItem(EShopCartItem eShopCartItem) {
                    this.eShopCartItem = eShopCartItem;
                }

                public int getCount() {
                    return count;
                }

                public void setCount(int count) {
                    this.count = count;
                }

                public int getStock() {
                    return stock;
                }

                public void setStock(int stock) {
                    this.stock = stock;
                }

                public boolean isCheck() {
                    return check;
                }

                public void setCheck(boolean check) {
                    this.check = check;
                }

                public boolean isEdit() {
                    return edit;
                }

                public void setEdit(boolean edit) {
                    this.edit = edit;
                }

                public boolean isDeleted() {
                    return deleted;
                }

                public void setDeleted(boolean deleted) {
                    this.deleted = deleted;
                }
            }
        }

        /**
         * 购物车界面记下的门店状态, 不由服务端返回
         */
        public static class StoreStateModel {
            /**
             * Count written by the caller through setGoodsCount; it is not computed from the
             * group's list.
             */
            private int goodsCount;
            /**
             * Group-level check and edit flags start false; keeping them in step with the items'
             * own flags is the caller's job.
             */
            private boolean check;
            private boolean edit;
            /**
             * Group flag for all goods being deleted; the caller must set it, since nothing here
             * reads the items' deleted flags.
             */
            private boolean allChildGoodsDeleted;

            public void setGoodsCount(int goodsCount) {
                this.goodsCount = goodsCount;
            }

            public boolean isCheck() {
                return check;
            }

            public void setCheck(boolean check) {
                this.check = check;
            }

            public boolean isEdit() {
                return edit;
            }

            public void setEdit(boolean edit) {
                this.edit = edit;
            }

            public boolean isAllChildGoodsDeleted() {
                return allChildGoodsDeleted;
            }

            public void setAllChildGoodsDeleted(boolean allChildGoodsDeleted) {
                this.allChildGoodsDeleted = allChildGoodsDeleted;
            }
        }
    }
}
