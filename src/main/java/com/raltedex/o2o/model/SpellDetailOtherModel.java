/*
 * Extends BaseActModel with one item's prices, purchase limits and pt_ values, plus three lists
 * whose item types come from other models. Most number-like values are kept as strings, while
 * max_bought, pt_group_id, pt_count_time, check_pt_type and check_pt_status are ints, so callers
 * parse the string ones and cannot tell a missing int from 0. DealDetailActModel.DealAttrBean and
 * DealDetailActModel.PtOtherGroupBean are reused, so a change to either nested type also changes
 * what this model holds.
 */
package com.raltedex.o2o.model;

import com.raltedex.o2o.model.child_deal.DealDetailActModel;
import java.util.List;

public class SpellDetailOtherModel extends BaseActModel {
    private String id;
    private String name;
    private String icon;
    private String buy_type;
    /**
     * is_presell is a String here but an int in TuanDealListModel, so the same flag cannot be
     * copied between the two models without converting it.
     */
    private String is_presell;
    /**
     * Kept as one raw string; this class neither parses it nor ties it to deal_attr, so any link
     * between the two is left to callers.
     */
    private String deal_attr_stock_json;
    /**
     * Held as text, so arithmetic needs parsing first: Double.parseDouble throws
     * NumberFormatException on non-numeric text and NullPointerException when the field was never
     * set.
     */
    private String f_current_price;
    /**
     * Both per-user limits are strings while max_bought is an int, so comparing them needs a
     * conversion, e.g. Integer.parseInt("10") before checking 10 against a max_bought of 5.
     */
    private String user_min_bought;
    private String user_max_bought;
    private String pt_money;
    private String pt_buy_count;
    private String pt_success_user_limit;
    private String pt_cut_money;
    private String pt_less_user_number;
    private String pt_rule;
    private String check_pt_msg;
    /**
     * An int defaulting to 0, so data that leaves it out reads the same as an explicit 0.
     */
    private int max_bought;
    private int pt_group_id;
    /**
     * A plain int with no unit recorded here; this class never counts it down or updates it on its
     * own.
     */
    private int pt_count_time;
    /**
     * check_pt_type and check_pt_status are ints with no named constants in this class, and
     * check_pt_msg is a separate string that nothing here keeps in step with them.
     */
    private int check_pt_type;
    private int check_pt_status;
    /**
     * Null until set; the getter hands back this same list object, so a change a caller makes to
     * it is seen by everyone holding this model.
     */
    private List<DealDetailActModel.DealAttrBean> deal_attr;
    private List<PtGroupListImgModel> pt_group_list_img;
    private List<DealDetailActModel.PtOtherGroupBean> pt_other_group;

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

    public String getBuy_type() {
        return buy_type;
    }

    public void setBuy_type(String buy_type) {
        this.buy_type = buy_type;
    }

    public String getIs_presell() {
        return is_presell;
    }

    public void setIs_presell(String is_presell) {
        this.is_presell = is_presell;
    }

    public String getDeal_attr_stock_json() {
        return deal_attr_stock_json;
    }

    public void setDeal_attr_stock_json(String deal_attr_stock_json) {
        this.deal_attr_stock_json = deal_attr_stock_json;
    }

    public String getF_current_price() {
        return f_current_price;
    }

    public void setF_current_price(String f_current_price) {
        this.f_current_price = f_current_price;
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

    public String getPt_money() {
        return pt_money;
    }

    public void setPt_money(String pt_money) {
        this.pt_money = pt_money;
    }

    public String getPt_buy_count() {
        return pt_buy_count;
    }

    public void setPt_buy_count(String pt_buy_count) {
        this.pt_buy_count = pt_buy_count;
    }

    public String getPt_success_user_limit() {
        return pt_success_user_limit;
    }

    public void setPt_success_user_limit(String pt_success_user_limit) {
        this.pt_success_user_limit = pt_success_user_limit;
    }

    public String getPt_cut_money() {
        return pt_cut_money;
    }

    public void setPt_cut_money(String pt_cut_money) {
        this.pt_cut_money = pt_cut_money;
    }

    public String getPt_less_user_number() {
        return pt_less_user_number;
    }

    public void setPt_less_user_number(String pt_less_user_number) {
        this.pt_less_user_number = pt_less_user_number;
    }

    public String getPt_rule() {
        return pt_rule;
    }

    public void setPt_rule(String pt_rule) {
        this.pt_rule = pt_rule;
    }

    public String getCheck_pt_msg() {
        return check_pt_msg;
    }

    public void setCheck_pt_msg(String check_pt_msg) {
        this.check_pt_msg = check_pt_msg;
    }

    public int getMax_bought() {
        return max_bought;
    }

    public void setMax_bought(int max_bought) {
        this.max_bought = max_bought;
    }

    public int getPt_group_id() {
        return pt_group_id;
    }

    public void setPt_group_id(int pt_group_id) {
        this.pt_group_id = pt_group_id;
    }

    public int getPt_count_time() {
        return pt_count_time;
    }

    public void setPt_count_time(int pt_count_time) {
        this.pt_count_time = pt_count_time;
    }

    public int getCheck_pt_type() {
        return check_pt_type;
    }

    public void setCheck_pt_type(int check_pt_type) {
        this.check_pt_type = check_pt_type;
    }

    public int getCheck_pt_status() {
        return check_pt_status;
    }

    public void setCheck_pt_status(int check_pt_status) {
        this.check_pt_status = check_pt_status;
    }

    public List<DealDetailActModel.DealAttrBean> getDeal_attr() {
        return deal_attr;
    }

    public void setDeal_attr(List<DealDetailActModel.DealAttrBean> deal_attr) {
        this.deal_attr = deal_attr;
    }

    public List<PtGroupListImgModel> getPt_group_list_img() {
        return pt_group_list_img;
    }

    public void setPt_group_list_img(List<PtGroupListImgModel> pt_group_list_img) {
        this.pt_group_list_img = pt_group_list_img;
    }

    public List<DealDetailActModel.PtOtherGroupBean> getPt_other_group() {
        return pt_other_group;
    }

    public void setPt_other_group(List<DealDetailActModel.PtOtherGroupBean> pt_other_group) {
        this.pt_other_group = pt_other_group;
    }
}
