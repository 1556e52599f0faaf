// Stands in for the server's door-to-door service API (ctl d2d_service): channel index with hot services and paging,
// service detail with service times, comments, collect, stock check, the filtered service list, the user's collected
// services. Services are store.json's "services" (location_ids: comma list); data/d2d.json "services" adds their
// category, stock and texts by id; d2d.json "collects" (live) holds {user_id, sid, lid}.
package server;

import static server.Server.abs;
import static server.Server.pick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.net.URLEncoder;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import static java.nio.charset.StandardCharsets.UTF_8;

class D2DApi implements Server.Area {
    /** hot-service groups per index page, comments per page */
    static final int GROUPS = 1, COMMENTS = 2;
    private static final String[] WEEK = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
    private Server s;

    @Override
    public void register(Server s) {
        this.s = s;
        s.on("d2d_service", "index", r -> {
            JSONObject d = d2d(), reply = hot(1), indexs = new JSONObject();
            for (String k : new String[]{"zt_html3", "zt_html4", "zt_html5", "zt_html6", "xzt_html"}) {
                reply.put(k, d.get(k));
            }
            reply.put("advs", abs(d.getJSONArray("advs"), "img"));
            indexs.put("list", abs(d.getJSONArray("indexs"), "img"));
            reply.put("indexs", indexs);
            // 标题: 离所给位置最近的门店所在商圈
            JSONObject near = null;
            for (Object o : s.data("store").getJSONArray("list")) {
                if (r.get("xpoint") != null && (near == null || km(r, (JSONObject) o) < km(r, near))) {
                    near = (JSONObject) o;
                }
            }
            reply.put("page_title", near == null ? d.get("page_title") : quan(near.getString("id"), false).get("name"));
            return reply;
        });
        s.on("d2d_service", "list", r -> hot(Math.max(1, num(r, "page"))));
        s.on("d2d_service", "detail", this::detail);
        s.on("d2d_service", "comments", r -> {
            List<JSONObject> list = new ArrayList<>();
            float sum = 0;
            for (Object o : d2d().getJSONArray("comments")) {
                if (((JSONObject) o).get("sid").equals(r.get("data_id"))) {
                    list.add((JSONObject) o);
                    sum += ((JSONObject) o).getFloatValue("point");
                }
            }
            JSONObject reply = page(r, "list", list, COMMENTS);
            reply.put("list", abs((List<?>) reply.get("list"), "images"));
            reply.put("dp_count", String.valueOf(list.size()));
            reply.put("avg_point", list.isEmpty() ? "0" : String.format("%.1f", sum / list.size()));
            return reply;
        });
        s.on("d2d_service", "add_collect", r -> collect(r, true));
        s.on("d2d_service", "del_collect", r -> collect(r, false));
        s.on("d2d_service", "check_stock", r -> {
            JSONObject sv = service(r.get("data_id"));
            if (sv == null || r.user == null) {
                return Server.fail(sv == null ? "服务不存在" : "请先登录");
            }
            boolean day = false, time = false;
            for (Object o : days()) {
                day |= (((JSONObject) o).get("year") + "-" + ((JSONObject) o).get("day")).equals(r.get("date"));
            }
            for (Object o : d2d().getJSONArray("times")) {
                time |= ((JSONObject) o).get("id").equals(r.get("time_id"));
            }
            if (!day || !time) {
                return Server.fail("请选择服务时间");
            }
            return sv.getIntValue("stock") > 0 ? Server.ok("可以预约") : Server.fail("该服务已约满");
        });
        s.on("d2d_service", "service_list", this::serviceList);
        s.on("d2d_service", "collect_list", this::collectList);
    }

    /** Page page of the hot services, grouped by category, best sellers first. */
    private JSONObject hot(int page) {
        List<JSONObject> groups = new ArrayList<>();
        for (Object c : d2d().getJSONArray("bcate_list")) {
            JSONArray list = new JSONArray();
            for (JSONObject sv : services()) {
                if (sv.getIntValue("cate_id") == ((JSONObject) c).getIntValue("id")) {
                    JSONObject x = pick(sv, "id", "location_id", "current_price");
                    x.put("img", abs(sv.getString("service_img")));
                    x.put("vs_name", sv.get("name"));
                    x.put("location_name", store(sv.getString("location_id")).get("name"));
                    list.add(x);
                }
            }
            if (!list.isEmpty()) {
                JSONObject g = pick((JSONObject) c, "name");
                g.put("list", list);
                groups.add(g);
            }
        }
        JSONObject reply = page(page, "service_list", groups, GROUPS);
        reply.putAll(reply.getJSONObject("page"));
        reply.put("has_next", page < reply.getIntValue("page_total") ? 1 : 0);
        return reply;
    }

    private Object detail(Server.Req r) {
        JSONObject sv = service(r.get("data_id"));
        if (sv == null) {
            return Server.fail("服务不存在或已删除");
        }
        String id = sv.getString("id"), lid = location(sv, r.get("location_id"));
        JSONObject st = store(lid), reply = Server.ok(null), collect = collects(r, id);
        JSONObject info = pick(sv, "id", "name", "tags", "current_price", "origin_price", "buy_count", "pc_notice", "phone_description", "subscription");
        String share = System.getProperty("o2o.server") + "/wap/index.php?ctl=d2d_service&data_id=" + id + "&location_id=" + lid;
        info.put("imgs", abs(sv.containsKey("imgs") ? (List<?>) sv.get("imgs") : Arrays.asList(sv.get("service_img"))));
        info.put("share_url", share);
        info.put("json_url", URLEncoder.encode(share, UTF_8));
        info.put("share_title", sv.get("name"));
        info.put("share_content", st.get("name") + " \u00A5" + sv.get("current_price"));
        info.put("share_img", abs(sv.getString("service_img")));
        reply.put("service_info", info);
        reply.put("location_info", pick(st, "id", "name", "address", "tel"));
        // 同类项目: 同一大类; 推荐: 同一门店的其他类服务
        JSONArray cate = new JSONArray(), recommend = new JSONArray();
        for (JSONObject o : services()) {
            if (o.getIntValue("cate_id") == sv.getIntValue("cate_id")) {
                JSONObject b = pick(o, "id", "name", "current_price");
                b.put("selected", o.get("id").equals(id));
                cate.add(b);
            } else if (locations(o).contains(lid)) {
                recommend.add(pick(o, "id", "name", "service_img", "current_price", "origin_price", "buy_count"));
            }
        }
        reply.put("cate_service", cate);
        reply.put("recommend_service", abs(recommend, "service_img"));
        reply.put("time_choose", days());
        reply.put("promotes_list", sv.get("promotes"));
        reply.put("notes", sv.get("notes"));
        reply.put("set_meal", sv.get("set_meal"));
        reply.put("supplier_location_count", String.valueOf(locations(sv).size()));
        reply.put("settingid", d2d().get("settingid"));
        reply.put("is_collect", collect.getString("is_collect"));
        reply.put("collect_count", collect.get("collect_count"));
        return reply;
    }

    /** The next days from today with the service time slots; today's dateType is "1". */
    private JSONArray days() {
        JSONArray days = new JSONArray();
        for (int i = 0; i < d2d().getIntValue("days"); i++) {
            LocalDate d = LocalDate.now().plusDays(i);
            JSONObject day = new JSONObject();
            day.put("year", String.valueOf(d.getYear()));
            day.put("day", String.format("%02d-%02d", d.getMonthValue(), d.getDayOfMonth()));
            day.put("weekday", WEEK[d.getDayOfWeek().getValue() - 1]);
            day.put("dateType", i == 0 ? "1" : "0");
            day.put("list", JSON.parseArray(d2d().getString("times")));
            days.add(day);
        }
        return days;
    }

    private Object collect(Server.Req r, boolean add) {
        JSONObject sv = service(r.get("id"));
        if (sv == null || r.user == null) {
            return Server.fail(sv == null ? "服务不存在" : "请先登录");
        }
        String id = sv.getString("id");
        JSONArray collects = d2d().getJSONArray("collects");
        collects.removeIf(o -> own(r, (JSONObject) o) && ((JSONObject) o).get("sid").equals(id));
        if (add) {
            JSONObject c = new JSONObject();
            c.put("user_id", r.user.get("id"));
            c.put("sid", id);
            c.put("lid", location(sv, r.get("location_id")));
            collects.add(c);
        }
        JSONObject reply = Server.ok(add ? "收藏成功" : "已取消收藏");
        reply.putAll(collects(r, id));
        return reply;
    }

    /** is_collect (for the signed-in user) and collect_count of service id. */
    private JSONObject collects(Server.Req r, String id) {
        int count = 0, mine = 0;
        for (Object o : d2d().getJSONArray("collects")) {
            if (((JSONObject) o).get("sid").equals(id)) {
                count++;
                mine |= own(r, (JSONObject) o) ? 1 : 0;
            }
        }
        JSONObject c = new JSONObject();
        c.put("is_collect", mine);
        c.put("collect_count", String.valueOf(count));
        return c;
    }

    /** Stores offering services of the filter (cate_id, small_id, qid; 0 = any), by rating or distance. */
    private Object serviceList(Server.Req r) {
        int cate = num(r, "cate_id"), small = num(r, "small_id"), qid = num(r, "qid");
        List<JSONObject> rows = new ArrayList<>();
        for (Object o : s.data("store").getJSONArray("list")) {
            JSONObject st = (JSONObject) o;
            String lid = st.getString("id");
            JSONArray list = new JSONArray();
            for (JSONObject sv : services()) {
                if (locations(sv).contains(lid) && (cate == 0 || sv.getIntValue("cate_id") == cate) && (small == 0 || sv.getIntValue("small_id") == small)) {
                    JSONObject b = pick(sv, "id", "name", "current_price");
                    b.put("location_id", lid);
                    list.add(b);
                }
            }
            if (!list.isEmpty() && (qid == 0 || quan(lid, false).getIntValue("id") == qid || quan(lid, true).getIntValue("id") == qid)) {
                JSONObject row = pick(st, "avg_point", "open_store_payment");
                row.put("location_name", st.get("name"));
                row.put("area_name", quan(lid, false).get("name"));
                row.put("km", km(r, st));
                row.put("distance", r.get("xpoint") == null ? "" : String.format("%.1fkm", km(r, st)));
                row.put("list", list);
                rows.add(row);
            }
        }
        rows.sort("distance".equals(r.get("order_type")) ? Comparator.comparingDouble(o -> o.getDoubleValue("km"))
                : Comparator.comparingDouble(o -> -o.getDoubleValue("avg_point")));
        JSONObject reply = Server.ok(null);
        reply.put("location_list", rows);
        reply.put("bcate_list", d2d().get("bcate_list"));
        reply.put("quan_list", d2d().get("quan_list"));
        return reply;
    }

    /** The user's collected services; tabs: 全部 and the categories collected, tab filters by one. */
    private Object collectList(Server.Req r) {
        if (r.user == null) {
            return Server.fail("请先登录");
        }
        List<String> tabs = new ArrayList<>(Arrays.asList("全部"));
        JSONArray list = new JSONArray(), arr = new JSONArray();
        for (Object o : d2d().getJSONArray("collects")) {
            JSONObject c = (JSONObject) o, sv = service(c.getString("sid")), st = store(c.getString("lid"));
            if (!own(r, c) || sv == null) {
                continue;
            }
            String name = "";
            for (Object b : d2d().getJSONArray("bcate_list")) {
                name = ((JSONObject) b).getIntValue("id") == sv.getIntValue("cate_id") ? ((JSONObject) b).getString("name") : name;
            }
            if (!tabs.contains(name)) {
                tabs.add(name);
            }
            if (r.get("tab") == null || "全部".equals(r.get("tab")) || name.equals(r.get("tab"))) {
                JSONObject k = pick(sv, "buy_count", "current_price", "origin_price");
                k.put("sid", sv.get("id"));
                k.put("lid", st.get("id"));
                k.put("sname", sv.get("name"));
                k.put("lname", st.get("name"));
                k.put("format_service_img", abs(sv.getString("service_img")));
                k.put("avg_point", st.get("avg_point"));
                list.add(k);
            }
        }
        for (String t : tabs) {
            JSONObject tab = new JSONObject();
            tab.put("name", t);
            arr.add(tab);
        }
        JSONObject reply = Server.ok(null);
        reply.put("collect_arr", arr);
        reply.put("list", list);
        return reply;
    }

    private JSONObject d2d() {
        return s.data("d2d");
    }

    /** store.json's services with their d2d.json data, best sellers first. */
    private List<JSONObject> services() {
        List<JSONObject> list = new ArrayList<>();
        for (Object o : s.data("store").getJSONArray("services")) {
            JSONObject sv = ((JSONObject) o).clone();
            JSONObject extra = d2d().getJSONObject("services").getJSONObject(sv.getString("id"));
            if (extra != null) {
                sv.putAll(extra);
            }
            list.add(sv);
        }
        list.sort(Comparator.comparingInt(o -> -o.getIntValue("buy_count")));
        return list;
    }

    private JSONObject service(String id) {
        for (JSONObject sv : services()) {
            if (sv.getString("id").equals(id)) {
                return sv;
            }
        }
        return null;
    }

    private JSONObject store(String id) {
        for (Object o : s.data("store").getJSONArray("list")) {
            if (((JSONObject) o).getString("id").equals(id)) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    private static List<String> locations(JSONObject sv) {
        return Arrays.asList(sv.getString("location_ids").split(","));
    }

    /** location_id when the service is offered there, else the service's own store. */
    private static String location(JSONObject sv, String location_id) {
        return locations(sv).contains(location_id) ? location_id : sv.getString("location_id");
    }

    /** The store's business area (quan_list sub entry), or with district the district holding it. */
    private JSONObject quan(String store_id, boolean district) {
        int sub = d2d().getJSONObject("store_quan").getIntValue(store_id);
        for (Object q : d2d().getJSONArray("quan_list")) {
            for (Object o : ((JSONObject) q).getJSONArray("quan_sub")) {
                if (((JSONObject) o).getIntValue("id") == sub) {
                    return (JSONObject) (district ? q : o);
                }
            }
        }
        return new JSONObject();
    }

    private static boolean own(Server.Req r, JSONObject collect) {
        return r.user != null && String.valueOf(r.user.get("id")).equals(String.valueOf(collect.get("user_id")));
    }

    /** Distance in km from the request's xpoint/ypoint (longitude/latitude) to the store; 0 without them. */
    private static double km(Server.Req r, JSONObject st) {
        if (r.get("xpoint") == null) {
            return 0;
        }
        double la1 = Math.toRadians(Double.parseDouble(r.get("ypoint"))), la2 = Math.toRadians(st.getDoubleValue("ypoint"));
        double dl = Math.toRadians(st.getDoubleValue("xpoint") - Double.parseDouble(r.get("xpoint")));
        return 6371 * Math.acos(Math.min(1, Math.sin(la1) * Math.sin(la2) + Math.cos(la1) * Math.cos(la2) * Math.cos(dl)));
    }

    private static int num(Server.Req r, String key) {
        return r.get(key) == null ? 0 : Integer.parseInt(r.get(key));
    }


    private static JSONObject page(Server.Req r, String key, List<JSONObject> list, int size) {
        return page(Math.max(1, num(r, "page")), key, list, size);
    }

    /** Page p of list (size items each) under key, with page {page, page_total}. */
    private static JSONObject page(int p, String key, List<JSONObject> list, int size) {
        JSONObject reply = Server.ok(null), page = new JSONObject();
        page.put("page", p);
        page.put("page_total", (list.size() + size - 1) / size);
        reply.put(key, list.subList(Math.min(list.size(), (p - 1) * size), Math.min(list.size(), p * size)));
        reply.put("page", page);
        return reply;
    }
}
