/*
 * Holds the fields of a single deal on top of BaseActModel: text details, images, counters, groups
 * of related strings, and lists of nested beans for attributes, tags, promotions, locations,
 * related goods and open groups. Every nested class here implements Serializable, so these nested
 * values do not block Java serialization of the enclosing object. The model does no checks or
 * conversion; many numeric values such as prices and counts are kept as strings, and lists start
 * null and are stored and returned by reference.
 */
package com.raltedex.o2o.model.child_deal;

import com.raltedex.o2o.model.BaseActModel;
import com.raltedex.o2o.model.CustomServiceSettingsModel;
import com.raltedex.o2o.model.NamePrefixModel;
import com.raltedex.o2o.model.OriginModel;
import java.io.Serializable;
import java.util.List;

/**
 * With no serialVersionUID declared, Java derives one from the class's shape, so adding, removing
 * or retyping a field changes it, and copies serialized before the change fail to read back with
 * InvalidClassException.
 */
public class DealDetailActModel extends BaseActModel implements Serializable {
    /**
     * id and name are plain text; nothing checks that id is numeric.
     */
    private String id;
    private String name;
    /**
     * Same NamePrefixModel type that WapIndexDealListModel holds, so prefix data carries between
     * the two models without conversion.
     */
    private NamePrefixModel name_prefix;
    private String brief;
    private String icon;
    /**
     * The setter keeps whatever list it receives; for serialization to succeed the list
     * implementation must itself be serializable, which holds for java.util.ArrayList.
     */
    private List<String> f_images;
    /**
     * video, description, notes and set_meal are free text stored exactly as given.
     */
    private String video;
    private String description;
    private String notes;
    private String set_meal;
    /**
     * buy_count is a String, so comparing it with max_bought, an int, needs a parse first.
     */
    private String buy_count;
    private String buy_type;
    /**
     * Two int counters that read 0 when never set, so an absent value and a real zero look the
     * same.
     */
    private int cart_num;
    private int in_cart;
    /**
     * A String here but an int in CollectModel, so updating this from a CollectModel result needs
     * a conversion such as String.valueOf.
     */
    private String is_collect;
    private String collect_count;
    /**
     * is_origin is an int flag set separately from the origin object below, so nothing here keeps
     * the two consistent.
     */
    private int is_origin;
    private OriginModel origin;
    /**
     * The presell group: a flag, a type, notes, a rule and two formatted money strings, all text.
     */
    private String is_presell;
    private String presell_type;
    private String presell_notes;
    private String presell_rule;
    /**
     * The f_ money strings are stored as given, so arithmetic on them needs parsing back to a
     * number first.
     */
    private String f_presell_deposit_money;
    private String f_presell_discount_money;
    /**
     * The pt group: flag, money, notes, a count time, a user limit and the list of open groups.
     */
    private String is_pt;
    private String pt_money;
    private String pt_notes;
    /**
     * A String here, while PtOtherGroupBean.pt_count_time is a long, so the same name carries
     * different types at the two levels.
     */
    private String pt_count_time;
    private String pt_success_user_limit;
    private List<PtOtherGroupBean> pt_other_group;
    /**
     * is_shop and json_url are plain strings stored as given.
     */
    private String is_shop;
    private String json_url;
    /**
     * location_id, supplier_name and supplier_location_count are text; the count is set separately
     * from supplier_location_list, so it need not match that list's size.
     */
    private String location_id;
    private String supplier_name;
    private String supplier_location_count;
    private List<SupplierLocationListBean> supplier_location_list;
    /**
     * Null until set, like every list in this class.
     */
    private List<OtherLocationDealBean> other_location_deal;
    /**
     * A String here but an int in WapIndexDealListModel, so code moving data between the two must
     * convert it.
     */
    private String allow_user_fx_discount;
    private String user_fx_price;
    private String user_fx_url;
    /**
     * avg_point is text, so showing it as a number needs a parse.
     */
    private String avg_point;
    /**
     * count_time, now_time and end_time are all strings; any countdown or comparison between them
     * must parse all three the same way.
     */
    private String count_time;
    private String now_time;
    private String end_time;
    /**
     * end_price, f_current_price and f_origin_price are text, so a difference needs two parses;
     * for example "99.00" and "79.00" give 20.0 only after Double.parseDouble on each.
     */
    private String end_price;
    private String f_current_price;
    private String f_origin_price;
    private String discount_name;
    /**
     * max_bought is an int while user_min_bought and user_max_bought are strings, so checking a
     * chosen quantity against all three needs two parses and one direct read.
     */
    private int max_bought;
    private String user_min_bought;
    private String user_max_bought;
    /**
     * Raw text kept beside deal_attr; the model never parses it, and the two are set separately,
     * so their contents can disagree.
     */
    private String deal_attr_stock_json;
    /**
     * Each DealAttrBean is a named group holding its own attr_list of choices.
     */
    private List<DealAttrBean> deal_attr;
    /**
     * Tags and promotions are lists of small beans, each list kept by reference.
     */
    private List<DealTagsBean> deal_tags;
    private List<PromotesListBean> promotes_list;
    /**
     * A list of FilterGroup entries, each a pair of strings.
     */
    private List<FilterGroup> filter_group;
    /**
     * relate_data wraps goodsList, and either level can be null.
     */
    private RelateDataBean relate_data;
    /**
     * Holds a status string and a data string, both stored as given.
     */
    private CheckDealTimeBean check_deal_time;
    /**
     * Same CustomServiceSettingsModel type that UcOrderWapViewActModel holds.
     */
    private CustomServiceSettingsModel custom_service_settings;
    /**
     * These five fields share their names with XiaoNengGoodsModel's five, so values move between
     * the two types field by field.
     */
    private String settingid;
    private String goodsTitle;
    private String goods_URL;
    private String goodsPrice;
    private String goods_showURL;
    /**
     * Four share strings kept together; nothing ties share_url to json_url or any other field.
     */
    private String share_title;
    private String share_content;
    private String share_img;
    private String share_url;
    /**
     * fromType is camelCase like goodsTitle, while most fields are snake_case; JavaBeans naming
     * yields the property fromType from getFromType.
     */
    private String fromType;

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

    public NamePrefixModel getName_prefix() {
        return name_prefix;
    }

    public void setName_prefix(NamePrefixModel name_prefix) {
        this.name_prefix = name_prefix;
    }

    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public List<String> getF_images() {
        return f_images;
    }

    public void setF_images(List<String> f_images) {
        this.f_images = f_images;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public String getSet_meal() {
        return set_meal;
    }

    public void setSet_meal(String set_meal) {
        this.set_meal = set_meal;
    }

    public String getBuy_count() {
        return buy_count;
    }

    public void setBuy_count(String buy_count) {
        this.buy_count = buy_count;
    }

    public String getBuy_type() {
        return buy_type;
    }

    public void setBuy_type(String buy_type) {
        this.buy_type = buy_type;
    }

    public int getCart_num() {
        return cart_num;
    }

    public void setCart_num(int cart_num) {
        this.cart_num = cart_num;
    }

    public int getIn_cart() {
        return in_cart;
    }

    public void setIn_cart(int in_cart) {
        this.in_cart = in_cart;
    }

    public String getIs_collect() {
        return is_collect;
    }

    public void setIs_collect(String is_collect) {
        this.is_collect = is_collect;
    }

    public String getCollect_count() {
        return collect_count;
    }

    public void setCollect_count(String collect_count) {
        this.collect_count = collect_count;
    }

    public int getIs_origin() {
        return is_origin;
    }

    public void setIs_origin(int is_origin) {
        this.is_origin = is_origin;
    }

    public OriginModel getOrigin() {
        return origin;
    }

    public void setOrigin(OriginModel origin) {
        this.origin = origin;
    }

    public String getIs_presell() {
        return is_presell;
    }

    public void setIs_presell(String is_presell) {
        this.is_presell = is_presell;
    }

    public String getPresell_type() {
        return presell_type;
    }

    public void setPresell_type(String presell_type) {
        this.presell_type = presell_type;
    }

    public String getPresell_notes() {
        return presell_notes;
    }

    public void setPresell_notes(String presell_notes) {
        this.presell_notes = presell_notes;
    }

    public String getPresell_rule() {
        return presell_rule;
    }

    public void setPresell_rule(String presell_rule) {
        this.presell_rule = presell_rule;
    }

    public String getF_presell_deposit_money() {
        return f_presell_deposit_money;
    }

    public void setF_presell_deposit_money(String f_presell_deposit_money) {
        this.f_presell_deposit_money = f_presell_deposit_money;
    }

    public String getF_presell_discount_money() {
        return f_presell_discount_money;
    }

    public void setF_presell_discount_money(String f_presell_discount_money) {
        this.f_presell_discount_money = f_presell_discount_money;
    }

    public String getIs_pt() {
        return is_pt;
    }

    public void setIs_pt(String is_pt) {
        this.is_pt = is_pt;
    }

    public String getPt_money() {
        return pt_money;
    }

    public void setPt_money(String pt_money) {
        this.pt_money = pt_money;
    }

    public String getPt_notes() {
        return pt_notes;
    }

    public void setPt_notes(String pt_notes) {
        this.pt_notes = pt_notes;
    }

    public String getPt_count_time() {
        return pt_count_time;
    }

    public void setPt_count_time(String pt_count_time) {
        this.pt_count_time = pt_count_time;
    }

    public String getPt_success_user_limit() {
        return pt_success_user_limit;
    }

    public void setPt_success_user_limit(String pt_success_user_limit) {
        this.pt_success_user_limit = pt_success_user_limit;
    }

    public List<PtOtherGroupBean> getPt_other_group() {
        return pt_other_group;
    }

    public void setPt_other_group(List<PtOtherGroupBean> pt_other_group) {
        this.pt_other_group = pt_other_group;
    }

    public String getIs_shop() {
        return is_shop;
    }

    public void setIs_shop(String is_shop) {
        this.is_shop = is_shop;
    }

    public String getJson_url() {
        return json_url;
    }

    public void setJson_url(String json_url) {
        this.json_url = json_url;
    }

    public String getLocation_id() {
        return location_id;
    }

    public void setLocation_id(String location_id) {
        this.location_id = location_id;
    }

    public String getSupplier_name() {
        return supplier_name;
    }

    public void setSupplier_name(String supplier_name) {
        this.supplier_name = supplier_name;
    }

    public String getSupplier_location_count() {
        return supplier_location_count;
    }

    public void setSupplier_location_count(String supplier_location_count) {
        this.supplier_location_count = supplier_location_count;
    }

    public List<SupplierLocationListBean> getSupplier_location_list() {
        return supplier_location_list;
    }

    public void setSupplier_location_list(List<SupplierLocationListBean> supplier_location_list) {
        this.supplier_location_list = supplier_location_list;
    }

    public List<OtherLocationDealBean> getOther_location_deal() {
        return other_location_deal;
    }

    public void setOther_location_deal(List<OtherLocationDealBean> other_location_deal) {
        this.other_location_deal = other_location_deal;
    }

    public String getAllow_user_fx_discount() {
        return allow_user_fx_discount;
    }

    public void setAllow_user_fx_discount(String allow_user_fx_discount) {
        this.allow_user_fx_discount = allow_user_fx_discount;
    }

    public String getUser_fx_price() {
        return user_fx_price;
    }

    public void setUser_fx_price(String user_fx_price) {
        this.user_fx_price = user_fx_price;
    }

    public String getUser_fx_url() {
        return user_fx_url;
    }

    public void setUser_fx_url(String user_fx_url) {
        this.user_fx_url = user_fx_url;
    }

    public String getAvg_point() {
        return avg_point;
    }

    public void setAvg_point(String avg_point) {
        this.avg_point = avg_point;
    }

    public String getCount_time() {
        return count_time;
    }

    public void setCount_time(String count_time) {
        this.count_time = count_time;
    }

    public String getNow_time() {
        return now_time;
    }

    public void setNow_time(String now_time) {
        this.now_time = now_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getEnd_price() {
        return end_price;
    }

    public void setEnd_price(String end_price) {
        this.end_price = end_price;
    }

    public String getF_current_price() {
        return f_current_price;
    }

    public void setF_current_price(String f_current_price) {
        this.f_current_price = f_current_price;
    }

    public String getF_origin_price() {
        return f_origin_price;
    }

    public void setF_origin_price(String f_origin_price) {
        this.f_origin_price = f_origin_price;
    }

    public String getDiscount_name() {
        return discount_name;
    }

    public void setDiscount_name(String discount_name) {
        this.discount_name = discount_name;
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

    public String getDeal_attr_stock_json() {
        return deal_attr_stock_json;
    }

    public void setDeal_attr_stock_json(String deal_attr_stock_json) {
        this.deal_attr_stock_json = deal_attr_stock_json;
    }

    public List<DealAttrBean> getDeal_attr() {
        return deal_attr;
    }

    public void setDeal_attr(List<DealAttrBean> deal_attr) {
        this.deal_attr = deal_attr;
    }

    public List<DealTagsBean> getDeal_tags() {
        return deal_tags;
    }

    public void setDeal_tags(List<DealTagsBean> deal_tags) {
        this.deal_tags = deal_tags;
    }

    public List<PromotesListBean> getPromotes_list() {
        return promotes_list;
    }

    public void setPromotes_list(List<PromotesListBean> promotes_list) {
        this.promotes_list = promotes_list;
    }

    public List<FilterGroup> getFilter_group() {
        return filter_group;
    }

    public void setFilter_group(List<FilterGroup> filter_group) {
        this.filter_group = filter_group;
    }

    public RelateDataBean getRelate_data() {
        return relate_data;
    }

    public void setRelate_data(RelateDataBean relate_data) {
        this.relate_data = relate_data;
    }

    public CheckDealTimeBean getCheck_deal_time() {
        return check_deal_time;
    }

    public void setCheck_deal_time(CheckDealTimeBean check_deal_time) {
        this.check_deal_time = check_deal_time;
    }

    public CustomServiceSettingsModel getCustom_service_settings() {
        return custom_service_settings;
    }

    public void setCustom_service_settings(CustomServiceSettingsModel custom_service_settings) {
        this.custom_service_settings = custom_service_settings;
    }

    public String getSettingid() {
        return settingid;
    }

    public void setSettingid(String settingid) {
        this.settingid = settingid;
    }

    public String getGoodsTitle() {
        return goodsTitle;
    }

    public void setGoodsTitle(String goodsTitle) {
        this.goodsTitle = goodsTitle;
    }

    public String getGoods_URL() {
        return goods_URL;
    }

    public void setGoods_URL(String goods_URL) {
        this.goods_URL = goods_URL;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(String goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public String getGoods_showURL() {
        return goods_showURL;
    }

    public void setGoods_showURL(String goods_showURL) {
        this.goods_showURL = goods_showURL;
    }

    public String getShare_title() {
        return share_title;
    }

    public void setShare_title(String share_title) {
        this.share_title = share_title;
    }

    public String getShare_content() {
        return share_content;
    }

    public void setShare_content(String share_content) {
        this.share_content = share_content;
    }

    public String getShare_img() {
        return share_img;
    }

    public void setShare_img(String share_img) {
        this.share_img = share_img;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public String getFromType() {
        return fromType;
    }

    public void setFromType(String fromType) {
        this.fromType = fromType;
    }

    /**
     * Two strings; status is text, so a check on it compares strings.
     */
    public static class CheckDealTimeBean implements Serializable {
        private String status;
        private String data;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }
    }

    /**
     * An attribute group: id, name and the list of its values.
     */
    public static class DealAttrBean implements Serializable {
        private String id;
        private String name;
        private List<AttrListBean> attr_list;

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

        public List<AttrListBean> getAttr_list() {
            return attr_list;
        }

        public void setAttr_list(List<AttrListBean> attr_list) {
            this.attr_list = attr_list;
        }

        /**
         * One attribute value: id and name arrive as text, and toSelected is a boolean that starts
         * false.
         */
        public static class AttrListBean implements Serializable {
            private String id;
            private String name;
            /**
             * A mutable selection flag. Because the attr_list getter returns the stored list,
             * flipping it on an element changes the model for every holder of that list, and the
             * flag is written out with the rest when serialized.
             */
            private boolean toSelected;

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

            public boolean isToSelected() {
                return toSelected;
            }

            public void setToSelected(boolean toSelected) {
                this.toSelected = toSelected;
            }
        }
    }

    /**
     * A one-field wrapper holding the tag text in v.
     */
    public static class DealTagsBean implements Serializable {
        private String v;

        public String getV() {
            return v;
        }

        public void setV(String v) {
            this.v = v;
        }
    }

    /**
     * filter_group_name and name, both strings.
     */
    public static class FilterGroup implements Serializable {
        private String filter_group_name;
        private String name;

        public String getFilter_group_name() {
            return filter_group_name;
        }

        public void setFilter_group_name(String filter_group_name) {
            this.filter_group_name = filter_group_name;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Another deal entry: id, name, icon, two prices and buy_count, all strings, so ordering by
     * price or count needs parsing.
     */
    public static class OtherLocationDealBean implements Serializable {
        private String id;
        private String name;
        private String icon;
        private String current_price;
        private String origin_price;
        private String buy_count;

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

        public String getCurrent_price() {
            return current_price;
        }

        public void setCurrent_price(String current_price) {
            this.current_price = current_price;
        }

        public String getOrigin_price() {
            return origin_price;
        }

        public void setOrigin_price(String origin_price) {
            this.origin_price = origin_price;
        }

        public String getBuy_count() {
            return buy_count;
        }

        public void setBuy_count(String buy_count) {
            this.buy_count = buy_count;
        }
    }

    /**
     * type is a String here, not an int, so a switch on it compares text.
     */
    public static class PromotesListBean implements Serializable {
        private String type;
        private String content;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }

    /** 正在拼的团：id 为团 id */
    public static class PtOtherGroupBean implements Serializable {
        private String id;
        private String user_name;
        private String user_avatar;
        /**
         * A String count, so arithmetic on it needs a parse.
         */
        private String pt_less_user_number;
        /**
         * A long, so values above int's limit of 2147483647 still fit, up to 9223372036854775807;
         * it reads 0 when unset.
         */
        private long pt_count_time;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getUser_avatar() {
            return user_avatar;
        }

        public void setUser_avatar(String user_avatar) {
            this.user_avatar = user_avatar;
        }

        public String getPt_less_user_number() {
            return pt_less_user_number;
        }

        public void setPt_less_user_number(String pt_less_user_number) {
            this.pt_less_user_number = pt_less_user_number;
        }

        public long getPt_count_time() {
            return pt_count_time;
        }

        public void setPt_count_time(long pt_count_time) {
            this.pt_count_time = pt_count_time;
        }
    }

    /**
     * Wraps one list, goodsList, whose field name is camelCase unlike the snake_case fields around
     * it.
     */
    public static class RelateDataBean implements Serializable {
        private List<GoodsListBean> goodsList;

        public List<GoodsListBean> getGoodsList() {
            return goodsList;
        }

        public void setGoodsList(List<GoodsListBean> goodsList) {
            this.goodsList = goodsList;
        }

        /**
         * A related item: id, a middle icon and two price strings.
         */
        public static class GoodsListBean implements Serializable {
            private String id;
            private String f_icon_middle;
            private String current_price;
            private String end_price;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getF_icon_middle() {
                return f_icon_middle;
            }

            public void setF_icon_middle(String f_icon_middle) {
                this.f_icon_middle = f_icon_middle;
            }

            public String getCurrent_price() {
                return current_price;
            }

            public void setCurrent_price(String current_price) {
                this.current_price = current_price;
            }

            public String getEnd_price() {
                return end_price;
            }

            public void setEnd_price(String end_price) {
                this.end_price = end_price;
            }
        }
    }

    /**
     * A location entry: id, address, tel and a pair of coordinates.
     */
    public static class SupplierLocationListBean implements Serializable {
        private String id;
        private String address;
        private String tel;
        /**
         * xpoint and ypoint are strings, so any map or distance use must parse each, for example
         * with Double.parseDouble, and a null or non-numeric value throws at that point.
         */
        private String xpoint;
        private String ypoint;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public String getXpoint() {
            return xpoint;
        }

        public void setXpoint(String xpoint) {
            this.xpoint = xpoint;
        }

        public String getYpoint() {
            return ypoint;
        }

        public void setYpoint(String ypoint) {
            this.ypoint = ypoint;
        }
    }
}
