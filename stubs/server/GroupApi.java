// Stands in for the server's group-buy (ctl pt), pre-sell (presell), group-purchase index (tuan) and mall index (shop) API.
// Group-buy goods are goods.json's is_pt goods, their open groups its pt_groups (CART fills them: a paid order with a
// pt_group_id takes a place); a group's members are its head and the users of the other paid orders in it. Pre-sell goods are
// the is_presell goods; group deals are the goods that store.json's tuan_ids name, by user.json's goods_cate category.
// data/group.json: page_size, pt_cate (channel categories), pt_rule, and the banners/menus of presell, tuan and shop.
package server;

import static server.Server.abs;
import static server.Server.num;
import static server.Server.obj;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

class GroupApi implements Server.Area {
    private Server s;

    @Override
    public void register(Server server) {
        s = server;
        s.on("pt", "index", r -> {
            List<JSONObject> cells = new ArrayList<>();
            for (JSONObject g : goods("is_pt")) {
                cells.add(obj("deal_id", g.get("id"), "name", g.get("name"), "name_prefix", g.get("name_prefix"), "icon", abs(g.getString("icon")),
                        "pt_money", g.get("pt_money"), "buy_count", g.get("buy_count"), "is_origin", g.get("is_origin"), "origin", g.get("origin")));
            }
            JSONObject reply = page(r, cells, "list");
            JSONArray cates = new JSONArray();
            for (Object o : group().getJSONArray("pt_cate")) {
                JSONObject c = (JSONObject) ((JSONObject) o).clone();
                c.put("url", abs(c.getString("url")));
                cates.add(c);
            }
            reply.put("cate_info", cates);
            reply.put("page_title", "拼团");
            return reply;
        });
        s.on("pt", "detail", r -> {
            JSONObject g = null, group = null;
            for (JSONObject o : goods("is_pt")) {
                g = o.getString("id").equals(r.get("data_id")) ? o : g;
            }
            if (g == null) {
                return Server.fail("拼团商品不存在");
            }
            JSONArray others = new JSONArray(), heads = new JSONArray();
            for (Object o : g.getJSONArray("pt_groups") == null ? new JSONArray() : g.getJSONArray("pt_groups")) {
                JSONObject p = (JSONObject) o;
                if (p.getString("id").equals(r.get("pt_group_id"))) {
                    group = p;
                } else if (p.getIntValue("pt_less_user_number") > 0 && p.getLongValue("pt_count_time") > 0) {
                    others.add(p);
                }
            }
            int less = group == null ? 0 : group.getIntValue("pt_less_user_number");
            long time = group == null ? 0 : group.getLongValue("pt_count_time");
            if (group != null) {
                heads.add(obj("user_avatar", abs(group.getString("user_avatar")), "is_pt_head", "1"));
                for (Object o : s.data("order").getJSONArray("list")) {
                    JSONObject order = (JSONObject) o;
                    // the head's own order stands for the head, listed first
                    for (Object d : order.getIntValue("pay_status") == 1 && !order.getString("id").equals(group.getString("order_id")) ? order.getJSONArray("deals") : new JSONArray()) {
                        if (g.getString("id").equals(((JSONObject) d).getString("deal_id")) && group.getString("id").equals(((JSONObject) d).getString("pt_group_id"))) {
                            heads.add(obj("user_avatar", abs(s.user(order.getString("user_id")).getString("user_avatar"))));
                        }
                    }
                }
                for (int i = 0; i < less; i++) {
                    heads.add(new JSONObject()); // 空位
                }
            }
            // 1 进行中可参团，2 已满员，0 已结束（或没有这个团）：后两种可再次开团
            int status = group == null || time <= 0 ? 0 : less <= 0 ? 2 : 1;
            JSONArray attrs = g.getJSONArray("deal_attr") == null ? new JSONArray() : g.getJSONArray("deal_attr");
            JSONObject reply = obj("id", g.get("id"), "name", g.get("name"), "icon", abs(g.getString("icon")), "is_presell", "0",
                    "deal_attr", attrs, "deal_attr_stock_json", attrs.isEmpty() ? "" : GoodsApi.stocks(g).toJSONString(),
                    "f_current_price", g.get("pt_money"), "user_min_bought", "0", "user_max_bought", g.getString("max_bought"), "max_bought", g.get("stock"),
                    "pt_money", g.get("pt_money"), "pt_buy_count", g.get("buy_count"), "pt_success_user_limit", g.get("pt_success_user_limit"),
                    "pt_cut_money", String.format("%.2f", g.getDoubleValue("current_price") - g.getDoubleValue("pt_money")),
                    "pt_less_user_number", String.valueOf(less), "pt_rule", group().get("pt_rule"), "pt_group_id", group == null ? 0 : group.getIntValue("id"),
                    "pt_count_time", time, "check_pt_status", status, "check_pt_type", 0, "check_pt_msg", status == 2 ? "拼团成功，该团已满员" : status == 0 ? "拼团已结束" : "",
                    "pt_group_list_img", heads, "pt_other_group", abs(others, "user_avatar"));
            reply.putAll(Server.ok(null));
            return reply;
        });
        s.on("presell", "index", r -> {
            JSONObject reply = presell(r);
            reply.putAll(group().getJSONObject("presell"));
            for (String k : new String[]{"advs", "advs2"}) {
                reply.put(k, abs(reply.getJSONArray(k), "img"));
            }
            return reply;
        });
        s.on("presell", "list", this::presell);
        s.on("tuan", "index", r -> {
            JSONObject reply = Server.ok(null), seed = group().getJSONObject("tuan");
            reply.put("advs", abs(seed.getJSONArray("advs"), "img"));
            reply.put("indexs", abs(seed.getJSONArray("indexs"), "img"));
            JSONArray deals = new JSONArray(), cates = new JSONArray();
            Set<Integer> cateIds = new LinkedHashSet<>();
            for (JSONObject g : tuan(-1)) {
                deals.add(obj("id", g.get("id"), "name", g.get("name"), "f_icon_v1", abs(g.getString("icon")), "brief", g.get("brief"),
                        "buy_count", g.get("buy_count"), "current_price", g.get("current_price"), "origin_price", g.get("origin_price")));
                cateIds.add(cate(g));
            }
            for (Object o : s.data("user").getJSONArray("cate")) {
                if (cateIds.contains(((JSONObject) o).getInteger("id"))) {
                    cates.add(obj("id", ((JSONObject) o).get("id"), "name", ((JSONObject) o).get("name")));
                }
            }
            reply.put("deal_list", deals);
            reply.put("recommend_deal_cate", cates);
            return reply;
        });
        // 某分类的团购
        s.on("tuan", "list", r -> {
            List<JSONObject> cells = new ArrayList<>();
            for (JSONObject g : tuan(num(r.get("cate_id")))) {
                cells.add(obj("id", g.getIntValue("id"), "name", g.get("name"), "f_icon", abs(g.getString("icon")), "buy_count", g.get("buy_count"),
                        "current_price_format", "¥" + g.get("current_price"), "origin_price_format", "¥" + g.get("origin_price")));
            }
            return page(r, cells, "deal_list");
        });
        s.on("shop", "index", r -> {
            JSONObject reply = (JSONObject) group().getJSONObject("shop").clone();
            JSONArray advs2 = new JSONArray();
            for (Object o : reply.getJSONArray("advs2")) {
                JSONObject a = (JSONObject) ((JSONObject) o).clone(), data = (JSONObject) a.getJSONObject("data").clone();
                data.put("url", abs(data.getString("url")));
                a.put("data", data);
                advs2.add(a);
            }
            reply.put("advs2", advs2);
            for (String k : new String[]{"advs", "advs2", "indexs"}) {
                reply.put(k, abs(reply.getJSONArray(k), "img"));
            }
            reply.putAll(Server.ok(null));
            return reply;
        });
    }

    /** A page of the pre-sell goods: page, has_next, deal_list. */
    private JSONObject presell(Server.Req r) {
        List<JSONObject> cells = new ArrayList<>();
        for (JSONObject g : goods("is_presell")) {
            cells.add(obj("id", g.get("id"), "name", g.get("name"), "name_prefix", g.get("name_prefix"), "f_icon_v1", abs(g.getString("icon")),
                    "buy_count", g.get("buy_count"), "current_price", g.get("current_price"), "origin_price", g.get("origin_price"), "is_presell", "1"));
        }
        JSONObject reply = page(r, cells, "deal_list");
        JSONObject p = reply.getJSONObject("page");
        reply.put("page", p.getIntValue("page"));
        reply.put("has_next", p.getIntValue("page") < p.getIntValue("page_total") ? 1 : 0);
        return reply;
    }

    /** The goods whose flag ("is_pt", "is_presell") is "1". */
    private List<JSONObject> goods(String flag) {
        List<JSONObject> list = new ArrayList<>();
        for (Object o : s.data("goods").getJSONArray("list")) {
            if ("1".equals(((JSONObject) o).getString(flag))) {
                list.add((JSONObject) o);
            }
        }
        return list;
    }

    /** The stores' group deals (tuan_ids), of category cate (-1 any). */
    private List<JSONObject> tuan(int cate) {
        List<JSONObject> list = new ArrayList<>();
        for (Object st : s.data("store").getJSONArray("list")) {
            for (Object id : ((JSONObject) st).getJSONArray("tuan_ids")) {
                for (Object o : s.data("goods").getJSONArray("list")) {
                    JSONObject g = (JSONObject) o;
                    if (g.getString("id").equals(id) && !list.contains(g) && (cate < 0 || cate(g) == cate)) {
                        list.add(g);
                    }
                }
            }
        }
        return list;
    }

    private int cate(JSONObject g) {
        JSONObject c = s.data("user").getJSONObject("goods_cate").getJSONObject(g.getString("id"));
        return c == null ? 0 : c.getIntValue("cate_id");
    }

    private JSONObject group() {
        return s.data("group");
    }

    /** Page r.page of list (group.json page_size a page) under key, with page {page, page_total}. */
    private JSONObject page(Server.Req r, List<JSONObject> list, String key) {
        int size = group().getIntValue("page_size"), total = Math.max(1, (list.size() + size - 1) / size);
        int page = Math.max(1, num(r.get("page")));
        JSONObject reply = Server.ok(null);
        reply.put(key, list.subList(Math.min(list.size(), (page - 1) * size), Math.min(list.size(), page * size)));
        reply.put("page", obj("page", page, "page_total", total));
        return reply;
    }
}
