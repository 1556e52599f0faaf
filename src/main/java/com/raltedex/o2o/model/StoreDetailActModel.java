/*
 * Extends BaseActModel for one store: three count strings, a StoreInfoBean with the store's own
 * details, and seven item lists. The item types are public static nested classes, so other models
 * create and hold them without an outer instance; StoreServiceListModel reuses ServiceInfoBean,
 * TuanListStoreModel reuses TuanListBean, and StoreDetailActTabModel extends this whole class.
 * Every field is null, 0 or false until a setter runs, and each getter returns the stored object
 * itself rather than a copy.
 */
package com.raltedex.o2o.model;

import com.raltedex.o2o.model.child_deal.DealCommentModel;
import java.util.List;

public class StoreDetailActModel extends BaseActModel {
    /**
     * The three counts are strings, so they need parsing before numeric use, and nothing here
     * keeps them equal to the sizes of tuan_list, deal_list or service_info.
     */
    private String tuan_count;
    private String deal_count;
    private String service_info_count;
    private StoreInfoBean store_info;
    private List<YouhuiListBean> youhui_list;
    private List<OtherSupplierLocationBean> other_supplier_location;
    private List<EventListBean> event_list;
    private List<TuanListBean> tuan_list;
    private List<DealListBean> deal_list;
    private List<ServiceInfoBean> service_info;
    /**
     * Uses DealCommentModel.DPBean instead of a nested type, so that class alone fixes the shape
     * of each entry.
     */
    private List<DealCommentModel.DPBean> dp_list;

    public String getTuan_count() {
        return tuan_count;
    }

    public void setTuan_count(String tuan_count) {
        this.tuan_count = tuan_count;
    }

    public String getDeal_count() {
        return deal_count;
    }

    public void setDeal_count(String deal_count) {
        this.deal_count = deal_count;
    }

    public String getService_info_count() {
        return service_info_count;
    }

    public void setService_info_count(String service_info_count) {
        this.service_info_count = service_info_count;
    }

    public StoreInfoBean getStore_info() {
        return store_info;
    }

    public void setStore_info(StoreInfoBean store_info) {
        this.store_info = store_info;
    }

    public List<YouhuiListBean> getYouhui_list() {
        return youhui_list;
    }

    public void setYouhui_list(List<YouhuiListBean> youhui_list) {
        this.youhui_list = youhui_list;
    }

    public List<OtherSupplierLocationBean> getOther_supplier_location() {
        return other_supplier_location;
    }

    public void setOther_supplier_location(List<OtherSupplierLocationBean> other_supplier_location) {
        this.other_supplier_location = other_supplier_location;
    }

    public List<EventListBean> getEvent_list() {
        return event_list;
    }

    public void setEvent_list(List<EventListBean> event_list) {
        this.event_list = event_list;
    }

    public List<TuanListBean> getTuan_list() {
        return tuan_list;
    }

    public void setTuan_list(List<TuanListBean> tuan_list) {
        this.tuan_list = tuan_list;
    }

    public List<DealListBean> getDeal_list() {
        return deal_list;
    }

    public void setDeal_list(List<DealListBean> deal_list) {
        this.deal_list = deal_list;
    }

    public List<ServiceInfoBean> getService_info() {
        return service_info;
    }

    public void setService_info(List<ServiceInfoBean> service_info) {
        this.service_info = service_info;
    }

    public List<DealCommentModel.DPBean> getDp_list() {
        return dp_list;
    }

    public void setDp_list(List<DealCommentModel.DPBean> dp_list) {
        this.dp_list = dp_list;
    }

    /**
     * Groups the store's own details; only tags, store_area and promotes are lists, and every
     * other value, number-like ones included, is a string.
     */
    public static class StoreInfoBean {
        private String name;
        private String preview;
        /**
         * preview and store_banner are independent strings; neither is derived from or used as a
         * fallback for the other here.
         */
        private String store_banner;
        private String img_count;
        /**
         * ref_avg_price, avg_point and dp_count are strings; e.g. turning avg_point "4.5" into a
         * number needs Double.parseDouble("4.5") giving 4.5, and a null value there throws
         * NullPointerException.
         */
        private String ref_avg_price;
        private String avg_point;
        private String dp_count;
        private String address;
        private String route;
        private String tel;
        /**
         * brief and mobile_brief are separate strings; nothing in this class picks one of them or
         * falls back from one to the other.
         */
        private String brief;
        private String mobile_brief;
        /**
         * Coordinates are strings, not doubles, so code expecting numbers has to parse both, and
         * each must be non-null for that parse to succeed.
         */
        private String xpoint;
        private String ypoint;
        /**
         * A String rather than a boolean, so any test on it is a string comparison, and it is null
         * when absent.
         */
        private String open_store_payment;
        private String json_url;
        /**
         * tags is a list of bare strings, unlike store_area and promotes, whose entries each wrap
         * one string in a small type.
         */
        private List<String> tags;
        private List<StoreAreaBean> store_area;
        private List<PromotesBean> promotes;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPreview() {
            return preview;
        }

        public void setPreview(String preview) {
            this.preview = preview;
        }

        public String getStore_banner() {
            return store_banner;
        }

        public void setStore_banner(String store_banner) {
            this.store_banner = store_banner;
        }

        public String getImg_count() {
            return img_count;
        }

        public void setImg_count(String img_count) {
            this.img_count = img_count;
        }

        public String getRef_avg_price() {
            return ref_avg_price;
        }

        public void setRef_avg_price(String ref_avg_price) {
            this.ref_avg_price = ref_avg_price;
        }

        public String getAvg_point() {
            return avg_point;
        }

        public void setAvg_point(String avg_point) {
            this.avg_point = avg_point;
        }

        public String getDp_count() {
            return dp_count;
        }

        public void setDp_count(String dp_count) {
            this.dp_count = dp_count;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getRoute() {
            return route;
        }

        public void setRoute(String route) {
            this.route = route;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public String getBrief() {
            return brief;
        }

        public void setBrief(String brief) {
            this.brief = brief;
        }

        public String getMobile_brief() {
            return mobile_brief;
        }

        public void setMobile_brief(String mobile_brief) {
            this.mobile_brief = mobile_brief;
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

        public String getOpen_store_payment() {
            return open_store_payment;
        }

        public void setOpen_store_payment(String open_store_payment) {
            this.open_store_payment = open_store_payment;
        }

        public String getJson_url() {
            return json_url;
        }

        public void setJson_url(String json_url) {
            this.json_url = json_url;
        }

        public List<String> getTags() {
            return tags;
        }

        public void setTags(List<String> tags) {
            this.tags = tags;
        }

        public List<StoreAreaBean> getStore_area() {
            return store_area;
        }

        public void setStore_area(List<StoreAreaBean> store_area) {
            this.store_area = store_area;
        }

        public List<PromotesBean> getPromotes() {
            return promotes;
        }

        public void setPromotes(List<PromotesBean> promotes) {
            this.promotes = promotes;
        }

        /**
         * Wraps a single name string, so a store_area list of two entries carries exactly two
         * names.
         */
        public static class StoreAreaBean {
            private String name;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        /**
         * Wraps a single description string, one per entry of promotes.
         */
        public static class PromotesBean {
            private String description;

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }
        }
    }

    /**
     * One entry of youhui_list; all five values are strings, so start_use_price and youhui_value
     * must be parsed before they can be compared with each other or with a price.
     */
    public static class YouhuiListBean {
        private String id;
        private String name;
        private String start_use_price;
        private String youhui_value;
        /**
         * Also a string; this class neither parses it nor checks it against the current time.
         */
        private String use_end_time;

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

        public String getStart_use_price() {
            return start_use_price;
        }

        public void setStart_use_price(String start_use_price) {
            this.start_use_price = start_use_price;
        }

        public String getYouhui_value() {
            return youhui_value;
        }

        public void setYouhui_value(String youhui_value) {
            this.youhui_value = youhui_value;
        }

        public String getUse_end_time() {
            return use_end_time;
        }

        public void setUse_end_time(String use_end_time) {
            this.use_end_time = use_end_time;
        }
    }

    /**
     * One entry of other_supplier_location, with the same address, tel, xpoint and ypoint fields
     * as StoreInfoBean but as a separate type, so values move between the two only field by field.
     */
    public static class OtherSupplierLocationBean {
        private String id;
        private String name;
        private String address;
        private String tel;
        private String xpoint;
        private String ypoint;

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

    /**
     * Minimal entry of event_list holding just an id and a name, both strings that stay null until
     * set.
     */
    public static class EventListBean {
        private String id;
        private String name;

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
    }

    /**
     * One entry of tuan_list; it shares id, name, f_icon_v1, origin_price, current_price and
     * buy_count with DealListBean, adds wallet and origin fields, and is also the item type of
     * TuanListStoreModel.
     */
    public static class TuanListBean {
        private String id;
        private String name;
        private String f_icon_v1;
        /**
         * Prices are strings here while TuanDealListModel keeps current_price as a double, so
         * moving a price between the two needs Double.parseDouble.
         */
        private String origin_price;
        private String current_price;
        private String buy_count;
        private String wallets_icon;
        /**
         * is_origin is an int defaulting to 0 and origin is a separate OriginModel reference; this
         * class does not keep them in step, so origin can be null whatever is_origin holds.
         */
        private int is_origin;
        private OriginModel origin;
        /**
         * Defaults to false, and wallets_icon is a separate string that this class does not tie to
         * it.
         */
        private boolean allow_wallets;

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

        public String getF_icon_v1() {
            return f_icon_v1;
        }

        public void setF_icon_v1(String f_icon_v1) {
            this.f_icon_v1 = f_icon_v1;
        }

        public String getOrigin_price() {
            return origin_price;
        }

        public void setOrigin_price(String origin_price) {
            this.origin_price = origin_price;
        }

        public String getCurrent_price() {
            return current_price;
        }

        public void setCurrent_price(String current_price) {
            this.current_price = current_price;
        }

        public String getBuy_count() {
            return buy_count;
        }

        public void setBuy_count(String buy_count) {
            this.buy_count = buy_count;
        }

        public String getWallets_icon() {
            return wallets_icon;
        }

        public void setWallets_icon(String wallets_icon) {
            this.wallets_icon = wallets_icon;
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

        public boolean isAllow_wallets() {
            return allow_wallets;
        }

        public void setAllow_wallets(boolean allow_wallets) {
            this.allow_wallets = allow_wallets;
        }
    }

    /**
     * Entry of deal_list with the six fields it shares with TuanListBean and nothing more; since
     * prices are strings, origin_price "100" and current_price "80" give a difference of 20 only
     * after both are parsed.
     */
    public static class DealListBean {
        private String id;
        private String name;
        private String f_icon_v1;
        private String origin_price;
        private String current_price;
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

        public String getF_icon_v1() {
            return f_icon_v1;
        }

        public void setF_icon_v1(String f_icon_v1) {
            this.f_icon_v1 = f_icon_v1;
        }

        public String getOrigin_price() {
            return origin_price;
        }

        public void setOrigin_price(String origin_price) {
            this.origin_price = origin_price;
        }

        public String getCurrent_price() {
            return current_price;
        }

        public void setCurrent_price(String current_price) {
            this.current_price = current_price;
        }

        public String getBuy_count() {
            return buy_count;
        }

        public void setBuy_count(String buy_count) {
            this.buy_count = buy_count;
        }
    }

    /**
     * Entry of service_info and also the item type of StoreServiceListModel, so a field added here
     * shows up in both models.
     */
    public static class ServiceInfoBean {
        private String id;
        private String name;
        private String service_img;
        private String origin_price;
        private String current_price;
        private String buy_count;
        /**
         * One string, not a list; this class does not split it, so any separator inside is handled
         * by whoever reads the value.
         */
        private String location_ids;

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

        public String getService_img() {
            return service_img;
        }

        public void setService_img(String service_img) {
            this.service_img = service_img;
        }

        public String getOrigin_price() {
            return origin_price;
        }

        public void setOrigin_price(String origin_price) {
            this.origin_price = origin_price;
        }

        public String getCurrent_price() {
            return current_price;
        }

        public void setCurrent_price(String current_price) {
            this.current_price = current_price;
        }

        public String getBuy_count() {
            return buy_count;
        }

        public void setBuy_count(String buy_count) {
            this.buy_count = buy_count;
        }

        public String getLocation_ids() {
            return location_ids;
        }

        public void setLocation_ids(String location_ids) {
            this.location_ids = location_ids;
        }
    }
}
