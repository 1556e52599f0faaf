/*
 * Holds flat account fields, a nested mobileuccenter tree and a youhui_list list on top of
 * BaseActModel. The flat part mixes types: names, money, group and the new_ and is_ markers are
 * text, while user_score and four other counters are ints that read 0 when unset. The tree splits
 * into four sections, and two of those sections share ServiceBean.ListBeanX as their element type,
 * so a change to that class alters both.
 */
package com.raltedex.o2o.model;

import java.util.List;

public class UserCenterActModel extends BaseActModel {
    /**
     * Every String field from here down to is_show_register_pack stays null until its setter runs,
     * so readers must handle null before display or comparison.
     */
    private String user_name;
    private String user_avatar;
    /**
     * Money is text, not a number, so sums or comparisons need parsing first; the getter returns
     * exactly what was stored.
     */
    private String user_money;
    private String user_group;
    /**
     * not_read_msg is a String while the order counters further down are ints, so reading it as a
     * count needs a parse the ints do not.
     */
    private String not_read_msg;
    private String new_ecv;
    private String new_coupon;
    private String new_youhui;
    private String new_event;
    /**
     * A String, so a test on it compares text rather than a boolean.
     */
    private String is_user_fx;
    private String coupon_name;
    private String is_show_register_pack;
    /**
     * These five ints read 0 when never set, so 0 cannot tell an absent value from a real zero.
     */
    private int user_score;
    private int not_pay_order_count;
    private int wait_confirm;
    private int wait_dp_count;
    private int user_mobile_empty;
    /**
     * Null until set; every nested section below is reached through it, so a null here hides the
     * whole menu tree.
     */
    private MobileuccenterBean mobileuccenter;
    /**
     * Null until setYouhui_list runs; an empty list and a null list are different states for any
     * code that iterates it.
     */
    private List<Youhui_list> youhui_list;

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

    public String getUser_money() {
        return user_money;
    }

    public void setUser_money(String user_money) {
        this.user_money = user_money;
    }

    public String getUser_group() {
        return user_group;
    }

    public void setUser_group(String user_group) {
        this.user_group = user_group;
    }

    public String getNot_read_msg() {
        return not_read_msg;
    }

    public void setNot_read_msg(String not_read_msg) {
        this.not_read_msg = not_read_msg;
    }

    public String getNew_ecv() {
        return new_ecv;
    }

    public void setNew_ecv(String new_ecv) {
        this.new_ecv = new_ecv;
    }

    public String getNew_coupon() {
        return new_coupon;
    }

    public void setNew_coupon(String new_coupon) {
        this.new_coupon = new_coupon;
    }

    public String getNew_youhui() {
        return new_youhui;
    }

    public void setNew_youhui(String new_youhui) {
        this.new_youhui = new_youhui;
    }

    public String getNew_event() {
        return new_event;
    }

    public void setNew_event(String new_event) {
        this.new_event = new_event;
    }

    public String getIs_user_fx() {
        return is_user_fx;
    }

    public void setIs_user_fx(String is_user_fx) {
        this.is_user_fx = is_user_fx;
    }

    public String getCoupon_name() {
        return coupon_name;
    }

    public void setCoupon_name(String coupon_name) {
        this.coupon_name = coupon_name;
    }

    public String getIs_show_register_pack() {
        return is_show_register_pack;
    }

    public void setIs_show_register_pack(String is_show_register_pack) {
        this.is_show_register_pack = is_show_register_pack;
    }

    public int getUser_score() {
        return user_score;
    }

    public void setUser_score(int user_score) {
        this.user_score = user_score;
    }

    public int getNot_pay_order_count() {
        return not_pay_order_count;
    }

    public void setNot_pay_order_count(int not_pay_order_count) {
        this.not_pay_order_count = not_pay_order_count;
    }

    public int getWait_confirm() {
        return wait_confirm;
    }

    public void setWait_confirm(int wait_confirm) {
        this.wait_confirm = wait_confirm;
    }

    public int getWait_dp_count() {
        return wait_dp_count;
    }

    public void setWait_dp_count(int wait_dp_count) {
        this.wait_dp_count = wait_dp_count;
    }

    public int getUser_mobile_empty() {
        return user_mobile_empty;
    }

    public void setUser_mobile_empty(int user_mobile_empty) {
        this.user_mobile_empty = user_mobile_empty;
    }

    public MobileuccenterBean getMobileuccenter() {
        return mobileuccenter;
    }

    public void setMobileuccenter(MobileuccenterBean mobileuccenter) {
        this.mobileuccenter = mobileuccenter;
    }

    public List<Youhui_list> getYouhui_list() {
        return youhui_list;
    }

    public void setYouhui_list(List<Youhui_list> youhui_list) {
        this.youhui_list = youhui_list;
    }

    /**
     * Four sections, each its own type with only getters and setters; any of them may be null
     * independently of the others.
     */
    public static class MobileuccenterBean {
        private OrderManagerBean orderManager;
        private FxNavBean fx_nav;
        private ServiceBean service;
        private AdministrationBean administration;

        public OrderManagerBean getOrderManager() {
            return orderManager;
        }

        public void setOrderManager(OrderManagerBean orderManager) {
            this.orderManager = orderManager;
        }

        public FxNavBean getFx_nav() {
            return fx_nav;
        }

        public void setFx_nav(FxNavBean fx_nav) {
            this.fx_nav = fx_nav;
        }

        public ServiceBean getService() {
            return service;
        }

        public void setService(ServiceBean service) {
            this.service = service;
        }

        public AdministrationBean getAdministration() {
            return administration;
        }

        public void setAdministration(AdministrationBean administration) {
            this.administration = administration;
        }

        /**
         * A named section holding a list of MenuBean entries.
         */
        public static class OrderManagerBean {
            private String name;
            private List<MenuBean> menu;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public List<MenuBean> getMenu() {
                return menu;
            }

            public void setMenu(List<MenuBean> menu) {
                this.menu = menu;
            }

            /**
             * One menu entry: four strings and an int type. num is text, so a count read from it
             * must be parsed, and type reads 0 if never set.
             */
            public static class MenuBean {
                private String name;
                private String img;
                private String num;
                private String url;
                private int type;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getImg() {
                    return img;
                }

                public void setImg(String img) {
                    this.img = img;
                }

                public String getNum() {
                    return num;
                }

                public void setNum(String num) {
                    this.num = num;
                }

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }

                public int getType() {
                    return type;
                }

                public void setType(int type) {
                    this.type = type;
                }
            }
        }

        /**
         * Holds a name, a list of MenuBeanX entries and a list of ListBean name and tip pairs.
         */
        public static class FxNavBean {
            private String name;
            private List<MenuBeanX> menu;
            private List<ListBean> list;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public List<MenuBeanX> getMenu() {
                return menu;
            }

            public void setMenu(List<MenuBeanX> menu) {
                this.menu = menu;
            }

            public List<ListBean> getList() {
                return list;
            }

            public void setList(List<ListBean> list) {
                this.list = list;
            }

            /**
             * Adds no fields to MenuBean, so it carries exactly the same five properties, and code
             * written against MenuBean reads a MenuBeanX as well since it is a subclass.
             */
            public static class MenuBeanX extends MobileuccenterBean.OrderManagerBean.MenuBean {
            }

            /**
             * Only a name and a tip string, with no url or type, unlike MenuBean.
             */
            public static class ListBean {
                private String name;
                private String tip;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getTip() {
                    return tip;
                }

                public void setTip(String tip) {
                    this.tip = tip;
                }
            }
        }

        /**
         * Wraps a single list whose element type, ListBeanX, is reused by AdministrationBean
         * below.
         */
        public static class ServiceBean {
            private List<ListBeanX> list;

            public List<ListBeanX> getList() {
                return list;
            }

            public void setList(List<ListBeanX> list) {
                this.list = list;
            }

            /**
             * An entry of six strings and an int type; the three wallets_ strings travel alongside
             * name, tip and url, and type reads 0 when absent.
             */
            public static class ListBeanX {
                private String name;
                private String tip;
                private String url;
                private String wallets_params;
                private String wallets_down_url;
                private String wallets_package_name;
                /**
                 * Int, so an absent value and a real 0 look the same.
                 */
                private int type;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getTip() {
                    return tip;
                }

                public void setTip(String tip) {
                    this.tip = tip;
                }

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }

                public String getWallets_params() {
                    return wallets_params;
                }

                public void setWallets_params(String wallets_params) {
                    this.wallets_params = wallets_params;
                }

                public String getWallets_down_url() {
                    return wallets_down_url;
                }

                public void setWallets_down_url(String wallets_down_url) {
                    this.wallets_down_url = wallets_down_url;
                }

                public String getWallets_package_name() {
                    return wallets_package_name;
                }

                public void setWallets_package_name(String wallets_package_name) {
                    this.wallets_package_name = wallets_package_name;
                }

                public int getType() {
                    return type;
                }

                public void setType(int type) {
                    this.type = type;
                }
            }
        }

        /**
         * Reuses ServiceBean.ListBeanX rather than its own class, so this list and ServiceBean's
         * list share one element shape; adding a field to ListBeanX changes both.
         */
        public static class AdministrationBean {
            private List<ServiceBean.ListBeanX> list;

            public List<ServiceBean.ListBeanX> getList() {
                return list;
            }

            public void setList(List<ServiceBean.ListBeanX> list) {
                this.list = list;
            }
        }
    }

    /**
     * A name and an end_time string, the same two fields UcCouponActModel.CouponBean adds, but
     * this class extends nothing shown, so the two types are not interchangeable.
     */
    public static class Youhui_list {
        private String name;
        private String end_time;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }
    }
}
