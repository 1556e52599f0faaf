// Stands in for the server's event and coupon API (ctl event, youhui): details, sign-up, receiving, collect,
// graphic details and paged comments, from data/event.json and data/youhui.json; their shops are in data/store.json.
// Live records gain: signups [{user_id, field {field id: value}}], receives [{user_id, date}], collects [user id].
package server;

import static server.Server.abs;
import static server.Server.pick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

class EventApi implements Server.Area {
    static final int PAGE_SIZE = 4;
    /** youhui index status (CouponDetailsActivity): 0 login, 1 ended, 2 not started, 3 sold out, 4 daily limit, 5 experience, 6 score, 9 can receive */
    private static final String[] REFUSED = {"请先登录", "领取已结束", "未开始", "已抢光", "今日已领完", "经验值不足", "积分不足"};

    @Override
    public void register(Server s) {
        for (String ctl : new String[]{"event", "youhui"}) {
            s.on(ctl, "add_collect", r -> collect(s, ctl, r, true));
            s.on(ctl, "del_collect", r -> collect(s, ctl, r, false));
            s.on(ctl, "comments", r -> {
                JSONObject o = find(s, ctl, r.get("data_id"));
                return o == null ? Server.fail("不存在") : comments(list(o, "dp_list"), r.get("page"));
            });
        }
        s.on("event", "index", r -> {
            JSONObject e = find(s, "event", r.get("data_id"));
            if (e == null) {
                return Server.fail("活动不存在");
            }
            JSONObject reply = detail(e, r);
            reply.put("page_title", "活动详情");
            reply.put("supplier_location_list", stores(s, e));
            JSONObject mine = signup(e, r.user);
            JSONArray fields = new JSONArray();
            for (Object o : e.getJSONArray("fields")) {
                JSONObject f = (JSONObject) ((JSONObject) o).clone();
                f.put("value", mine == null ? "" : mine.getJSONObject("field").getString(f.getString("id")));
                fields.add(f);
            }
            JSONObject info = pick(e, "id", "name", "img", "address", "total_count", "submit_count", "score_limit", "point_limit");
            info.put("img", abs(e.getString("img")));
            info.put("supplier_info_name", "");
            info.put("submit_end_time_format", e.get("submit_end_time"));
            info.put("event_begin_time_format", e.get("event_begin_time"));
            info.put("event_end_time_format", e.get("event_end_time"));
            info.put("avg_point", avg(list(e, "dp_list")));
            info.put("event_fields", fields);
            share(info, e.getString("name"), e.getString("address"), e.getString("img"), r, "event", e);
            reply.put("event_info", info);
            String why = refusal(e, r.user);
            JSONObject submit = new JSONObject();
            // 已报名：有报名项时可修改 (2)，没有时不能再报
            submit.put("status", mine != null ? (fields.isEmpty() ? 0 : 2) : why == null ? 1 : 0);
            submit.put("info", mine != null ? (fields.isEmpty() ? "已报名" : "修改报名信息") : why == null ? "立即报名" : why);
            reply.put("submit", submit);
            return reply;
        });
        s.on("event", "signup", r -> {
            JSONObject e = find(s, "event", r.get("id"));
            if (e == null) {
                return Server.fail("活动不存在");
            }
            JSONObject mine = signup(e, r.user);
            JSONArray fields = e.getJSONArray("fields");
            if (mine != null && fields.isEmpty()) {
                return Server.fail("您已报名，请勿重复报名");
            }
            String why = mine == null ? refusal(e, r.user) : null;
            if (why != null) {
                return Server.fail(why);
            }
            JSONObject values = r.get("field") == null ? new JSONObject() : JSON.parseObject(r.get("field"));
            for (Object o : fields) {
                JSONObject f = (JSONObject) o;
                String v = values.getString(f.getString("id"));
                JSONArray scope = f.getJSONArray("value_scope");
                if (v == null || v.trim().isEmpty() || scope != null && !scope.contains(v)) {
                    return Server.fail("请填写" + f.getString("field_show_name"));
                }
            }
            if (mine != null) {
                mine.put("field", values);
                return Server.ok("报名信息已修改");
            }
            mine = new JSONObject();
            mine.put("user_id", uid(r.user));
            mine.put("field", values);
            list(e, "signups").add(mine);
            e.put("submit_count", e.getIntValue("submit_count") + 1);
            r.user.put("user_score", r.user.getIntValue("user_score") - e.getIntValue("score_limit"));
            return Server.ok("报名成功");
        });
        s.on("event", "graphic_detail", r -> {
            JSONObject e = find(s, "event", r.get("data_id"));
            return e == null ? Server.fail("活动不存在") : with(Server.ok(null), "event_info", pick(e, "content"));
        });
        s.on("youhui", "index", r -> {
            JSONObject y = find(s, "youhui", r.get("data_id"));
            if (y == null) {
                return Server.fail("优惠券不存在");
            }
            JSONObject reply = detail(y, r);
            JSONArray stores = stores(s, y);
            reply.put("other_supplier_location", stores);
            share(reply, y.getString("name"), y.getString("format_expire"), y.getString("image_3"), r, "youhui", y);
            JSONObject info = pick(y, "name", "image_3", "total_num", "user_count", "format_expire", "score_limit", "point_limit", "user_limit");
            info.put("image_3", abs(y.getString("image_3")));
            info.put("supplier_info_name", "");
            info.put("status", status(y, r.user));
            info.put("location_count", stores.size());
            info.put("format_end_time", y.getString("end_time").isEmpty() ? "" : "领取截止：" + y.getString("end_time"));
            info.put("avg_point", avg(list(y, "dp_list")));
            reply.put("youhui_info", info);
            return reply;
        });
        s.on("youhui", "receive", r -> {
            JSONObject y = find(s, "youhui", r.get("data_id"));
            if (y == null) {
                return Server.fail("优惠券不存在");
            }
            int status = status(y, r.user);
            if (status != 9) {
                return Server.fail(REFUSED[status]);
            }
            JSONObject got = new JSONObject();
            got.put("user_id", uid(r.user));
            got.put("date", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
            list(y, "receives").add(got);
            y.put("user_count", y.getIntValue("user_count") + 1);
            r.user.put("user_score", r.user.getIntValue("user_score") - y.getIntValue("score_limit"));
            return Server.ok("领取成功");
        });
        s.on("youhui", "graphic_detail", r -> {
            JSONObject y = find(s, "youhui", r.get("data_id"));
            return y == null ? Server.fail("优惠券不存在") : with(Server.ok(null), "youhui_info", pick(y, "description"));
        });
    }

    /** One page of comments: dp_list, page {page, page_total}, supplier_info {avg_point}, page_title. */
    static JSONObject comments(JSONArray all, String pageParam) {
        int total = (all.size() + PAGE_SIZE - 1) / PAGE_SIZE;
        int page = pageParam == null ? 1 : Math.max(1, Integer.parseInt(pageParam));
        JSONObject reply = Server.ok(null);
        reply.put("page_title", "全部评价(" + all.size() + ")");
        reply.put("dp_list", abs(all.subList(Math.min((page - 1) * PAGE_SIZE, all.size()), Math.min(page * PAGE_SIZE, all.size())), "user_avatar", "images"));
        JSONObject p = new JSONObject();
        p.put("page", page);
        p.put("page_total", total);
        reply.put("page", p);
        return with(reply, "supplier_info", with(new JSONObject(), "avg_point", avg(all)));
    }

    /** Mean of the comments' points to one decimal, 0 without comments. */
    static float avg(JSONArray comments) {
        float sum = 0;
        for (Object o : comments) {
            sum += ((JSONObject) o).getFloatValue("point");
        }
        return comments.isEmpty() ? 0 : Math.round(sum * 10 / comments.size()) / 10f;
    }

    /** The parts event and coupon details share: collect state and comments (the page shows the first two). */
    private static JSONObject detail(JSONObject o, Server.Req r) {
        JSONObject reply = Server.ok(null);
        JSONArray collects = list(o, "collects");
        reply.put("is_collect", r.user != null && collects.contains(uid(r.user)) ? 1 : 0);
        reply.put("collect_count", collects.size());
        reply.put("dp_list", abs(list(o, "dp_list"), "user_avatar", "images"));
        reply.put("dp_count", list(o, "dp_list").size());
        return reply;
    }

    private static void share(JSONObject to, String title, String content, String img, Server.Req r, String ctl, JSONObject o) {
        to.put("share_title", title);
        to.put("share_content", content);
        to.put("share_img", abs(img));
        to.put("share_url", "http://" + r.ex.getRequestHeaders().getFirst("Host") + "/wap/index.php?ctl=" + ctl + "&data_id=" + o.getString("id"));
    }

    /** Why user can't sign up for event e now; null when he can. */
    private static String refusal(JSONObject e, JSONObject user) {
        if (user == null) {
            return "请先登录";
        }
        if (time(e.getString("submit_end_time")) < System.currentTimeMillis()) {
            return "报名已结束";
        }
        if (e.getIntValue("submit_count") >= e.getIntValue("total_count")) {
            return "名额已满";
        }
        if (user.getIntValue("user_point") < e.getIntValue("point_limit")) {
            return "经验值不足";
        }
        return user.getIntValue("user_score") < e.getIntValue("score_limit") ? "积分不足" : null;
    }

    private static int status(JSONObject y, JSONObject user) {
        if (user == null) {
            return 0;
        }
        long now = System.currentTimeMillis();
        if (time(y.getString("end_time")) < now) {
            return 1;
        }
        String begin = y.getString("begin_time");
        if (!begin.isEmpty() && time(begin) > now) {
            return 2;
        }
        if (y.getIntValue("user_count") >= y.getIntValue("total_num")) {
            return 3;
        }
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        int got = 0;
        for (Object o : list(y, "receives")) {
            JSONObject g = (JSONObject) o;
            if (g.get("user_id").equals(uid(user)) && today.equals(g.getString("date"))) {
                got++;
            }
        }
        if (y.getIntValue("user_limit") > 0 && got >= y.getIntValue("user_limit")) {
            return 4;
        }
        if (user.getIntValue("user_point") < y.getIntValue("point_limit")) {
            return 5;
        }
        return user.getIntValue("user_score") < y.getIntValue("score_limit") ? 6 : 9;
    }

    private static JSONObject collect(Server s, String ctl, Server.Req r, boolean add) {
        if (r.user == null) {
            return Server.fail("请先登录");
        }
        JSONObject o = find(s, ctl, r.get("id"));
        if (o == null) {
            return Server.fail("不存在");
        }
        JSONArray collects = list(o, "collects");
        collects.remove(uid(r.user));
        if (add) {
            collects.add(uid(r.user));
        }
        return Server.ok(add ? "收藏成功" : "已取消收藏");
    }

    /** Time "yyyy-MM-dd HH:mm"; an empty one (no limit) is far in the future. */
    private static long time(String t) {
        try {
            return t == null || t.isEmpty() ? Long.MAX_VALUE : new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(t).getTime();
        } catch (ParseException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static JSONArray stores(Server s, JSONObject o) {
        JSONArray stores = new JSONArray();
        for (Object id : list(o, "location_ids")) {
            stores.add(find(s, "store", String.valueOf(id)));
        }
        return abs(stores, "preview", "store_banner");
    }

    /** The user's sign-up for event e, or null. */
    private static JSONObject signup(JSONObject e, JSONObject user) {
        for (Object o : list(e, "signups")) {
            if (user != null && ((JSONObject) o).get("user_id").equals(uid(user))) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    static JSONObject find(Server s, String name, String id) {
        for (Object o : s.data(name).getJSONArray("list")) {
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

    private static String uid(JSONObject user) {
        return user.getString("id");
    }


    private static JSONObject with(JSONObject o, String key, Object value) {
        o.put(key, value);
        return o;
    }
}
