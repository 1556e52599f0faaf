// Stands in for the server's store-pay and scan-to-pay API (ctl store_pay; payment info, qrcode, qrcode_pay; user/check_pwd,
// the pay-password check): data/pay.json (per-store promotions and pay instructions, points rules, pay passwords, the
// orders the stores' tills have made, the users' payment codes) and the orders in data("order") (CartApi's records).
package server;

import static server.Server.abs;
import static server.Server.money;
import static server.Server.obj;
import static server.Server.round;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import javax.imageio.ImageIO;

/*
 * PAY's orders in data("order").list[] (CartApi's record, deals and coupons empty, no consignee):
 *   type "store_pay": made by store_pay/done; total_price (spent), discount_price (promotions), score / exchange_money
 *     (points used, the money they take off), send_score (points given when paid);
 *   type "cashier": made by a store's till (pay.json cashier_orders), user_id null until a user pays it by scanning;
 *     account_name (the till).
 *   pay_price is what is due, pay_amount what was paid, pay_status 1 once paid.
 */
class PayApi implements Server.Area {
    private Server s;

    @Override
    public void register(Server server) {
        s = server;
        for (JSONObject c : list("pay", "cashier_orders")) {
            JSONObject o = newOrder("cashier", null, c.getString("location_id"), c.getDoubleValue("total_price"));
            o.put("pay_price", o.get("total_price"));
            o.put("account_name", c.get("account_name"));
        }
        s.on("store_pay", "index", r -> {
            JSONObject st = payStore(r.get("location_id"));
            if (st == null) {
                return Server.fail("该门店暂不支持买单");
            }
            JSONObject reply = Server.ok(null);
            reply.put("page_title", st.get("name"));
            reply.put("promote", promotes(st.getString("id")));
            return reply;
        });
        // total_fee the amount promotions apply to, amount_money the payable after them
        s.on("store_pay", "score", r -> {
            double amount = dbl(r.get("amount_money"));
            JSONObject reply = score(r.user, amount);
            double pay = "1".equals(r.get("all_score")) ? amount - reply.getDoubleValue("exchange_money") : amount;
            reply.put("send_integral_data", obj("send_integral_switch", cfg().get("send_integral_switch"), "actual_pay_price_send_score", String.valueOf(send(pay))));
            return reply;
        });
        s.on("store_pay", "done", r -> {
            JSONObject st = payStore(r.get("location_id"));
            double total = dbl(r.get("total_fee")), free = dbl(r.get("no_discount_fee"));
            if (r.user == null || st == null || total <= 0 || free > total) {
                return Server.fail(r.user == null ? "请先登录" : st == null ? "该门店暂不支持买单" : total <= 0 ? "请输入消费金额" : "不参与优惠金额不能大于消费总额");
            }
            double discount = 0;
            for (Object p : promotes(st.getString("id"))) {
                JSONObject c = ((JSONObject) p).getJSONObject("config");
                discount += round(total - free) >= c.getDoubleValue("discount_limit") ? c.getDoubleValue("discount_amount") : 0;
            }
            double due = Math.max(0, round(total - discount));
            JSONObject score = "1".equals(r.get("all_score")) ? score(r.user, due) : obj("user_use_score", 0, "exchange_money", 0);
            JSONObject o = newOrder("store_pay", r.user.get("id"), st.getString("id"), total);
            o.put("discount_price", round(discount));
            o.put("score", score.get("user_use_score"));
            o.put("exchange_money", score.get("exchange_money"));
            o.put("score_money", score.get("exchange_money"));
            o.put("pay_price", round(due - score.getDoubleValue("exchange_money")));
            o.put("send_score", send(o.getDoubleValue("pay_price")));
            r.user.put("user_score", r.user.getIntValue("user_score") - o.getIntValue("score"));
            if (o.getDoubleValue("pay_price") <= 0) {
                paid(r.user, o);
            }
            JSONObject reply = Server.ok("下单成功");
            reply.put("order_id", o.get("id"));
            return reply;
        });
        s.on("store_pay", "check", r -> {
            JSONObject o = order(r, r.get("id"), "store_pay");
            if (o == null || o.getIntValue("pay_status") == 1) {
                return Server.fail(o == null ? "订单不存在" : "订单已支付");
            }
            double due = due(o), balance = r.user.getDoubleValue("user_money");
            JSONArray methods = new JSONArray();
            for (JSONObject m : list("cart", "payment")) {
                methods.add(obj("id", m.get("id"), "name", m.get("name"), "logo", abs(m.getString("logo")), "rel", "", "fee_amount", "0"));
            }
            JSONObject reply = Server.ok(null);
            reply.put("order_info", obj("payment_fee", "0", "total_price", due));
            reply.put("account_money", money(balance));
            reply.put("has_account", balance >= due ? 1 : 0);
            reply.put("show_payment", 1);
            reply.put("payment_list", methods);
            return reply;
        });
        // all_account_money "1" pays from the balance at once; an outside method gets the SDK's order info and the
        // order stays unpaid until that service reports back (its stand-ins never do)
        s.on("store_pay", "pay", r -> {
            JSONObject o = order(r, r.get("id"), "store_pay");
            if (o == null || o.getIntValue("pay_status") == 1) {
                return Server.fail(o == null ? "订单不存在" : "订单已支付");
            }
            JSONObject reply = pay(r, o, "1".equals(r.get("all_account_money")) ? "0" : r.get("payment"));
            if (reply.containsKey("sdk_code")) {
                reply.put("payment_code", obj("sdk_code", reply.remove("sdk_code")));
            }
            return reply;
        });
        s.on("store_pay", "instructions", r -> {
            JSONObject st = find(list("store", "list"), r.get("location_id"));
            if (st == null) {
                return Server.fail("门店不存在");
            }
            JSONObject cfg = cfg().getJSONObject("stores").getJSONObject(st.getString("id"));
            JSONObject reply = Server.ok(null);
            reply.put("explain", obj("store_pay_explain", cfg == null ? "" : cfg.getString("explain")));
            return reply;
        });
        // a till's order, scanned from the code the till shows; "0" is the balance
        s.on("payment", "info", r -> {
            JSONObject o = cashier(r);
            if (o == null || o.getIntValue("pay_status") == 1) {
                return Server.fail(r.user == null ? "请先登录" : o == null ? "订单不存在" : "订单已支付");
            }
            double due = due(o), balance = r.user.getDoubleValue("user_money");
            JSONArray payments = new JSONArray();
            payments.add(obj("id", "0", "code", "Account", "name", "余额支付", "logo", "", "payment_info", "余额 ¥" + money(balance),
                    "format_payment_fee", "", "status", balance >= due ? 1 : 0));
            for (JSONObject m : list("cart", "payment")) {
                payments.add(obj("id", m.get("id"), "code", m.get("code"), "name", m.get("name"), "logo", abs(m.getString("logo")),
                        "payment_info", "", "format_payment_fee", "", "status", 1));
            }
            JSONObject reply = Server.ok(null);
            reply.put("page_title", find(list("store", "list"), o.getString("location_id")).get("name"));
            reply.put("order_id", o.getString("id"));
            reply.put("payPrice", money(due));
            reply.put("payPwdStatus", pwd(r.user) == null ? "1" : "2");
            reply.put("defaultPayment", payments.getJSONObject(balance >= due ? 0 : 1).clone());
            reply.put("payments", payments);
            return reply;
        });
        s.on("payment", "qrcode_pay", r -> {
            JSONObject o = cashier(r);
            if (o == null || o.getIntValue("pay_status") == 1) {
                return Server.fail(r.user == null ? "请先登录" : o == null ? "订单不存在" : "订单已支付");
            }
            JSONObject reply = pay(r, o, r.get("payment_id"));
            if (reply.getIntValue("status") == 1) {
                o.put("user_id", r.user.get("id"));
            }
            return reply;
        });
        s.on("user", "check_pwd", r -> {
            String pwd = r.user == null ? null : pwd(r.user);
            if (pwd == null) {
                return Server.fail(r.user == null ? "请先登录" : "请先设置支付密码");
            }
            return pwd.equals(r.get("password")) ? Server.ok(null) : Server.fail("支付密码错误");
        });
        // a new payment code on every request; the user's earlier one stops working
        s.on("payment", "qrcode", r -> {
            if (r.user == null) {
                return Server.fail("请先登录");
            }
            JSONObject codes = cfg().getJSONObject("codes");
            codes.values().remove(r.user.get("id"));
            String code = String.format("28%016d", new SecureRandom().nextLong() & Long.MAX_VALUE).substring(0, 18);
            codes.put(code, r.user.get("id"));
            JSONObject reply = Server.ok(null);
            reply.put("page_title", "付款码");
            reply.put("qrcode", abs("/payment/qrcode.png?code=" + code));
            return reply;
        });
        s.onPath("/payment/qrcode.png", r -> {
            String code = r.get("code");
            if (!cfg().getJSONObject("codes").containsKey(code)) {
                return Server.fail("付款码已失效");
            }
            BitMatrix m = new QRCodeWriter().encode(code, BarcodeFormat.QR_CODE, 240, 240);
            BufferedImage img = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_BYTE_GRAY);
            for (int y = 0; y < m.getHeight(); y++) {
                for (int x = 0; x < m.getWidth(); x++) {
                    img.setRGB(x, y, m.get(x, y) ? 0xFF000000 : 0xFFFFFFFF);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return out.toByteArray();
        });
    }

    /** Pays order o with method id ("0" the balance); a reply with pay_status, or sdk_code for an outside method. */
    private JSONObject pay(Server.Req r, JSONObject o, String method) {
        double due = due(o);
        JSONObject reply = Server.ok(null);
        reply.put("order_id", o.getString("id"));
        if ("0".equals(method)) {
            if (r.user.getDoubleValue("user_money") < due) {
                return Server.fail("余额不足");
            }
            r.user.put("user_money", round(r.user.getDoubleValue("user_money") - due));
            paid(r.user, o);
            reply.put("pay_status", 1);
            return reply;
        }
        JSONObject m = find(list("cart", "payment"), method);
        if (m == null) {
            return Server.fail("请选择支付方式");
        }
        o.put("payment_id", m.get("id"));
        String sn = o.getString("order_sn"), amount = money(due);
        JSONObject config = obj("order_info", "out_trade_no=" + sn + "&total_amount=" + amount, "tn", sn + amount.replace(".", ""),
                "appid", "wx" + sn, "partnerid", "o2o", "prepayid", "wx" + sn + amount.replace(".", ""), "noncestr", Integer.toHexString(sn.hashCode()),
                "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "package", "Sign=WXPay");
        config.put("sign", Integer.toHexString(config.toJSONString().hashCode()));
        reply.put("pay_status", 0);
        reply.put("sdk_code", obj("pay_sdk_type", m.get("code"), "config", config));
        return reply;
    }

    private void paid(JSONObject user, JSONObject o) {
        o.put("pay_amount", round(o.getDoubleValue("pay_amount") + due(o)));
        o.put("pay_status", 1);
        user.put("user_score", user.getIntValue("user_score") + o.getIntValue("send_score"));
    }

    /** Points the user can use on amount: whole yuan, score_rate (CART's) points a yuan. */
    private JSONObject score(JSONObject user, double amount) {
        int rate = s.data("cart").getIntValue("score_rate"), points = user == null ? 0 : user.getIntValue("user_score");
        int yuan = Math.min(points / rate, (int) amount);
        return obj("status", 1, "score_purchase_switch", cfg().get("score_purchase_switch"), "exchange_money", (double) yuan,
                "user_score", String.valueOf(points), "user_use_score", yuan * rate);
    }

    private int send(double pay) {
        return (int) (Math.max(0, pay) * cfg().getIntValue("send_score_per_yuan"));
    }

    private JSONObject newOrder(String type, Object userId, String lid, double total) {
        List<JSONObject> orders = list("order", "list");
        int id = 1;
        for (JSONObject o : orders) {
            id = Math.max(id, o.getIntValue("id") + 1);
        }
        JSONObject o = obj("id", id, "order_sn", new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%06d", id), "type", type,
                "user_id", userId, "create_time", System.currentTimeMillis() / 1000, "deals", new JSONArray(), "delivery_fee", 0,
                "total_price", round(total), "voucher_sn", "", "voucher_money", 0, "score", 0, "score_money", 0, "pay_price", round(total),
                "pay_amount", 0, "pay_status", 0, "deposit_status", 0, "payment_id", "", "consignee", null, "location_id", lid,
                "memo", new JSONObject(), "coupons", new JSONArray(), "invoice", null, "discount_price", 0, "exchange_money", 0);
        orders.add(o);
        return o;
    }

    /** The signed-in user's order of the type. */
    private JSONObject order(Server.Req r, String id, String type) {
        JSONObject o = r.user == null ? null : find(list("order", "list"), id);
        return o != null && type.equals(o.getString("type")) && r.user.getString("id").equals(o.getString("user_id")) ? o : null;
    }

    /** The till's order of order_id, not yet taken by another user. */
    private JSONObject cashier(Server.Req r) {
        JSONObject o = r.user == null ? null : find(list("order", "list"), r.get("order_id"));
        return o != null && "cashier".equals(o.getString("type")) && (o.get("user_id") == null || r.user.getString("id").equals(o.getString("user_id"))) ? o : null;
    }

    /** A store that takes store payments. */
    private JSONObject payStore(String id) {
        JSONObject st = find(list("store", "list"), id);
        return st != null && "1".equals(st.getString("open_store_payment")) ? st : null;
    }

    private JSONArray promotes(String lid) {
        JSONObject cfg = cfg().getJSONObject("stores").getJSONObject(lid);
        return cfg == null ? new JSONArray() : cfg.getJSONArray("promote");
    }

    private String pwd(JSONObject user) {
        return cfg().getJSONObject("pay_pwd").getString(user.getString("id"));
    }

    private JSONObject cfg() {
        return s.data("pay");
    }

    private static double due(JSONObject o) {
        return round(o.getDoubleValue("pay_price") - o.getDoubleValue("pay_amount"));
    }

    private static JSONObject find(List<JSONObject> list, String id) {
        for (JSONObject o : list) {
            if (o.getString("id").equals(id)) {
                return o;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private List<JSONObject> list(String data, String key) {
        return (List<JSONObject>) (List<?>) s.data(data).getJSONArray(key);
    }

    private static double dbl(String v) {
        try {
            return Double.parseDouble(v);
        } catch (Exception e) {
            return 0;
        }
    }
}
