/*
 * Holds the data for confirming an order: carts grouped by supplier, the consignee, delivery and
 * pick-up flags, a location, a supplier id, and the vouchers that can be chosen. CartInfoModel
 * nests a list of OrderInfoModel lines, and VoucherModel implements SDSelectManager.Selectable, so
 * its selected flag is changed through setSelected. Object and list fields are null until set, and
 * int fields start at 0. Every accessor only reads or overwrites its field, so totals and stock
 * checks are not done here.
 */
package com.raltedex.o2o.model;

import com.raltedex.library.common.SDSelectManager;
import java.util.List;

public class ConfirmOrderModel extends BaseActModel {
    /**
     * Null until set; the list reference is stored as given.
     */
    private List<CartInfoModel> cart_list;
    private ConsigneeInfoModel consignee_info;
    /**
     * is_delivery and is_pick are separate ints that default to 0; nothing here stops both from
     * being nonzero or both zero.
     */
    private int is_delivery;
    private int is_pick;
    /**
     * Uses the LocationModel type nested in AppGroupPurListIndexActModel, so changes there affect
     * this field.
     */
    private AppGroupPurListIndexActModel.LocationModel location;
    /**
     * An int, while CartInfoModel's id is a String, so matching the two needs a conversion.
     */
    private int supplier_id;
    /**
     * Null until set; voucher selection is held in each VoucherModel's own flag, not in this list.
     */
    private List<VoucherModel> voucher_list;

    public List<CartInfoModel> getCart_list() {
        return cart_list;
    }

    public void setCart_list(List<CartInfoModel> cart_list) {
        this.cart_list = cart_list;
    }

    public ConsigneeInfoModel getConsignee_info() {
        return consignee_info;
    }

    public void setConsignee_info(ConsigneeInfoModel consignee_info) {
        this.consignee_info = consignee_info;
    }

    public int getIs_delivery() {
        return is_delivery;
    }

    public void setIs_delivery(int is_delivery) {
        this.is_delivery = is_delivery;
    }

    public int getIs_pick() {
        return is_pick;
    }

    public void setIs_pick(int is_pick) {
        this.is_pick = is_pick;
    }

    public AppGroupPurListIndexActModel.LocationModel getLocation() {
        return location;
    }

    public void setLocation(AppGroupPurListIndexActModel.LocationModel location) {
        this.location = location;
    }

    public int getSupplier_id() {
        return supplier_id;
    }

    public void setSupplier_id(int supplier_id) {
        this.supplier_id = supplier_id;
    }

    public List<VoucherModel> getVoucher_list() {
        return voucher_list;
    }

    public void setVoucher_list(List<VoucherModel> voucher_list) {
        this.voucher_list = voucher_list;
    }

    /**
     * One cart group; delivery_fee defaults to 0.0 and list is null until set.
     */
    public static class CartInfoModel {
        private String id;
        private String supplier_name;
        /**
         * A double kept apart from the line items; nothing here adds it to their prices.
         */
        private double delivery_fee;
        private List<OrderInfoModel> list;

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

        public double getDelivery_fee() {
            return delivery_fee;
        }

        public void setDelivery_fee(double delivery_fee) {
            this.delivery_fee = delivery_fee;
        }

        public List<OrderInfoModel> getList() {
            return list;
        }

        public void setList(List<OrderInfoModel> list) {
            this.list = list;
        }

        /**
         * Distinct from CashierDiscountModel's nested OrderInfoModel despite the same simple name.
         */
        public static class OrderInfoModel {
            private String deal_id;
            private String name;
            private String f_icon;
            /**
             * unit_price, number, and stock are Strings; for example, a line of "2" items at "9.5"
             * must be parsed to 2 and 9.5 before its total of 19.0 can be computed.
             */
            private String unit_price;
            private String number;
            /**
             * Preformatted attribute text that is never parsed here.
             */
            private String attr_str;
            private String stock;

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

            public String getF_icon() {
                return f_icon;
            }

            public void setF_icon(String f_icon) {
                this.f_icon = f_icon;
            }

            public String getUnit_price() {
                return unit_price;
            }

            public void setUnit_price(String unit_price) {
                this.unit_price = unit_price;
            }

            public String getNumber() {
                return number;
            }

            public void setNumber(String number) {
                this.number = number;
            }

            public String getAttr_str() {
                return attr_str;
            }

            public void setAttr_str(String attr_str) {
                this.attr_str = attr_str;
            }

            public String getStock() {
                return stock;
            }

            public void setStock(String stock) {
                this.stock = stock;
            }
        }
    }

    /**
     * Holds contact and address text for one consignee; all fields are null until set.
     */
    public static class ConsigneeInfoModel {
        private String id;
        private String consignee;
        private String mobile;
        private String full_address;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getConsignee() {
            return consignee;
        }

        public void setConsignee(String consignee) {
            this.consignee = consignee;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getFull_address() {
            return full_address;
        }

        public void setFull_address(String full_address) {
            this.full_address = full_address;
        }
    }

    /**
     * Implements SDSelectManager.Selectable; selected starts false, and nothing here limits how
     * many vouchers can be selected at once.
     */
    public static class VoucherModel implements SDSelectManager.Selectable {
        private String sn;
        private String name;
        /**
         * Text, so applying it to a price needs parsing first.
         */
        private String money;
        /**
         * An int that defaults to 0 when never set, separate from sn.
         */
        private int key;
        private boolean selected;

        public String getSn() {
            return sn;
        }

        public void setSn(String sn) {
            this.sn = sn;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public int getKey() {
            return key;
        }

        public void setKey(int key) {
            this.key = key;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
