// Stands in for the server's goods API (ctl deal): goods detail, comments, suggestions, collect, best combination and
// origin query, from data/goods.json (stores from data/store.json, the user's cart from data("cart")).
// A goods record holds the detail fields under the names the app's model reads, plus: current_price, origin_price,
// stock, max_bought (per user, -1 no limit), deal_attr[{id, name, attr_list[{id, name, price (added to current_price),
// stock}]}], images, relate_ids (its best combination), dp_list (comments), pt_groups (open groups, as PtOtherGroupBean),
// origin_content / origin_url, end_time / presell_end_time ("yyyy-MM-dd HH:mm"); live: collects [user id].
// Top level custom_service: the chat settings every goods page gets (with the goods and the signed-in user added).
package server;

import static server.Server.abs;
import static server.Server.pick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static java.nio.charset.StandardCharsets.UTF_8;

class GoodsApi implements Server.Area {
    @Override
    public void register(Server s) {
        s.on("deal", "index", r -> {
            JSONObject g = find(s, r.get("data_id"));
            return g == null ? Server.fail("商品不存在") : detail(s, g, r);
        });
        s.on("deal", "comments", r -> {
            JSONObject g = find(s, r.get("data_id"));
            if (g == null) {
                return Server.fail("商品不存在");
            }
            JSONArray dp = list(g, "dp_list");
            JSONObject reply = Server.ok(null);
            reply.put("list", abs(dp, "user_avatar", "images"));
            reply.put("dp_count", String.valueOf(dp.size()));
            JSONObject info = new JSONObject();
            info.put("avg_point", avg(dp));
            reply.put("supplier_info", info);
            return reply;
        });
        // 同类（商品或团购）里销量最高的其它 4 个
        s.on("deal", "suggest", r -> {
            JSONObject g = find(s, r.get("data_id"));
            if (g == null) {
                return Server.fail("商品不存在");
            }
            List<JSONObject> others = new ArrayList<>();
            for (Object o : s.data("goods").getJSONArray("list")) {
                if (o != g && g.getString("is_shop").equals(((JSONObject) o).getString("is_shop"))) {
                    others.add((JSONObject) o);
                }
            }
            others.sort((a, b) -> b.getIntValue("buy_count") - a.getIntValue("buy_count"));
            JSONArray rec = new JSONArray();
            for (JSONObject o : others.subList(0, Math.min(4, others.size()))) {
                JSONObject c = pick(o, "id", "name", "name_prefix", "buy_count", "is_origin", "origin");
                c.put("f_icon", abs(o.getString("icon")));
                c.put("f_current_price", fmt(o.getDoubleValue("current_price")));
                c.put("origin_price", fmt(o.getDoubleValue("origin_price")));
                rec.add(c);
            }
            JSONObject reply = Server.ok(null);
            reply.put("recommend_data", rec);
            return reply;
        });
        for (String act : new String[]{"add_collect", "del_collect"}) {
            s.on("deal", act, r -> {
                if (r.user == null) {
                    return Server.fail("请先登录");
                }
                JSONObject g = find(s, r.get("id"));
                if (g == null) {
                    return Server.fail("商品不存在");
                }
                JSONArray collects = list(g, "collects");
                collects.remove(r.user.getString("id"));
                if (act.equals("add_collect")) {
                    collects.add(r.user.getString("id"));
                }
                JSONObject reply = Server.ok(act.equals("add_collect") ? "收藏成功" : "已取消收藏");
                reply.put("is_collect", collects.contains(r.user.getString("id")) ? 1 : 0);
                reply.put("collect_count", String.valueOf(collects.size()));
                return reply;
            });
        }
        // 主商品加 relate_ids 的商品；deal_attr_stock_json 按商品 id 分组
        s.on("deal", "best_combination", r -> {
            JSONObject g = find(s, r.get("data_id"));
            if (g == null || list(g, "relate_ids").isEmpty()) {
                return Server.fail("暂无组合");
            }
            JSONObject stocks = new JSONObject();
            JSONArray goodsList = new JSONArray();
            for (Object id : g.getJSONArray("relate_ids")) {
                JSONObject o = find(s, (String) id);
                if (o != null) {
                    goodsList.add(combination(o, stocks));
                }
            }
            JSONObject relate = new JSONObject();
            relate.put("subject", combination(g, stocks));
            relate.put("goodsList", goodsList);
            JSONObject reply = Server.ok(null);
            reply.put("relate_data", relate);
            reply.put("deal_attr_stock_json", stocks.toJSONString());
            return reply;
        });
        s.on("deal", "origin", r -> {
            JSONObject g = find(s, r.get("data_id"));
            if (g == null || g.getIntValue("is_origin") != 1) {
                return Server.fail("暂无溯源信息");
            }
            JSONObject reply = Server.ok(null);
            reply.put("content", g.get("origin_content"));
            reply.put("detail_url", url(g.getString("origin_url")));
            return reply;
        });
    }

    private static JSONObject detail(Server s, JSONObject g, Server.Req r) throws ParseException {
        String id = g.getString("id");
        String price = fmt(g.getDoubleValue("current_price"));
        boolean pt = "1".equals(g.getString("is_pt"));
        boolean presell = "1".equals(g.getString("is_presell"));
        long now = System.currentTimeMillis();
        JSONObject d = (JSONObject) g.clone();
        for (String k : new String[]{"collects", "dp_list", "pt_groups", "relate_ids", "images", "origin_content", "origin_url",
                "stock", "current_price", "origin_price", "presell_end_time"}) {
            d.remove(k);
        }
        d.putAll(Server.ok(null));
        d.put("icon", abs(g.getString("icon")));
        d.put("f_images", abs(list(g, "images")));
        d.put("f_current_price", price);
        d.put("f_origin_price", fmt(g.getDoubleValue("origin_price")));
        d.put("max_bought", g.getIntValue("stock"));
        d.put("user_min_bought", "0");
        d.put("user_max_bought", g.getString("max_bought"));
        d.put("deal_attr", list(g, "deal_attr"));
        d.put("deal_attr_stock_json", list(g, "deal_attr").isEmpty() ? "" : stocks(g).toJSONString());
        d.put("in_cart", pt || presell ? 0 : 1);
        d.put("cart_num", cartNum(s, r.user));
        JSONArray collects = list(g, "collects");
        d.put("is_collect", r.user != null && collects.contains(r.user.getString("id")) ? "1" : "0");
        d.put("collect_count", String.valueOf(collects.size()));
        d.put("avg_point", list(g, "dp_list").isEmpty() ? "" : String.valueOf(avg(list(g, "dp_list"))));
        String share = url("/wap/index.php?ctl=deal&data_id=" + id);
        d.put("share_title", g.get("name"));
        d.put("share_content", g.get("brief"));
        d.put("share_img", d.get("icon"));
        d.put("share_url", share);
        d.put("json_url", URLEncoder.encode(share, UTF_8));
        d.put("user_fx_url", url(g.getString("user_fx_url")));
        if (pt) {
            d.put("end_price", price);
            d.put("pt_other_group", abs(list(g, "pt_groups"), "user_avatar"));
        }
        if (presell) {
            d.put("count_time", String.valueOf((time(g.getString("presell_end_time")) - now) / 1000));
        }
        if (g.containsKey("end_time")) {
            long end = time(g.getString("end_time"));
            d.put("now_time", String.valueOf(now / 1000));
            d.put("end_time", String.valueOf(end / 1000));
            JSONObject check = new JSONObject();
            check.put("status", end > now ? "1" : "0");
            check.put("data", end > now ? "" : "2");
            d.put("check_deal_time", check);
        }
        // 同商家的门店，本店在前；同商家其它门店的商品
        JSONArray stores = new JSONArray();
        for (Object o : s.data("store").getJSONArray("list")) {
            JSONObject st = (JSONObject) o;
            if (st.get("supplier_id").equals(g.get("supplier_id"))) {
                stores.add(st.get("id").equals(g.get("location_id")) ? 0 : stores.size(), pick(st, "id", "name", "address", "tel", "xpoint", "ypoint"));
            }
        }
        d.put("supplier_location_list", stores);
        d.put("supplier_location_count", String.valueOf(stores.size()));
        d.put("supplier_name", stores.isEmpty() ? "" : stores.getJSONObject(0).get("name"));
        JSONArray others = new JSONArray();
        JSONArray relate = new JSONArray();
        for (Object o : s.data("goods").getJSONArray("list")) {
            JSONObject og = (JSONObject) o;
            if (og != g && og.get("supplier_id").equals(g.get("supplier_id")) && !og.get("location_id").equals(g.get("location_id"))) {
                JSONObject c = pick(og, "id", "name", "icon", "buy_count");
                c.put("icon", abs(c.getString("icon")));
                c.put("current_price", fmt(og.getDoubleValue("current_price")));
                c.put("origin_price", fmt(og.getDoubleValue("origin_price")));
                others.add(c);
            }
            if (list(g, "relate_ids").contains(og.getString("id"))) {
                JSONObject c = pick(og, "id");
                c.put("f_icon_middle", abs(og.getString("icon")));
                c.put("current_price", fmt(og.getDoubleValue("current_price")));
                relate.add(c);
            }
        }
        d.put("other_location_deal", others);
        if (!relate.isEmpty()) {
            JSONObject data = new JSONObject();
            data.put("goodsList", relate);
            d.put("relate_data", data);
        }
        JSONObject cs = (JSONObject) s.data("goods").getJSONObject("custom_service").clone();
        cs.put("goodsTitle", g.get("name"));
        cs.put("goods_URL", share);
        cs.put("goodsPrice", "\uffe5" + price);
        cs.put("goods_showURL", d.get("icon"));
        cs.put("user_id", r.user == null ? "" : r.user.getString("id"));
        cs.put("user_name", r.user == null ? "" : r.user.getString("user_name"));
        d.put("custom_service_settings", cs);
        for (String k : new String[]{"settingid", "goodsTitle", "goods_URL", "goodsPrice", "goods_showURL"}) {
            d.put(k, cs.get(k));
        }
        return d;
    }

    /** A goods row of the best combination; one with specs also gets its stock map into stocks under its id. */
    private static JSONObject combination(JSONObject g, JSONObject stocks) {
        JSONObject c = pick(g, "id", "name", "icon");
        c.put("f_icon", abs(g.getString("icon")));
        c.put("icon", c.get("f_icon"));
        c.put("f_current_price", fmt(g.getDoubleValue("current_price")));
        c.put("max_bought", g.getIntValue("stock"));
        c.put("user_min_bought", "0");
        c.put("user_max_bought", g.getString("max_bought"));
        if (!list(g, "deal_attr").isEmpty()) {
            c.put("deal_attr", g.get("deal_attr"));
            stocks.put(g.getString("id"), stocks(g));
        }
        return c;
    }

    /** Price and stock of each spec combination, keyed by its attr ids sorted and joined with "_". */
    static JSONObject stocks(JSONObject g) {
        JSONObject out = new JSONObject();
        combine(g, list(g, "deal_attr"), new ArrayList<>(), out);
        return out;
    }

    private static void combine(JSONObject g, JSONArray groups, List<JSONObject> picked, JSONObject out) {
        if (picked.size() < groups.size()) {
            for (Object a : groups.getJSONObject(picked.size()).getJSONArray("attr_list")) {
                picked.add((JSONObject) a);
                combine(g, groups, picked, out);
                picked.remove(picked.size() - 1);
            }
            return;
        }
        List<Integer> ids = new ArrayList<>();
        double add = 0;
        int stock = g.getIntValue("stock");
        for (JSONObject a : picked) {
            ids.add(a.getIntValue("id"));
            add += a.getDoubleValue("price");
            stock = Math.min(stock, a.getIntValue("stock"));
        }
        Collections.sort(ids);
        StringBuilder key = new StringBuilder();
        for (Integer i : ids) {
            key.append(key.length() > 0 ? "_" : "").append(i);
        }
        JSONObject v = new JSONObject();
        v.put("attr_price", fmt(g.getDoubleValue("current_price") + add));
        v.put("stock_cfg", String.valueOf(stock));
        if (g.containsKey("pt_money")) {
            v.put("pt_money", fmt(g.getDoubleValue("pt_money") + add));
        }
        out.put(key.toString(), v);
    }

    /** What the user's cart holds (sum of the numbers of his rows in data("cart")). */
    private static int cartNum(Server s, JSONObject user) {
        int n = 0;
        for (Object o : user == null ? new JSONArray() : s.data("cart").getJSONArray("list")) {
            if (user.getString("id").equals(((JSONObject) o).getString("user_id"))) {
                n += ((JSONObject) o).getIntValue("number");
            }
        }
        return n;
    }

    private static float avg(JSONArray comments) {
        float sum = 0;
        for (Object o : comments) {
            sum += ((JSONObject) o).getFloatValue("point");
        }
        return comments.isEmpty() ? 0 : Math.round(sum * 10 / comments.size()) / 10f;
    }

    private static String fmt(double price) {
        return BigDecimal.valueOf(price).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    /** A site path as a full address on this server. */
    private static String url(String path) {
        return path == null ? null : System.getProperty("o2o.server") + path;
    }

    private static long time(String t) throws ParseException {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(t).getTime();
    }

    private static JSONObject find(Server s, String id) {
        for (Object o : s.data("goods").getJSONArray("list")) {
            if (((JSONObject) o).getString("id").equals(id)) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    private static JSONArray list(JSONObject o, String name) {
        if (!o.containsKey(name)) {
            o.put(name, new JSONArray());
        }
        return o.getJSONArray(name);
    }
}
