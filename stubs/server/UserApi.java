// Stands in for the server's user API: sign-in and -out, mobile binding, the pay password (PayApi's data("pay")),
// the user center, the user's messages and store coupons, share-for-rewards, categories, cities, goods lists by
// category and brand (data/user.json, goods from data/goods.json) and the user's store-pay / cashier orders
// (PayApi's records in data("order"), kept by CartApi).
package server;

import static server.Server.abs;
import static server.Server.num;
import static server.Server.obj;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

class UserApi implements Server.Area {
    @Override
    public void register(Server s) {
        s.on("user", "login", r -> {
            for (Object o : s.data("user").getJSONArray("list")) {
                JSONObject u = (JSONObject) o;
                if (u.getString("user_name").equals(r.get("user_name")) && u.getString("user_pwd").equals(r.get("user_pwd"))) {
                    s.login(r, u);
                    JSONObject reply = Server.ok("登录成功");
                    reply.put("user_name", u.get("user_name"));
                    reply.put("user_mobile", u.get("user_mobile"));
                    return reply;
                }
            }
            return Server.fail("用户名或密码错误");
        });
        s.on("user", "bind_mobile", r -> {
            String mobile = r.get("mobile");
            if (r.user == null) {
                return Server.fail("请先登录");
            }
            if (mobile == null || !mobile.matches("1\\d{10}")) {
                return Server.fail("手机号格式不正确");
            }
            r.user.put("user_mobile", mobile);
            return Server.ok("绑定成功");
        });
        s.on("user", "logout", r -> {
            s.logout(r);
            return Server.ok("已退出登录");
        });
        // the password that user/check_pwd then takes
        s.on("user", "set_pay_pwd", r -> {
            if (r.user == null) {
                return Server.fail("请先登录");
            }
            s.data("pay").getJSONObject("pay_pwd").put(r.user.getString("id"), r.get("password"));
            return Server.ok("支付密码设置成功");
        });
        // listing the messages reads them
        s.on("uc_msg", "index", r -> {
            if (r.user == null) {
                return Server.fail("请先登录");
            }
            JSONObject reply = Server.ok(null);
            reply.put("list", JSON.parseArray(r.user.getJSONArray("msg").toJSONString()));
            for (Object m : r.user.getJSONArray("msg")) {
                ((JSONObject) m).put("is_read", 1);
            }
            return reply;
        });
        s.on("uc_coupon", "index", r -> {
            if (r.user == null) {
                return Server.fail("请先登录");
            }
            JSONObject reply = Server.ok(null);
            reply.put("list", coupons(s, r.user));
            return reply;
        });
        s.on("user_center", "wap_index", r -> center(s, r.user));
        s.on("user_center", "buy_order", r -> {
            if (r.user == null) {
                return Server.fail("请先登录");
            }
            List<Object> list = new ArrayList<>();
            for (JSONObject o : orders(s, r.user)) {
                if (o.getString("type").equals("1".equals(r.get("type")) ? "cashier" : "store_pay")) {
                    list.add(0, buyOrder(s, o));
                }
            }
            return page(s, r, list, "list");
        });
        s.on("share", "ceremony", r -> {
            JSONObject reply = Server.ok(null);
            reply.putAll(s.data("user").getJSONObject("share"));
            reply.put("img_url", abs(reply.getString("img_url")));
            reply.put("share_url", abs(reply.getString("share_url")));
            reply.put("score", r.user == null ? "0" : r.user.getString("user_score"));
            return reply;
        });
        s.on("shop_cate", "index", r -> {
            JSONObject reply = Server.ok(null);
            JSONArray cates = new JSONArray();
            for (Object o : s.data("user").getJSONArray("cate")) {
                JSONObject c = (JSONObject) o;
                JSONArray types = new JSONArray();
                for (Object t : c.getJSONArray("bcate_type")) {
                    JSONObject type = (JSONObject) t;
                    types.add(obj("name", type.get("name"), "cate_img", abs(type.getString("cate_img")),
                            "app_url", abs("/wap/index.php?ctl=goods&cate_id=" + c.get("id") + "&id=" + type.get("id"))));
                }
                cates.add(obj("name", c.get("name"), "bcate_type", types));
            }
            reply.put("bcate_list", cates);
            List<String> cities = s.data("user").getJSONArray("city").toJavaList(String.class);
            JSONArray cityList = new JSONArray();
            for (String city : cities) {
                cityList.add(obj("name", city));
            }
            reply.put("city_list", cityList);
            reply.put("city_name", cities.contains(r.get("city_name")) ? r.get("city_name") : cities.get(0));
            return reply;
        });
        // cate_id: the category, big_id: its sub-category (0 all), pt_cate_id: a group-buy category, brand_id (0 all)
        s.on("shop_cate", "goods", r -> {
            JSONObject seed = s.data("user");
            int cate = num(r.get("cate_id")), sub = num(r.get("big_id")), brand = num(r.get("brand_id"));
            String pt = r.get("pt_cate_id");
            List<JSONObject> inCate = new ArrayList<>();
            for (Object o : s.data("goods").getJSONArray("list")) {
                JSONObject g = (JSONObject) o;
                JSONObject m = seed.getJSONObject("goods_cate").getJSONObject(g.getString("id"));
                if (m != null && (pt != null ? pt.equals(m.getString("pt_cate_id"))
                        : m.getIntValue("cate_id") == cate && (sub == 0 || m.getIntValue("sub_id") == sub))) {
                    inCate.add(g);
                }
            }
            JSONArray brands = new JSONArray();
            for (Object o : seed.getJSONArray("brand")) {
                JSONObject b = (JSONObject) o;
                for (JSONObject g : inCate) {
                    if (brandOf(seed, g) == b.getIntValue("id")) {
                        brands.add(obj("id", b.get("id"), "name", b.get("name"), "selected", b.getIntValue("id") == brand));
                        break;
                    }
                }
            }
            List<Object> list = new ArrayList<>();
            for (JSONObject g : inCate) {
                if (brand == 0 || brandOf(seed, g) == brand) {
                    list.add(obj("id", g.getIntValue("id"), "name", g.get("name"), "f_icon", abs(g.getString("icon")),
                            "buy_count", g.get("buy_count"), "current_price", g.get("current_price"),
                            "origin_price", g.get("origin_price"), "is_presell", g.get("is_presell")));
                }
            }
            JSONObject reply = page(s, r, list, "deal_list");
            reply.put("brand_list", brands);
            reply.put("page_title", pt != null ? name(s.data("group").getJSONArray("pt_cate"), pt) : cateName(seed, cate, sub));
            return reply;
        });
    }

    /** The user center; the user's fields only with a session, distribution menus only where the shop has them (init is_fx). */
    private static JSONObject center(Server s, JSONObject u) {
        JSONObject reply = Server.ok(null);
        JSONObject center = JSON.parseObject(s.data("user").getJSONObject("center").toJSONString());
        if (s.data("init").getIntValue("is_fx") != 1) {
            center.remove("fx_nav");
        }
        for (Object part : center.values()) {
            for (String key : new String[]{"menu", "list"}) {
                JSONArray rows = ((JSONObject) part).getJSONArray(key);
                for (int i = 0; rows != null && i < rows.size(); i++) {
                    JSONObject row = rows.getJSONObject(i);
                    row.put("url", abs(row.getString("url")));
                    row.put("img", abs(row.getString("img")));
                    JSONObject match = (JSONObject) row.remove("match");
                    if (match != null && u != null) {
                        row.put("num", String.valueOf(count(orders(s, u), match)));
                    }
                }
            }
        }
        reply.put("mobileuccenter", center);
        if (u == null) {
            return reply;
        }
        for (String key : new String[]{"user_name", "user_group", "user_score", "new_youhui", "new_ecv", "coupon_name", "is_user_fx"}) {
            reply.put(key, u.get(key));
        }
        int unread = 0;
        for (Object m : u.getJSONArray("msg")) {
            unread += ((JSONObject) m).getIntValue("is_read") == 0 ? 1 : 0;
        }
        reply.put("not_read_msg", unread > 0 ? String.valueOf(unread) : null);
        reply.put("new_coupon", String.valueOf(coupons(s, u).size()));
        reply.put("user_avatar", abs(u.getString("user_avatar")));
        reply.put("user_money", String.format("%.2f", u.getDoubleValue("user_money")));
        reply.put("user_mobile_empty", u.getString("user_mobile") == null || u.getString("user_mobile").isEmpty() ? 1 : 0);
        // the register pack pops up once
        reply.put("is_show_register_pack", u.getString("is_show_register_pack"));
        reply.put("youhui_list", u.get("register_pack"));
        u.put("is_show_register_pack", "1");
        return reply;
    }

    /** The user's orders (CartApi's records). */
    private static List<JSONObject> orders(Server s, JSONObject u) {
        List<JSONObject> list = new ArrayList<>();
        for (Object o : s.data("order").getJSONArray("list")) {
            JSONObject order = (JSONObject) o;
            if (String.valueOf(u.get("id")).equals(order.getString("user_id"))) {
                list.add(order);
            }
        }
        return list;
    }

    /** The user's store coupons: the seed's, then those of the user's paid orders (CartApi makes one per unit of a coupon deal, in the deals' order). */
    private static List<Object> coupons(Server s, JSONObject u) {
        List<Object> list = new ArrayList<>(u.getJSONArray("coupons"));
        for (JSONObject o : orders(s, u)) {
            JSONArray codes = o.getJSONArray("coupons");
            int i = 0;
            for (Object d : codes == null || codes.isEmpty() ? new JSONArray() : o.getJSONArray("deals")) {
                JSONObject deal = (JSONObject) d;
                for (int n = deal.getIntValue("is_coupon") * deal.getIntValue("number"); n > 0; n--) {
                    JSONObject c = codes.getJSONObject(i++);
                    list.add(obj("name", deal.get("name"), "password", c.get("password"), "qrcode", c.get("qrcode"),
                            "end_time", goods(s, deal.getString("deal_id")).get("end_time")));
                }
            }
        }
        return list;
    }

    private static JSONObject goods(Server s, String id) {
        for (Object g : s.data("goods").getJSONArray("list")) {
            if (((JSONObject) g).getString("id").equals(id)) {
                return (JSONObject) g;
            }
        }
        return new JSONObject();
    }

    private static int count(List<JSONObject> orders, JSONObject match) {
        int n = 0;
        for (JSONObject o : orders) {
            boolean ok = true;
            for (Map.Entry<String, Object> e : match.entrySet()) {
                ok &= String.valueOf(e.getValue()).equals(String.valueOf(o.get(e.getKey())));
            }
            n += ok ? 1 : 0;
        }
        return n;
    }

    /** A store-pay / cashier order as BuyOrderActModel.BuyOrderModel reads it. */
    private static JSONObject buyOrder(Server s, JSONObject o) {
        String store = null;
        for (Object st : s.data("store").getJSONArray("list")) {
            store = ((JSONObject) st).getString("id").equals(o.getString("location_id")) ? ((JSONObject) st).getString("name") : store;
        }
        return obj("status", o.getIntValue("pay_status") == 1 ? "已支付" : "未支付", "location_name", store, "order_sn", o.get("order_sn"),
                "total_price", o.get("total_price"), "discount_price", o.get("discount_price"), "exchange_money", o.get("exchange_money"),
                "pay_amount", o.get("pay_price"), "account_name", o.get("account_name"),
                "create_time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(o.getLongValue("create_time") * 1000)),
                "is_consumer_send_score", o.getIntValue("send_score") > 0 ? "1" : "0", "consumer_send_score", o.getString("send_score"));
    }

    /** One page of list (page_size items, page from the request) under key, with page {page, page_total}. */
    private static JSONObject page(Server s, Server.Req r, List<Object> list, String key) {
        int size = s.data("user").getIntValue("page_size");
        int total = (list.size() + size - 1) / size;
        int page = Math.max(1, num(r.get("page")));
        JSONObject reply = Server.ok(null);
        reply.put(key, list.subList(Math.min(list.size(), (page - 1) * size), Math.min(list.size(), page * size)));
        reply.put("page", obj("page", page, "page_total", total));
        return reply;
    }

    private static int brandOf(JSONObject seed, JSONObject goods) {
        return seed.getJSONObject("goods_cate").getJSONObject(goods.getString("id")).getIntValue("brand_id");
    }

    private static String cateName(JSONObject seed, int cate, int sub) {
        for (Object o : seed.getJSONArray("cate")) {
            JSONObject c = (JSONObject) o;
            for (Object t : c.getJSONArray("bcate_type")) {
                if (((JSONObject) t).getIntValue("id") == sub) {
                    return ((JSONObject) t).getString("name");
                }
            }
            if (c.getIntValue("id") == cate && sub == 0) {
                return c.getString("name");
            }
        }
        return "商品列表";
    }

    private static String name(JSONArray list, String id) {
        for (Object o : list) {
            if (((JSONObject) o).getString("id").equals(id)) {
                return ((JSONObject) o).getString("name");
            }
        }
        return "拼团";
    }
}
