// Stands in for the server's store API (ctl store): store pages and their tabs, goods/service/group-deal lists,
// branches and comments, from data/store.json and the goods of data/goods.json (by location_id).
package server;

import static server.Server.abs;
import static server.Server.pick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import static java.nio.charset.StandardCharsets.UTF_8;

class StoreApi implements Server.Area {
    static final int PAGE_SIZE = 4;
    private Server s;

    @Override
    public void register(Server s) {
        this.s = s;
        s.on("store", "index", r -> detail(r, false));
        s.on("store", "tab", r -> detail(r, true));
        s.on("store", "tab_goods", r -> page(r, "deal_list", goods(r.get("data_id"))));
        s.on("store", "tab_tuan", r -> page(r, "tuan_list", tuan(store(r.get("data_id")))));
        s.on("store", "tab_event", r -> page(r, "event_list", at("event", r.get("data_id"))));
        s.on("store", "tab_service", r -> page(r, "service_info", of("services", "location_id", r.get("data_id"))));
        s.on("store", "goods_list", r -> {
            JSONObject store = store(r.get("data_id"));
            if (store == null) {
                return Server.fail("门店不存在");
            }
            int small = r.get("small_id") == null ? 0 : Integer.parseInt(r.get("small_id"));
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject g : goods(store.getString("id"))) {
                JSONArray cate = s.data("store").getJSONObject("goods_cate").getJSONArray(g.getString("id"));
                if (small == 0 || cate != null && cate.contains(small)) {
                    list.add(g);
                }
            }
            JSONObject reply = page(r, "deal_list", sort(list, r.get("order_type")));
            reply.put("cate_list", s.data("store").get("cates"));
            reply.put("page_title", store.get("name"));
            return reply;
        });
        s.on("store", "service_list", r -> {
            JSONObject store = store(r.get("location_id"));
            if (store == null) {
                return Server.fail("门店不存在");
            }
            JSONObject reply = page(r, "service_info", sort(of("services", "location_id", store.getString("id")), r.get("order_type")));
            reply.put("page_title", store.getString("name") + "的服务");
            return reply;
        });
        s.on("store", "tuan_list", r -> {
            JSONObject store = store(r.get("data_id"));
            if (store == null) {
                return Server.fail("门店不存在");
            }
            JSONObject reply = Server.ok(null);
            reply.put("tuan_list", tuan(store));
            reply.put("page_title", store.getString("name") + "的团购");
            return reply;
        });
        s.on("store", "comments", r -> {
            JSONObject store = store(r.get("data_id"));
            if (store == null) {
                return Server.fail("门店不存在");
            }
            List<JSONObject> comments = of("comments", "store_id", store.getString("id"));
            JSONObject reply = page(r, "dp_list", comments);
            reply.put("page_title", "全部评价(" + comments.size() + ")");
            JSONObject supplier = new JSONObject();
            supplier.put("avg_point", store.get("avg_point"));
            reply.put("supplier_info", supplier);
            return reply;
        });
        // 适用门店: 活动(type event)、优惠券、服务的门店; 商品的商家的全部门店
        s.on("store", "location_list", r -> {
            String id = r.get("data_id");
            JSONObject owner;
            if ("event".equals(r.get("type"))) {
                owner = find(s.data("event").getJSONArray("list"), id);
            } else {
                owner = find(s.data("goods").getJSONArray("list"), id);
                owner = owner != null ? owner : find(s.data("store").getJSONArray("services"), id);
                owner = owner != null ? owner : find(s.data("youhui").getJSONArray("list"), id);
            }
            JSONArray list = new JSONArray();
            for (Object o : s.data("store").getJSONArray("list")) {
                Object sid = ((JSONObject) o).get("id"), ids = owner == null ? null : owner.get("location_ids");
                if (owner != null && (owner.containsKey("supplier_id") ? owner.get("supplier_id").equals(((JSONObject) o).get("supplier_id"))
                        : ids instanceof JSONArray ? ((JSONArray) ids).contains(sid) : Arrays.asList(((String) ids).split(",")).contains(sid))) {
                    list.add(o);
                }
            }
            JSONObject reply = Server.ok(null);
            reply.put("supplier_location_list", abs(list, "preview", "store_banner"));
            return reply;
        });
    }

    /** Store page (old page: with its lists, comments and other branches; tab page: counts only). */
    private JSONObject detail(Server.Req r, boolean tab) {
        JSONObject store = store(r.get("data_id"));
        if (store == null) {
            return Server.fail("门店不存在");
        }
        String id = store.getString("id");
        JSONObject info = (JSONObject) store.clone();
        info.put("preview", abs(store.getString("preview")));
        info.put("store_banner", abs(store.getString("store_banner")));
        info.put("json_url", URLEncoder.encode(System.getProperty("o2o.server") + "/wap/index.php?ctl=store&data_id=" + id, UTF_8));
        JSONObject reply = Server.ok(null);
        reply.put("page_title", store.get("name"));
        reply.put("store_info", info);
        List<JSONObject> coupons = new ArrayList<>();
        for (JSONObject c : at("youhui", id)) {
            // 面额、门槛只有本店的券有 (store.json 的 youhui)
            JSONObject amount = s.data("store").getJSONObject("youhui").getJSONObject(c.getString("id"));
            if (amount != null) {
                c.putAll(amount);
                c.put("use_end_time", c.remove("format_expire"));
                coupons.add(c);
            }
        }
        reply.put("youhui_list", coupons);
        List<JSONObject> deals = goods(id), tuan = tuan(store), events = at("event", id), services = of("services", "location_id", id);
        reply.put("deal_count", deals.size());
        reply.put("tuan_count", tuan.size());
        reply.put("event_count", events.size());
        reply.put("service_info_count", services.size());
        if (!tab) {
            reply.put("deal_list", deals);
            reply.put("tuan_list", tuan);
            reply.put("event_list", events);
            reply.put("service_info", services);
            reply.put("dp_list", of("comments", "store_id", id));
            JSONArray others = new JSONArray();
            for (Object o : s.data("store").getJSONArray("list")) {
                if (o != store && store.get("supplier_id").equals(((JSONObject) o).get("supplier_id"))) {
                    others.add(o);
                }
            }
            reply.put("other_supplier_location", abs(others, "preview", "store_banner"));
        }
        return reply;
    }

    /** The requested page of list, PAGE_SIZE items each, with page {page, page_total}. */
    private static JSONObject page(Server.Req r, String key, List<JSONObject> list) {
        int p = r.get("page") == null ? 1 : Math.max(1, Integer.parseInt(r.get("page")));
        JSONObject page = new JSONObject();
        page.put("page", p);
        page.put("page_total", (list.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        JSONObject reply = Server.ok(null);
        reply.put(key, list.subList(Math.min(list.size(), (p - 1) * PAGE_SIZE), Math.min(list.size(), p * PAGE_SIZE)));
        reply.put("page", page);
        return reply;
    }

    /** order_type buy_count: best sellers first; price_asc / price_desc: by current price. */
    private static List<JSONObject> sort(List<JSONObject> list, String order) {
        Comparator<JSONObject> c = "buy_count".equals(order) ? Comparator.comparingInt(g -> -g.getIntValue("buy_count"))
                : Comparator.comparingDouble(g -> g.getDoubleValue("current_price"));
        if (order != null) {
            list.sort("price_desc".equals(order) ? c.reversed() : c);
        }
        return list;
    }

    private JSONObject store(String id) {
        return find(s.data("store").getJSONArray("list"), id);
    }

    private static JSONObject find(JSONArray list, String id) {
        for (Object o : list) {
            if (((JSONObject) o).getString("id").equals(id)) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    /** Copies of the records of store.json's array name whose key is value, their pictures' paths made absolute. */
    private List<JSONObject> of(String name, String key, String value) {
        List<JSONObject> list = new ArrayList<>();
        for (Object o : s.data("store").getJSONArray(name)) {
            if (((JSONObject) o).get(key).equals(value)) {
                list.add((JSONObject) o);
            }
        }
        return abs(list, "service_img", "images").toJavaList(JSONObject.class);
    }

    /** Records (id, name) of data/name.json whose location_ids hold the store location_id. */
    private List<JSONObject> at(String name, String location_id) {
        List<JSONObject> list = new ArrayList<>();
        for (Object o : s.data(name).getJSONArray("list")) {
            if (((JSONObject) o).getJSONArray("location_ids").contains(location_id)) {
                list.add(pick((JSONObject) o, "id", "name", "format_expire"));
            }
        }
        return list;
    }

    /** The goods of a store as the goods cells read them. */
    private List<JSONObject> goods(String location_id) {
        List<JSONObject> list = new ArrayList<>();
        for (Object o : s.data("goods").getJSONArray("list")) {
            if (((JSONObject) o).get("location_id").equals(location_id)) {
                list.add(cell((JSONObject) o));
            }
        }
        return list;
    }

    /** The store's group deals: the goods its tuan_ids name. */
    private List<JSONObject> tuan(JSONObject store) {
        List<JSONObject> list = new ArrayList<>();
        for (Object id : store == null ? new JSONArray() : store.getJSONArray("tuan_ids")) {
            JSONObject g = find(s.data("goods").getJSONArray("list"), (String) id);
            if (g != null) {
                list.add(cell(g));
            }
        }
        return list;
    }

    private static JSONObject cell(JSONObject g) {
        JSONObject cell = pick(g, "id", "name", "current_price", "origin_price", "buy_count", "is_presell");
        cell.put("f_icon", abs(g.getString("icon")));
        cell.put("f_icon_v1", cell.get("f_icon"));
        return cell;
    }
}
