// Stands in for the server's cart, checkout, cashier, payment result and order API (ctl cart, cashier,
// payment/result, uc_order, uc_address): data/cart.json (cart rows, store coupons, red packets, addresses,
// payment methods, per-store delivery fee) and the orders in data("order"). Goods with is_shop "0" are sold as coupons.
package server;

import static server.Server.abs;
import static server.Server.money;
import static server.Server.num;
import static server.Server.obj;
import static server.Server.round;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;

/*
 * Order record, data("order").list[] (read by USER and PAY too; PAY's store-pay orders add their own fields):
 *   id int, order_sn, type "goods", user_id int, create_time (s),
 *   deals [{deal_id, name, f_icon, attr "11,12", attr_str, number int, unit_price, location_id, is_coupon 0/1,
 *           is_presell 0/1, pt_group_id (null, "0" new group, or the group joined)}],
 *   delivery_fee, total_price (goods + delivery), voucher_sn, voucher_money, score (points used), score_money,
 *   pay_price (total_price - voucher_money - score_money), pay_amount (paid so far), pay_status 0 unpaid / 1 paid,
 *   deposit_status (pre-sell: 1 deposit paid), payment_id (last external method chosen),
 *   consignee {consignee, mobile, address} or null, location_id (pick-up store) or "", memo {store id: remark},
 *   coupons [{password, qrcode}] (made on payment, one per unit of an is_coupon deal), invoice {persons, content, taxnu, title} or null.
 * Cart row, data("cart").list[]: id, user_id, deal_id, attr, number, is_effect (1 checked), pt_group_id,
 *   name/icon (kept for goods no longer sold).
 */
class CartApi implements Server.Area {
    private Server s;

    @Override
    public void register(Server server) {
        s = server;
        s.on("cart", "index", r -> {
            if (r.user == null) {
                return Server.fail("请先登录");
            }
            Map<String, JSONObject> groups = new LinkedHashMap<>();
            JSONObject disable = obj("id", "disable", "supplier_name", "失效商品", "list", new JSONArray());
            int total = 0;
            for (JSONObject row : rows(r)) {
                JSONObject g = goods(row.getString("deal_id"));
                String invalid = g == null ? "商品已下架" : stock(g, row.getString("attr")) == 0 ? "商品已售罄" : null;
                if (invalid != null) {
                    disable.getJSONArray("list").add(obj("id", row.get("id"), "deal_id", row.get("deal_id"), "name", row.get("name"),
                            "f_icon", abs(row.getString("icon")), "number", row.getString("number"), "is_effect", "0", "check_info", obj("info", invalid)));
                    continue;
                }
                String lid = g.getString("location_id");
                JSONObject group = groups.get(lid);
                if (group == null) {
                    JSONObject store = store(lid);
                    int count = 0;
                    for (JSONObject y : list("cart", "youhui")) {
                        count += lid.equals(y.getString("location_id")) ? 1 : 0;
                    }
                    groups.put(lid, group = obj("id", lid, "supplier_name", store.get("name"), "youhui_count", String.valueOf(count), "list", new JSONArray()));
                }
                JSONArray attrs = g.getJSONArray("deal_attr");
                String max = g.getString("max_bought");
                group.getJSONArray("list").add(obj("id", row.getString("id"), "deal_id", g.get("id"), "name", g.get("name"),
                        "icon", abs(g.getString("icon")), "f_icon", abs(g.getString("icon")), "attr", row.get("attr"),
                        "attr_str", attrStr(g, row.getString("attr")), "number", row.getString("number"),
                        "unit_price", money(price(g, row)), "current_price", money(base(g, row)), "is_effect", row.getString("is_effect"),
                        "deal_attr", attrs, "deal_attr_stock_json", attrs == null || attrs.isEmpty() ? null : stockJson(g).toJSONString(),
                        "user_min_bought", "1", "user_max_bought", max, "stock", stock(g, row.getString("attr")), "max_bought", max));
                total += row.getIntValue("number");
            }
            List<JSONObject> all = new ArrayList<>(groups.values());
            if (!disable.getJSONArray("list").isEmpty()) {
                all.add(disable);
            }
            JSONObject reply = Server.ok(null);
            reply.put("cart_list", all);
            reply.put("total_data", obj("total_num", String.valueOf(total)));
            return reply;
        });
        s.on("cart", "del", r -> {
            List<Integer> ids = JSON.parseArray(r.get("id"), Integer.class);
            if (r.user == null || ids == null || ids.isEmpty()) {
                return Server.fail("请选择要删除的商品");
            }
            for (JSONObject row : rows(r)) {
                if (ids.contains(row.getInteger("id"))) {
                    list("cart", "list").remove(row);
                }
            }
            return Server.ok("删除成功");
        });
        // the checked rows (number and spec as the cart shows them) go to cart/check without id
        s.on("cart", "commit", r -> {
            if (r.user == null) {
                return Server.fail("请先登录");
            }
            JSONArray select = JSON.parseArray(r.get("select")), unselect = JSON.parseArray(r.get("unselect"));
            if (select == null || select.isEmpty()) {
                return Server.fail("请选择要结算的商品");
            }
            if (r.user.getString("user_mobile") == null || r.user.getString("user_mobile").isEmpty()) {
                JSONObject reply = Server.fail("请先绑定手机号");
                reply.put("status", -2);
                return reply;
            }
            List<Runnable> changes = new ArrayList<>();
            for (int checked = 1; checked >= 0; checked--) {
                for (Object o : checked == 1 ? select : unselect == null ? new JSONArray() : unselect) {
                    JSONObject c = (JSONObject) o;
                    JSONObject row = row(r, c.getString("id"));
                    JSONObject g = row == null ? null : goods(row.getString("deal_id"));
                    if (g == null) {
                        if (checked == 1) {
                            return Server.fail("商品已失效，请刷新购物车");
                        }
                        continue;
                    }
                    String attr = c.getString("attr") == null || c.getString("attr").isEmpty() ? row.getString("attr") : sortIds(c.getString("attr"));
                    int number = c.getIntValue("number") > 0 ? c.getIntValue("number") : row.getIntValue("number");
                    if (checked == 1 && number > stock(g, attr)) {
                        return Server.fail(g.getString("name") + "库存不足");
                    }
                    final int effect = checked;
                    changes.add(() -> {
                        row.put("attr", attr);
                        row.put("number", number);
                        row.put("is_effect", effect);
                    });
                }
            }
            changes.forEach(Runnable::run);
            return Server.ok(null);
        });
        s.on("cart", "add", r -> {
            if (r.user == null) {
                return Server.fail("请先登录");
            }
            JSONObject g = goods(r.get("id"));
            if (g == null) {
                return Server.fail("商品不存在");
            }
            JSONObject picked = r.get("deal_attr") == null ? new JSONObject() : JSON.parseObject(r.get("deal_attr"));
            return add(r, g, picked, Math.max(1, num(r.get("num"))), r.get("pt_group_id"));
        });
        // best combination: one of each goods, spec per goods id
        s.on("cart", "add_batch", r -> {
            List<String> ids = JSON.parseArray(r.get("id"), String.class);
            JSONObject attrs = r.get("deal_attr") == null ? new JSONObject() : JSON.parseObject(r.get("deal_attr"));
            if (r.user == null || ids == null || ids.isEmpty()) {
                return Server.fail(r.user == null ? "请先登录" : "请选择商品");
            }
            JSONObject reply = Server.ok("加入购物车成功");
            for (String id : ids) {
                JSONObject g = goods(id);
                JSONObject one = g == null ? Server.fail("商品不存在") : add(r, g, attrs.getJSONObject(id) == null ? new JSONObject() : attrs.getJSONObject(id), 1, null);
                if (one.getIntValue("status") != 1) {
                    return one;
                }
                reply.put("cart_num", one.get("cart_num"));
            }
            return reply;
        });
        s.on("cart", "recommend", r -> {
            List<String> inCart = new ArrayList<>();
            for (JSONObject row : r.user == null ? new ArrayList<JSONObject>() : rows(r)) {
                inCart.add(row.getString("deal_id"));
            }
            List<JSONObject> goods = new ArrayList<>(list("goods", "list"));
            goods.sort((a, b) -> b.getIntValue("buy_count") - a.getIntValue("buy_count"));
            JSONArray refs = new JSONArray();
            for (JSONObject g : goods) {
                if (!inCart.contains(g.getString("id"))) {
                    refs.add(obj("id", g.get("id"), "name", g.get("name"), "f_icon", abs(g.getString("icon")), "current_price", money(g.getDoubleValue("current_price")),
                            "origin_price", money(g.getDoubleValue("origin_price")), "buy_count", g.get("buy_count"), "is_presell", g.getString("is_presell")));
                }
            }
            JSONObject reply = Server.ok(null);
            reply.put("ref_list", refs);
            return reply;
        });
        s.on("cart", "youhui_list", r -> {
            JSONArray out = new JSONArray();
            for (JSONObject y : list("cart", "youhui")) {
                if (y.getString("location_id").equals(r.get("id"))) {
                    out.add(obj("id", y.get("id"), "youhui_value", y.get("youhui_value"), "use_info", y.get("use_info"), "time_info", y.get("time_info"),
                            "status", r.user != null && received(r, y) >= y.getIntValue("user_limit") ? "0" : "1"));
                }
            }
            JSONObject reply = Server.ok(null);
            reply.put("list", out);
            return reply;
        });
        s.on("cart", "get_youhui", r -> {
            if (r.user == null) {
                return Server.fail("请先登录");
            }
            for (JSONObject y : list("cart", "youhui")) {
                if (y.getString("id").equals(r.get("id"))) {
                    if (received(r, y) >= y.getIntValue("user_limit")) {
                        return Server.fail("已领取过该优惠券");
                    }
                    list("cart", "user_youhui").add(obj("youhui_id", y.get("id"), "user_id", r.user.get("id")));
                    return Server.ok("领取成功");
                }
            }
            return Server.fail("优惠券不存在");
        });
        s.on("cart", "check", r -> {
            JSONObject c = checkout(r);
            if (c.containsKey("status")) {
                return c;
            }
            JSONObject reply = Server.ok(null);
            Map<String, JSONObject> stores = new LinkedHashMap<>();
            for (Object o : c.getJSONArray("deals")) {
                JSONObject d = (JSONObject) o;
                String lid = d.getString("location_id");
                if (!stores.containsKey(lid)) {
                    stores.put(lid, obj("id", lid, "supplier_name", store(lid).get("name"), "list", new JSONArray(),
                            "delivery_fee", c.getJSONObject("fees").getDoubleValue(lid)));
                }
                stores.get(lid).getJSONArray("list").add(obj("deal_id", d.get("deal_id"), "name", d.get("name"), "f_icon", d.get("f_icon"),
                        "unit_price", money(d.getDoubleValue("unit_price")), "number", d.getString("number"), "attr_str", d.get("attr_str"),
                        "stock", String.valueOf(stock(goods(d.getString("deal_id")), d.getString("attr")))));
            }
            reply.put("cart_list", stores.values());
            reply.put("is_delivery", c.getIntValue("is_delivery"));
            reply.put("is_pick", c.getIntValue("is_pick"));
            reply.put("supplier_id", c.getIntValue("supplier_id"));
            if (c.containsKey("location")) {
                reply.put("location", c.get("location"));
            } else if (c.containsKey("address")) {
                JSONObject a = c.getJSONObject("address");
                reply.put("consignee_info", obj("id", a.getString("id"), "consignee", a.get("consignee"), "mobile", a.get("mobile"), "full_address", a.get("full_address")));
            }
            JSONArray vouchers = new JSONArray();
            for (JSONObject v : vouchers(r, c.getDoubleValue("goods_total"))) {
                vouchers.add(obj("sn", v.get("sn"), "name", v.get("name"), "money", money(v.getDoubleValue("money")), "key", vouchers.size() + 1));
            }
            reply.put("voucher_list", vouchers);
            return reply;
        });
        s.on("cart", "count_buy_total", r -> {
            JSONObject c = checkout(r);
            if (c.containsKey("status")) {
                return c;
            }
            JSONObject reply = Server.ok(null);
            reply.put("feeinfo", new Object[]{nameValue("商品总额", 1, c.getDoubleValue("goods_total")), nameValue("运费", 1, c.getDoubleValue("delivery_fee"))});
            reply.put("promote", c.getDoubleValue("voucher_money") > 0 ? new Object[]{nameValue("红包", -1, c.getDoubleValue("voucher_money"))} : new Object[0]);
            reply.put("paid", c.getDoubleValue("score_money") > 0 ? new Object[]{nameValue("积分抵扣", -1, c.getDoubleValue("score_money"))} : new Object[0]);
            reply.put("total_price", money(c.getDoubleValue("total_price")));
            reply.put("total_promote_price", round(c.getDoubleValue("voucher_money") + c.getDoubleValue("score_money")));
            reply.put("pay_price", money(c.getDoubleValue("pay_price")));
            reply.put("score_purchase", obj("exchange_money", money(c.getDoubleValue("score_can_money")), "score_purchase_switch", 1,
                    "user_score", r.user.getString("user_score"), "user_use_score", c.getIntValue("score_can")));
            return reply;
        });
        s.on("cart", "done", r -> {
            JSONObject c = checkout(r);
            if (c.containsKey("status")) {
                return c;
            }
            if (c.getIntValue("is_delivery") == 1 && !c.containsKey("location") && !c.containsKey("address")) {
                return Server.fail("请选择收货地址");
            }
            for (Object o : c.getJSONArray("deals")) {
                JSONObject d = (JSONObject) o;
                if (d.getIntValue("number") > stock(goods(d.getString("deal_id")), d.getString("attr"))) {
                    return Server.fail(d.getString("name") + "库存不足");
                }
            }
            int id = 1;
            for (JSONObject o : list("order", "list")) {
                id = Math.max(id, o.getIntValue("id") + 1);
            }
            JSONObject a = c.getJSONObject("address");
            JSONObject order = obj("id", id, "order_sn", new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%06d", id), "type", "goods",
                    "user_id", r.user.get("id"), "create_time", System.currentTimeMillis() / 1000, "deals", c.get("deals"),
                    "delivery_fee", c.get("delivery_fee"), "total_price", c.get("total_price"), "voucher_sn", c.getString("voucher_sn"),
                    "voucher_money", c.get("voucher_money"), "score", c.get("score"), "score_money", c.get("score_money"),
                    "pay_price", c.get("pay_price"), "pay_amount", 0, "pay_status", 0, "deposit_status", 0, "payment_id", "",
                    "consignee", a == null ? null : obj("consignee", a.get("consignee"), "mobile", a.get("mobile"), "address", a.get("full_address")),
                    "location_id", c.containsKey("location") ? r.get("lid") : "", "memo", r.get("content") == null ? new JSONObject() : JSON.parseObject(r.get("content")),
                    "coupons", new JSONArray(), "invoice", null);
            list("order", "list").add(order);
            for (JSONObject v : vouchers(r, Double.MAX_VALUE)) {
                if (v.getString("sn").equals(c.getString("voucher_sn"))) {
                    v.put("is_used", 1);
                }
            }
            r.user.put("user_score", r.user.getIntValue("user_score") - c.getIntValue("score"));
            for (Object row : c.getJSONArray("rows")) {
                list("cart", "list").remove(row);
            }
            if (c.getDoubleValue("pay_price") <= 0) {
                paid(order);
            }
            JSONObject reply = Server.ok("下单成功");
            reply.put("order_id", id);
            reply.put("pay_status", order.getIntValue("pay_status"));
            return reply;
        });
        // payment: a method id, or account_money "1" for the balance; neither on the first request (the server's default)
        s.on("cashier", "index", r -> {
            JSONObject order = order(r, r.get("id"));
            if (order == null || order.getIntValue("pay_status") == 1) {
                return Server.fail(order == null ? "订单不存在" : "订单已支付");
            }
            double due = due(order), balance = r.user.getDoubleValue("user_money");
            String payment = r.get("payment") == null ? "" : r.get("payment"), account = r.get("account_money") == null ? "" : r.get("account_money");
            boolean first = payment.isEmpty() && account.isEmpty();
            int all = payment.isEmpty() && (first || account.equals("1")) && balance >= due ? 1 : 0;
            JSONArray methods = new JSONArray();
            for (JSONObject m : list("cart", "payment")) {
                methods.add(obj("id", m.get("id"), "name", m.get("name"), "logo", abs(m.getString("logo")), "rel", "", "fee_amount", "0"));
            }
            JSONObject reply = Server.ok(null);
            reply.put("payment", !payment.isEmpty() ? num(payment) : first && all == 0 ? methods.getJSONObject(0).getIntValue("id") : 0);
            reply.put("all_account_money", all);
            reply.put("total_price", money(order.getDoubleValue("total_price")));
            reply.put("pay_price", money(due));
            reply.put("account_money", money(balance));
            reply.put("has_account", balance > 0 ? 1 : 0);
            reply.put("payment_fee", 0);
            reply.put("pay_amount", order.getDoubleValue("pay_amount") > 0 ? money(order.getDoubleValue("pay_amount")) : "0");
            reply.put("payment_list", methods);
            return reply;
        });
        // the balance pays at once; an outside method gets the SDK's order info and the order stays unpaid until that
        // service reports back (its stand-ins never do)
        s.on("cashier", "pay", r -> {
            JSONObject order = order(r, r.get("id"));
            if (order == null || order.getIntValue("pay_status") == 1) {
                return Server.fail(order == null ? "订单不存在" : "订单已支付");
            }
            double due = due(order);
            JSONObject reply = Server.ok(null);
            reply.put("order_id", order.getString("id"));
            if ("1".equals(r.get("account_money"))) {
                if (r.user.getDoubleValue("user_money") < due) {
                    return Server.fail("余额不足");
                }
                r.user.put("user_money", round(r.user.getDoubleValue("user_money") - due));
                order.put("pay_amount", round(order.getDoubleValue("pay_amount") + due));
                paid(order);
                reply.put("pay_status", 1);
                return reply;
            }
            for (JSONObject m : list("cart", "payment")) {
                if (m.getString("id").equals(r.get("payment"))) {
                    order.put("payment_id", m.get("id"));
                    String sn = order.getString("order_sn"), amount = money(due);
                    JSONObject config = obj("order_info", "out_trade_no=" + sn + "&total_amount=" + amount, "tn", sn + amount.replace(".", ""),
                            "appid", "wx" + sn, "partnerid", "o2o", "prepayid", "wx" + sn + amount.replace(".", ""), "noncestr", Integer.toHexString(sn.hashCode()),
                            "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "package", "Sign=WXPay");
                    // The sign is only the hex hashCode of the config's JSON text, and no merchant
                    // key is used. A real WeChat Pay app request instead carries a sign computed
                    // over its parameters with the merchant's key, so a payment SDK will not
                    // accept this config as a real payment.
                    config.put("sign", Integer.toHexString(config.toJSONString().hashCode()));
                    reply.put("pay_status", 0);
                    reply.put("payment_code", obj("sdk_code", obj("pay_sdk_type", m.get("code"), "config", config)));
                    return reply;
                }
            }
            return Server.fail("请选择支付方式");
        });
        s.on("payment", "result", r -> {
            JSONObject order = order(r, r.get("order_id"));
            if (order == null || order.getIntValue("pay_status") != 1) {
                return Server.fail(order == null ? "订单不存在" : "订单尚未支付");
            }
            JSONObject reply = Server.ok(null);
            List<String> stores = new ArrayList<>();
            for (Object o : order.getJSONArray("deals") == null ? new JSONArray() : order.getJSONArray("deals")) {
                JSONObject d = (JSONObject) o;
                if (!stores.contains(d.getString("location_id"))) {
                    stores.add(d.getString("location_id"));
                }
                if (d.getIntValue("is_coupon") == 1 && !reply.containsKey("coupon_name")) {
                    reply.put("coupon_name", d.get("name"));
                }
            }
            reply.put("buy_type", "0");
            reply.put("order_type", "0");
            reply.put("order_sn", order.get("order_sn"));
            reply.put("pay_info", "付款成功");
            reply.put("is_main", stores.size() > 1 ? "1" : "0");
            reply.put("consignee_info", order.get("consignee"));
            reply.put("couponlist", order.get("coupons"));
            return reply;
        });
        // type 0 goods orders, else the others (store pay, cashier); status 0 all, 1 unpaid, 2 paid
        s.on("uc_order", "index", r -> {
            if (r.user == null) {
                return Server.fail("请先登录");
            }
            List<JSONObject> items = new ArrayList<>();
            for (JSONObject o : list("order", "list")) {
                int status = num(r.get("status"));
                if (r.user.getString("id").equals(o.getString("user_id")) && "goods".equals(o.getString("type")) == (num(r.get("type")) == 0)
                        && (status == 0 || status == o.getIntValue("pay_status") + 1)) {
                    items.add(0, view(o));
                }
            }
            JSONObject reply = Server.ok(null);
            reply.put("item", items);
            return reply;
        });
        s.on("uc_order", "wap_view", r -> {
            JSONObject order = order(r, r.get("id"));
            if (order == null) {
                return Server.fail("订单不存在");
            }
            JSONArray deals = order.getJSONArray("deals");
            JSONObject store = store(deals == null || deals.isEmpty() ? order.getString("location_id") : deals.getJSONObject(0).getString("location_id"));
            JSONObject reply = Server.ok(null);
            reply.put("item", view(order));
            reply.put("contact", new Object[]{obj("type", 1, "param", store == null ? null : store.get("tel")), obj("type", 0, "param", "")});
            JSONObject cs = (JSONObject) s.data("goods").getJSONObject("custom_service").clone();
            cs.put("user_id", r.user.getString("id"));
            cs.put("user_name", r.user.getString("user_name"));
            reply.put("custom_service_settings", cs);
            return reply;
        });
        s.on("uc_address", "index", r -> {
            if (r.user == null) {
                return Server.fail("请先登录");
            }
            JSONArray addresses = new JSONArray(), locations = new JSONArray();
            for (JSONObject a : list("cart", "address")) {
                if (a.getString("user_id").equals(r.user.getString("id"))) {
                    addresses.add(obj("id", a.getString("id"), "consignee", a.get("consignee"), "mobile", a.get("mobile"), "full_address", a.get("full_address")));
                }
            }
            for (JSONObject st : list("store", "list")) {
                if ("1".equals(r.get("is_pick")) && st.getString("supplier_id").equals(r.get("supplier_id"))) {
                    locations.add(obj("id", st.get("id"), "name", st.get("name"), "address", st.get("address"), "tel", st.get("tel")));
                }
            }
            JSONObject reply = Server.ok(null);
            reply.put("address_list", addresses);
            reply.put("location_list", locations);
            return reply;
        });
    }

    /** Adds num of goods g with the picked spec {group id: option id} to the user's cart, within stock and the buy limit. */
    private JSONObject add(Server.Req r, JSONObject g, JSONObject picked, int num, String ptGroupId) {
        JSONArray groups = g.getJSONArray("deal_attr");
        List<String> ids = new ArrayList<>();
        for (int i = 0; groups != null && i < groups.size(); i++) {
            String id = picked.getString(groups.getJSONObject(i).getString("id"));
            if (id == null || attrOption(g, id) == null) {
                return Server.fail("请选择商品规格");
            }
            ids.add(id);
        }
        JSONObject group = ptGroup(g, ptGroupId);
        if (ptGroupId != null && !ptGroupId.equals("0") && (group == null || group.getIntValue("pt_less_user_number") <= 0)) {
            return Server.fail(group == null ? "该团不存在" : "该团已满员");
        }
        String attr = sortIds(String.join(",", ids));
        JSONObject row = null;
        int inCart = 0;
        for (JSONObject o : rows(r)) {
            if (o.getString("deal_id").equals(g.getString("id"))) {
                inCart += o.getIntValue("number");
                if (o.getString("attr").equals(attr) && String.valueOf(o.get("pt_group_id")).equals(String.valueOf(ptGroupId))) {
                    row = o;
                }
            }
        }
        int have = row == null ? 0 : row.getIntValue("number");
        if (have + num > stock(g, attr)) {
            return Server.fail("库存不足");
        }
        if (g.getIntValue("max_bought") > 0 && inCart + num > g.getIntValue("max_bought")) {
            return Server.fail("每人限购" + g.getIntValue("max_bought") + "件");
        }
        JSONArray cart = s.data("cart").getJSONArray("list");
        if (row == null) {
            int id = 1;
            for (Object o : cart) {
                id = Math.max(id, ((JSONObject) o).getIntValue("id") + 1);
            }
            row = obj("id", id, "user_id", r.user.get("id"), "deal_id", g.getString("id"), "attr", attr, "number", 0, "is_effect", 1,
                    "pt_group_id", ptGroupId, "name", g.get("name"), "icon", g.get("icon"));
        }
        // the row touched last goes to the end: buy now (cart/check with the goods id) takes it
        cart.remove(row);
        cart.add(row);
        row.put("number", have + num);
        JSONObject reply = Server.ok("加入购物车成功");
        int count = 0;
        for (JSONObject o : rows(r)) {
            count += o.getIntValue("number");
        }
        reply.put("cart_num", count);
        return reply;
    }

    /**
     * What an order of the request would be: without id the checked cart rows, with id (a goods id, buy now) the row of
     * that goods touched last; lid a pick-up store, else address_id or the default address; sn a red packet ("0" none),
     * all_score "1" pays with points (score_rate points = 1 yuan). A reply with status when it can't be made.
     */
    private JSONObject checkout(Server.Req r) {
        if (r.user == null) {
            return Server.fail("请先登录");
        }
        String id = r.get("id"), lid = r.get("lid"), addressId = r.get("address_id");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject row : rows(r)) {
            JSONObject g = goods(row.getString("deal_id"));
            if (g != null && stock(g, row.getString("attr")) > 0 && (id == null || id.isEmpty() ? row.getIntValue("is_effect") == 1 : id.equals(row.getString("deal_id")))) {
                if (id != null && !id.isEmpty()) {
                    rows.clear();
                }
                rows.add(row);
            }
        }
        if (rows.isEmpty()) {
            return Server.fail("没有要结算的商品");
        }
        JSONObject c = new JSONObject();
        JSONArray deals = new JSONArray();
        JSONObject fees = new JSONObject();
        double goodsTotal = 0;
        String supplier = null;
        int delivery = 0, pick = 1;
        for (JSONObject row : rows) {
            JSONObject g = goods(row.getString("deal_id"));
            String loc = g.getString("location_id");
            int coupon = "0".equals(g.getString("is_shop")) ? 1 : 0;
            double unit = price(g, row);
            deals.add(obj("deal_id", g.getString("id"), "name", g.get("name"), "f_icon", abs(g.getString("icon")), "attr", row.get("attr"),
                    "attr_str", attrStr(g, row.getString("attr")), "number", row.getIntValue("number"), "unit_price", unit, "location_id", loc,
                    "is_coupon", coupon, "is_presell", "1".equals(g.getString("is_presell")) ? 1 : 0, "pt_group_id", row.get("pt_group_id")));
            goodsTotal += unit * row.getIntValue("number");
            if (coupon == 0) {
                delivery = 1;
                fees.put(loc, s.data("cart").getJSONObject("store").getJSONObject(loc) == null ? 0 : s.data("cart").getJSONObject("store").getJSONObject(loc).getDoubleValue("delivery_fee"));
                pick &= supplier == null || supplier.equals(g.getString("supplier_id")) ? 1 : 0;
                supplier = g.getString("supplier_id");
            }
        }
        c.put("rows", rows);
        c.put("deals", deals);
        c.put("is_delivery", delivery);
        c.put("is_pick", delivery == 1 ? pick : 0);
        c.put("supplier_id", supplier == null ? 0 : num(supplier));
        JSONObject location = lid == null || lid.isEmpty() || delivery == 0 ? null : store(lid);
        if (location != null) {
            c.put("location", obj("id", location.get("id"), "name", location.get("name"), "address", location.get("address"), "tel", location.get("tel")));
            fees.clear();
        } else if (delivery == 1) {
            for (JSONObject a : list("cart", "address")) {
                if (a.getString("user_id").equals(r.user.getString("id")) && (addressId == null || addressId.isEmpty() ? a.getIntValue("is_default") == 1 : addressId.equals(a.getString("id")))) {
                    c.put("address", a);
                }
            }
        }
        c.put("fees", fees);
        double deliveryFee = 0;
        for (Object f : fees.values()) {
            deliveryFee += ((Number) f).doubleValue();
        }
        double total = goodsTotal + deliveryFee, voucher = 0;
        for (JSONObject v : vouchers(r, goodsTotal)) {
            if (v.getString("sn").equals(r.get("sn"))) {
                voucher = Math.min(v.getDoubleValue("money"), total);
                c.put("voucher_sn", v.getString("sn"));
            }
        }
        int rate = s.data("cart").getIntValue("score_rate");
        int scoreCan = Math.min(r.user.getIntValue("user_score") / rate, (int) (total - voucher)) * rate;
        int score = "1".equals(r.get("all_score")) ? scoreCan : 0;
        c.put("goods_total", round(goodsTotal));
        c.put("delivery_fee", round(deliveryFee));
        c.put("total_price", round(total));
        c.put("voucher_money", round(voucher));
        c.put("score_can", scoreCan);
        c.put("score_can_money", (double) scoreCan / rate);
        c.put("score", score);
        c.put("score_money", (double) score / rate);
        c.put("pay_price", round(total - voucher - (double) score / rate));
        return c;
    }

    /** The user's unused red packets usable for goods worth goodsTotal. */
    private List<JSONObject> vouchers(Server.Req r, double goodsTotal) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject v : list("cart", "voucher")) {
            if (v.getString("user_id").equals(r.user.getString("id")) && v.getIntValue("is_used") == 0 && v.getDoubleValue("min") <= goodsTotal) {
                out.add(v);
            }
        }
        return out;
    }

    /** A group open on goods g (goods.json pt_groups), null for none. */
    private static JSONObject ptGroup(JSONObject g, String id) {
        for (Object o : g == null || g.getJSONArray("pt_groups") == null ? new JSONArray() : g.getJSONArray("pt_groups")) {
            if (((JSONObject) o).getString("id").equals(id)) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    /**
     * Marks the order paid: a group joined has one place less, a new one ("0") is opened with the buyer at its head (order_id: this order); each unit of a coupon goods becomes a coupon with a
     * password (its QR code holds the same).
     */
    private void paid(JSONObject order) {
        order.put("pay_status", 1);
        order.put("deposit_status", 2);
        Random random = new Random();
        for (Object o : order.getJSONArray("deals")) {
            JSONObject d = (JSONObject) o;
            JSONObject g = goods(d.getString("deal_id")), group = ptGroup(g, d.getString("pt_group_id"));
            if (group != null) {
                group.put("pt_less_user_number", group.getIntValue("pt_less_user_number") - 1);
            } else if ("0".equals(d.getString("pt_group_id"))) {
                // 开团: the buyer heads a new group that others can join
                JSONObject head = s.user(order.getString("user_id"));
                if (g.getJSONArray("pt_groups") == null) {
                    g.put("pt_groups", new JSONArray());
                }
                String id = String.valueOf(g.getJSONArray("pt_groups").size() + 1);
                g.getJSONArray("pt_groups").add(obj("id", id, "user_name", head.get("user_name"), "user_avatar", head.get("user_avatar"),
                        "pt_less_user_number", g.getIntValue("pt_success_user_limit") - 1, "pt_count_time", g.getIntValue("pt_count_time"), "order_id", order.get("id")));
                d.put("pt_group_id", id);
            }
            for (int i = 0; d.getIntValue("is_coupon") == 1 && i < d.getIntValue("number"); i++) {
                String password = String.format("%04d%08d", order.getIntValue("id") % 10000, random.nextInt(100000000));
                order.getJSONArray("coupons").add(obj("password", password, "qrcode", password));
            }
        }
    }

    /** An order as UcOrderWapViewItemActModel reads it. */
    private JSONObject view(JSONObject o) {
        boolean paid = o.getIntValue("pay_status") == 1;
        StringBuilder names = new StringBuilder();
        boolean presell = false, pt = false;
        for (Object d : o.getJSONArray("deals") == null ? new JSONArray() : o.getJSONArray("deals")) {
            JSONObject deal = (JSONObject) d;
            names.append(names.length() == 0 ? "" : "，").append(deal.getString("name")).append(" x").append(deal.getString("number"));
            presell |= deal.getIntValue("is_presell") == 1;
            pt |= deal.get("pt_group_id") != null;
        }
        long left = o.getLongValue("create_time") + 1800 - System.currentTimeMillis() / 1000;
        return obj("id", o.getString("id"), "order_sn", o.get("order_sn"), "deal_name", names.toString(), "total_price", money(o.getDoubleValue("total_price")),
                "order_status_arr", obj("order_status", paid ? "已付款" : "待付款", "order_title", paid ? "" : "剩余付款时间",
                        "order_tip", paid ? "商家正在备货" : "应付 ¥" + money(due(o)), "count_time", String.valueOf(Math.max(0, left))),
                "is_pre_sale", presell ? 8 : 0, "deposit_status", o.getString("deposit_status"), "status_id", paid ? 2 : presell ? 7 : 1,
                "deliver_status", "0", "is_pt_order", pt ? "1" : "0", "invoice_info", o.get("invoice"));
    }

    private double due(JSONObject order) {
        return round(order.getDoubleValue("pay_price") - order.getDoubleValue("pay_amount"));
    }

    private JSONObject order(Server.Req r, String id) {
        for (JSONObject o : r.user == null ? new ArrayList<JSONObject>() : list("order", "list")) {
            if (o.getString("id").equals(id) && r.user.getString("id").equals(o.getString("user_id"))) {
                return o;
            }
        }
        return null;
    }

    private int received(Server.Req r, JSONObject youhui) {
        int n = 0;
        for (JSONObject u : list("cart", "user_youhui")) {
            n += u.getString("youhui_id").equals(youhui.getString("id")) && u.getString("user_id").equals(r.user.getString("id")) ? 1 : 0;
        }
        return n;
    }

    /** The signed-in user's cart rows. */
    private List<JSONObject> rows(Server.Req r) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject row : list("cart", "list")) {
            if (row.getString("user_id").equals(r.user.getString("id"))) {
                out.add(row);
            }
        }
        return out;
    }

    private JSONObject row(Server.Req r, String id) {
        for (JSONObject row : rows(r)) {
            if (row.getString("id").equals(id)) {
                return row;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private List<JSONObject> list(String data, String key) {
        return (List<JSONObject>) (List<?>) s.data(data).getJSONArray(key);
    }

    private JSONObject goods(String id) {
        for (JSONObject g : list("goods", "list")) {
            if (g.getString("id").equals(id)) {
                return g;
            }
        }
        return null;
    }

    private JSONObject store(String id) {
        for (JSONObject st : list("store", "list")) {
            if (st.getString("id").equals(id)) {
                return st;
            }
        }
        return null;
    }

    private JSONObject attrOption(JSONObject g, String id) {
        for (Object group : g.getJSONArray("deal_attr") == null ? new JSONArray() : g.getJSONArray("deal_attr")) {
            for (Object o : ((JSONObject) group).getJSONArray("attr_list")) {
                if (((JSONObject) o).getString("id").equals(id)) {
                    return (JSONObject) o;
                }
            }
        }
        return null;
    }

    private List<JSONObject> options(JSONObject g, String attr) {
        List<JSONObject> out = new ArrayList<>();
        for (String id : attr == null || attr.isEmpty() ? new String[0] : attr.split(",")) {
            out.add(attrOption(g, id));
        }
        return out;
    }

    /** The goods' price before specs: the group price when bought in a group. */
    private double base(JSONObject g, JSONObject row) {
        return row.get("pt_group_id") != null && g.containsKey("pt_money") ? g.getDoubleValue("pt_money") : g.getDoubleValue("current_price");
    }

    private double price(JSONObject g, JSONObject row) {
        double p = base(g, row);
        for (JSONObject o : options(g, row.getString("attr"))) {
            p += o == null ? 0 : o.getDoubleValue("price");
        }
        return round(p);
    }

    /** Stock of the spec (the smallest of its options), else of the goods. */
    private int stock(JSONObject g, String attr) {
        int stock = g.getIntValue("stock");
        for (JSONObject o : options(g, attr)) {
            stock = o == null ? 0 : o.containsKey("stock") ? Math.min(stock, o.getIntValue("stock")) : stock;
        }
        return stock;
    }

    private String attrStr(JSONObject g, String attr) {
        StringBuilder sb = new StringBuilder();
        for (JSONObject o : options(g, attr)) {
            sb.append(sb.length() == 0 ? "" : " ").append(o == null ? "" : o.getString("name"));
        }
        return sb.toString();
    }

    /** {"11_21": {stock_cfg, attr_price}} for every combination of one option per group, ids ascending. */
    private JSONObject stockJson(JSONObject g) {
        List<String> combos = new ArrayList<>();
        combos.add("");
        for (Object group : g.getJSONArray("deal_attr")) {
            List<String> next = new ArrayList<>();
            for (String c : combos) {
                for (Object o : ((JSONObject) group).getJSONArray("attr_list")) {
                    next.add(c.isEmpty() ? ((JSONObject) o).getString("id") : c + "," + ((JSONObject) o).getString("id"));
                }
            }
            combos = next;
        }
        JSONObject out = new JSONObject(new TreeMap<>());
        for (String c : combos) {
            String attr = sortIds(c);
            out.put(attr.replace(",", "_"), obj("stock_cfg", String.valueOf(stock(g, attr)), "attr_price", money(price(g, obj("attr", attr)))));
        }
        return out;
    }

    private static String sortIds(String ids) {
        List<Integer> list = new ArrayList<>();
        for (String id : ids.split(",")) {
            if (!id.trim().isEmpty()) {
                list.add(Integer.parseInt(id.trim()));
            }
        }
        list.sort(null);
        StringBuilder sb = new StringBuilder();
        for (Integer id : list) {
            sb.append(sb.length() == 0 ? "" : ",").append(id);
        }
        return sb.toString();
    }

    private static JSONObject nameValue(String name, int symbol, double value) {
        return obj("name", name, "symbol", symbol, "value", money(value));
    }
}
