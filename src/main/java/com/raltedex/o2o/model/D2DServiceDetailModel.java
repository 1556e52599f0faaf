/*
 * Holds one service detail result: store location info, the main service record, category and
 * recommended service lists, a list of days each with time slots, promotion entries whose type
 * comes from DealDetailActModel, and loose string fields. The outer class and every nested class
 * declare Serializable, so a whole instance with its nested lists can be written with Java
 * serialization. Accessors read and write single fields with no checks or copies, so object fields
 * stay null until set and lists are shared by reference with callers. TimeChooseBean and its
 * ListBean carry selected flags with setters, and nothing in the code ties those flags together.
 */
package com.raltedex.o2o.model;

import com.raltedex.o2o.model.child_deal.DealDetailActModel;
import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class shape. Adding,
 * removing or retyping a field changes that value, and instances written earlier then fail to read
 * back with InvalidClassException.
 */
public class D2DServiceDetailModel extends BaseActModel implements Serializable {
    /**
     * A String here, while CouponDetailsModel and EventDetailsModel use an int is_collect, so a
     * caller must compare or parse text rather than test an int.
     */
    private String is_collect;
    private String collect_count;
    private LocationInfoBean location_info;
    private ServiceInfoBean service_info;
    /**
     * List fields are stored as given; a null list and an empty list are both possible, and
     * callers iterating them must handle both.
     */
    private List<CateServiceBean> cate_service;
    private List<RecommendServiceBean> recommend_service;
    private List<TimeChooseBean> time_choose;
    /**
     * The element type is borrowed from DealDetailActModel, so changes to that nested class alter
     * this model too. For Java serialization of a non-empty list to succeed, its elements must be
     * serializable as well.
     */
    private List<DealDetailActModel.PromotesListBean> promotes_list;
    private String notes;
    private String set_meal;
    /**
     * A count kept as text; parse it before any numeric test, and handle null when the field was
     * never set.
     */
    private String supplier_location_count;
    /**
     * Stored and returned unchanged; nothing here checks its format or content.
     */
    private String settingid;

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

    public LocationInfoBean getLocation_info() {
        return location_info;
    }

    public void setLocation_info(LocationInfoBean location_info) {
        this.location_info = location_info;
    }

    public ServiceInfoBean getService_info() {
        return service_info;
    }

    public void setService_info(ServiceInfoBean service_info) {
        this.service_info = service_info;
    }

    public List<CateServiceBean> getCate_service() {
        return cate_service;
    }

    public void setCate_service(List<CateServiceBean> cate_service) {
        this.cate_service = cate_service;
    }

    public List<RecommendServiceBean> getRecommend_service() {
        return recommend_service;
    }

    public void setRecommend_service(List<RecommendServiceBean> recommend_service) {
        this.recommend_service = recommend_service;
    }

    public List<TimeChooseBean> getTime_choose() {
        return time_choose;
    }

    public void setTime_choose(List<TimeChooseBean> time_choose) {
        this.time_choose = time_choose;
    }

    public List<DealDetailActModel.PromotesListBean> getPromotes_list() {
        return promotes_list;
    }

    public void setPromotes_list(List<DealDetailActModel.PromotesListBean> promotes_list) {
        this.promotes_list = promotes_list;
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

    public String getSupplier_location_count() {
        return supplier_location_count;
    }

    public void setSupplier_location_count(String supplier_location_count) {
        this.supplier_location_count = supplier_location_count;
    }

    public String getSettingid() {
        return settingid;
    }

    public void setSettingid(String settingid) {
        this.settingid = settingid;
    }

    /**
     * Store location shown with the service: id, name, address and phone number, all Strings and
     * null until set.
     */
    public static class LocationInfoBean implements Serializable {
        private String id;
        private String name;
        private String address;
        private String tel;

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
    }

    /**
     * Main service record. imgs and tags are lists stored and returned by reference, so editing a
     * list obtained from the getter edits this bean. Prices and buy_count are Strings and must be
     * parsed before any computation.
     */
    public static class ServiceInfoBean implements Serializable {
        private String id;
        private String name;
        private List<String> imgs;
        private List<String> tags;
        private String current_price;
        private String origin_price;
        private String buy_count;
        /**
         * json_url, pc_notice and phone_description are held as plain text; nothing here fetches,
         * parses or validates them.
         */
        private String json_url;
        private String pc_notice;
        private String phone_description;
        private String subscription;
        /**
         * The four share fields sit inside ServiceInfoBean here, whereas CouponDetailsModel keeps
         * them on its outer class.
         */
        private String share_title;
        private String share_content;
        private String share_img;
        private String share_url;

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

        public List<String> getImgs() {
            return imgs;
        }

        public void setImgs(List<String> imgs) {
            this.imgs = imgs;
        }

        public List<String> getTags() {
            return tags;
        }

        public void setTags(List<String> tags) {
            this.tags = tags;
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

        public String getJson_url() {
            return json_url;
        }

        public void setJson_url(String json_url) {
            this.json_url = json_url;
        }

        public String getPc_notice() {
            return pc_notice;
        }

        public void setPc_notice(String pc_notice) {
            this.pc_notice = pc_notice;
        }

        public String getPhone_description() {
            return phone_description;
        }

        public void setPhone_description(String phone_description) {
            this.phone_description = phone_description;
        }

        public String getSubscription() {
            return subscription;
        }

        public void setSubscription(String subscription) {
            this.subscription = subscription;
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
    }

    /**
     * A shorter service entry for the recommended list. It shares id, name, the two prices and
     * buy_count with ServiceInfoBean, but holds a single image string instead of a list.
     */
    public static class RecommendServiceBean implements Serializable {
        private String id;
        private String name;
        private String service_img;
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

        public String getService_img() {
            return service_img;
        }

        public void setService_img(String service_img) {
            this.service_img = service_img;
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
     * One selectable day: year, day, weekday and dateType strings, a selected flag and that day's
     * time slots in list.
     */
    public static class TimeChooseBean implements Serializable {
        private String year;
        private String day;
        private String weekday;
        private String dateType;
        /**
         * Starts false. Nothing here keeps at most one day selected: setSelected on one bean
         * leaves the others unchanged, so a caller that wants a single choice must clear the rest
         * itself.
         */
        private boolean selected;
        /**
         * Returned by reference, so adding or removing slots through the getter changes this day
         * directly; it is null until set.
         */
        private List<ListBean> list;

        public String getYear() {
            return year;
        }

        public void setYear(String year) {
            this.year = year;
        }

        public String getDay() {
            return day;
        }

        public void setDay(String day) {
            this.day = day;
        }

        public String getWeekday() {
            return weekday;
        }

        public void setWeekday(String weekday) {
            this.weekday = weekday;
        }

        public String getDateType() {
            return dateType;
        }

        public void setDateType(String dateType) {
            this.dateType = dateType;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One time slot within a day, with its own id, begin and end time strings and selected
         * flag. The slot's flag is separate from the enclosing day's flag, so selecting a slot
         * does not select its day.
         */
        public static class ListBean implements Serializable {
            private String id;
            /**
             * No format or order between begin_time and end_time is checked here.
             */
            private String begin_time;
            private String end_time;
            private boolean selected;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getBegin_time() {
                return begin_time;
            }

            public void setBegin_time(String begin_time) {
                this.begin_time = begin_time;
            }

            public String getEnd_time() {
                return end_time;
            }

            public void setEnd_time(String end_time) {
                this.end_time = end_time;
            }

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }
        }
    }
}
