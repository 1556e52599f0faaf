/*
 * Robolectric tests of the paying flows. They check both what the screens show and the server
 * records they change: orders, the demo user's balance and points, payment codes and the pay
 * password. Scanner tests feed a QR image to CameraPreview.show, built by qr and code the way the
 * site encodes its codes. The scanner then routes the code or opens the pay sheet. Every activity
 * opened in a test is tracked and destroyed afterwards. The pay sheet is driven by clicking its
 * buttons and typing on its keyboard view.
 */
package com.raltedex.o2o.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.raltedex.library.adapter.http.model.SDResponse;
import com.raltedex.library.title.SDTitleSimple;
import com.raltedex.o2o.AppTestBase;
import com.raltedex.o2o.R;
import com.raltedex.o2o.activity.BuyOrderTabActivity;
import com.raltedex.o2o.activity.CashierDiscountActivity;
import com.raltedex.o2o.activity.CheckInstructionsActivity;
import com.raltedex.o2o.activity.D2DServiceDetailActivity;
import com.raltedex.o2o.activity.DiscountActivity;
import com.raltedex.o2o.activity.GoodsDetailActivity;
import com.raltedex.o2o.activity.LoginActivity;
import com.raltedex.o2o.activity.ModifyPayPwdActivity;
import com.raltedex.o2o.activity.OrderDetailsActivity;
import com.raltedex.o2o.activity.PayInQrCodeActivity;
import com.raltedex.o2o.activity.PayResultActivity;
import com.raltedex.o2o.activity.QrCodeCaptureActivity;
import com.raltedex.o2o.common.CommonInterface;
import com.raltedex.o2o.dialog.PayDialog;
import com.raltedex.o2o.http.AppRequestCallback;
import com.raltedex.o2o.model.DiscountResultModel;
import com.raltedex.o2o.view.Keyboard;
import com.raltedex.o2o.work.AppRuntimeWorker;
import com.tencent.smtt.sdk.WebView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import device.CameraPreview;

/**
 * Pay at a store with discount and points, its cashier, the store's pay instructions, my payment code, and
 * the scanner (codes by type, scan-to-pay with the pay sheet). Seed: store 1 "满 100 减 10", demo user with
 * ¥500, 1200 points, pay password 666666; tills' orders ¥36.50 (store 1) and ¥880 (store 3).
 */
public class PayJobsTest extends AppTestBase {
    /**
     * Controllers destroyed after each test; paymentCodeRenewedOnResume adds its own entry here so
     * it can call pause and resume itself.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void closeAll() {
        // Resets the camera image with null, as the tests also do before opening a second scanner.
        CameraPreview.show(null);
        for (ActivityController<?> c : opened) {
            c.pause().stop().destroy();
        }
    }

    private <A extends Activity> A open(Class<A> cls, Intent intent) {
        ActivityController<A> c = Robolectric.buildActivity(cls, intent).setup();
        opened.add(c);
        return c.get();
    }

    private static String text(Object v, int id) {
        // Accepts an Activity, a PayDialog or a View, and casts anything else to View. The found
        // view must be a TextView, and a missing id throws.
        View view = v instanceof Activity ? ((Activity) v).findViewById(id) : v instanceof PayDialog ? ((PayDialog) v).findViewById(id) : ((View) v).findViewById(id);
        return ((TextView) view).getText().toString();
    }

    private static Intent next(Activity a) {
        // Takes the intent off the queue, so the next call sees the following start; waits use
        // peekNextStartedActivity to leave it in place.
        return shadowOf(a).getNextStartedActivity();
    }

    private static void assertOpens(Class<?> cls, Intent intent) {
        assertEquals(cls.getName(), intent.getComponent().getClassName());
    }

    private JSONObject user() {
        // The first user record is the demo user the tests log in as.
        return server.data("user").getJSONArray("list").getJSONObject(0);
    }

    private JSONObject order(String id) {
        for (Object o : server.data("order").getJSONArray("list")) {
            // Ids are compared as strings; the order is returned live, so its fields show later
            // server changes.
            if (((JSONObject) o).getString("id").equals(id)) {
                return (JSONObject) o;
            }
        }
        throw new AssertionError("no order " + id);
    }

    private String tillOrder(String lid) {
        for (Object o : server.data("order").getJSONArray("list")) {
            // Returns the first cashier-type order of the store, whether or not it has been paid.
            if ("cashier".equals(((JSONObject) o).getString("type")) && lid.equals(((JSONObject) o).getString("location_id"))) {
                return ((JSONObject) o).getString("id");
            }
        }
        throw new AssertionError("no till order");
    }

    private static <T extends View> List<T> all(View root, Class<T> cls) {
        // Pre-order walk: root first, then each child's subtree.
        List<T> out = new ArrayList<>();
        if (cls.isInstance(root)) {
            out.add(cls.cast(root));
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            out.addAll(all(((ViewGroup) root).getChildAt(i), cls));
        }
        return out;
    }

    private static <T extends View> T find(View root, Class<T> cls) {
        List<T> list = all(root, cls);
        // First match in tree order, or null.
        return list.isEmpty() ? null : list.get(0);
    }

    /** Clicks the clickable row holding a TextView that reads text. */
    private static void clickRow(View root, String text) {
        // Unlike a single tap, this walks the whole tree and clicks the row of every TextView that
        // matches.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            View v = root;
            while (!v.hasOnClickListeners()) {
                v = (View) v.getParent();
            }
            v.performClick();
            return;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            clickRow(((ViewGroup) root).getChildAt(i), text);
        }
    }

    private DiscountActivity discount(String lid) {
        DiscountActivity a = open(DiscountActivity.class, new Intent().putExtra(DiscountActivity.EXTRA_LOCATION_ID, lid));
        // Waits until the promotions of the store have filled gll_discount.
        waitFor("promotions", () -> ((ViewGroup) a.findViewById(R.id.gll_discount)).getChildCount() > 0);
        return a;
    }

    /** A store-pay order made the way DiscountActivity makes it. */
    private String storePayOrder(String total) {
        final String[] id = new String[1];
        // Calls the same request DiscountActivity uses, for store "1", the given total, "" and
        // "0". The one-element array lets the callback hand back the new order id.
        CommonInterface.requestDiscountResult("1", total, "", "0", new AppRequestCallback<DiscountResultModel>() {
            @Override
            protected void onSuccess(SDResponse resp) {
                id[0] = String.valueOf(actModel.getOrder_id());
            }
        });
        waitFor("order", () -> id[0] != null);
        return id[0];
    }

    private static Bitmap qr(String text) throws Exception {
        // Encodes at 320 by 320 pixels.
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 320, 320);
        int[] px = new int[320 * 320];
        for (int i = 0; i < px.length; i++) {
            // Pixels are laid out row by row: index i is x = i % 320 and y = i / 320, so i = 321
            // is (1, 1); set modules are black.
            px[i] = m.get(i % 320, i / 320) ? Color.BLACK : Color.WHITE;
        }
        return Bitmap.createBitmap(px, 320, 320, Bitmap.Config.ARGB_8888);
    }

    /** A QR code as the site makes them: http://shop.example/...json=URL-encoded Base64 JSON. */
    private static Bitmap code(String json) throws Exception {
        // The JSON is turned into UTF-8 bytes, then Base64, then URL-encoded, because Base64 may
        // contain '+', '/' and '='.
        return qr("http://shop.example/wap/index.php?ctl=qrcode&json=" + URLEncoder.encode(Base64.getEncoder().encodeToString(json.getBytes("UTF-8")), "UTF-8"));
    }

    private QrCodeCaptureActivity scanner() {
        // Opens the scanner through the router with an empty URL and a null id.
        return open(QrCodeCaptureActivity.class, AppRuntimeWorker.createIntentByType(812, "", null, 0));
    }

    /** Scans the till's order code and returns the pay sheet once its order is loaded. */
    private PayDialog paySheet(QrCodeCaptureActivity a, String orderId) throws Exception {
        // The previous dialog is kept so that the wait accepts only a newly shown PayDialog, which
        // matters when a test scans twice.
        Object before = ShadowDialog.getLatestDialog();
        CameraPreview.show(code("{\"order_id\":\"" + orderId + "\"}"));
        waitFor("pay sheet", () -> ShadowDialog.getLatestDialog() instanceof PayDialog && ShadowDialog.getLatestDialog() != before);
        PayDialog d = (PayDialog) ShadowDialog.getLatestDialog();
        // The amount field stays empty until the order has loaded.
        waitFor("pay info", () -> !text(d, R.id.tv_money).isEmpty());
        return d;
    }

    private static void typePwd(PayDialog d, String pwd) {
        Keyboard k = (Keyboard) d.findViewById(R.id.kbv_pay);
        for (char c : pwd.toCharArray()) {
            // Maps digits to keyboard positions: '1' to '9' are 0 to 8 and '0' is 10, so '6'
            // clicks 5; position 9 is not used. The position doubles as the item id.
            int pos = c == '0' ? 10 : c - '1';
            k.performItemClick(null, pos, pos);
        }
    }

    @Test
    public void typingRecalculatesPayableWithDiscountAndPoints() {
        login();
        DiscountActivity a = discount("1");
        assertEquals("买单满 100 减 10", text(a, R.id.tv_description));
        ((EditText) a.findViewById(R.id.et_total_consumption)).setText("120");
        // 120 meets the "100 minus 10" rule, so 120 - 10 = 110 is payable.
        assertEquals("¥110.0", text(a, R.id.tv_actual_amount_paid));
        assertEquals("-¥10.0", text(a, R.id.tv_discount_amount));
        waitFor("points", () -> a.findViewById(R.id.ll_score).getVisibility() == View.VISIBLE && a.findViewById(R.id.btn_pay).isEnabled());
        // Before using any points, the refund field shows the payable, 110.
        assertEquals("使用1200积分抵扣¥12.0\n可用积分1200", text(a, R.id.tv_score));
        assertEquals("110", text(a, R.id.tv_refund_score));
        ((CheckBox) a.findViewById(R.id.cb_score)).setChecked(true);
        // Using all 1200 points, worth 12.0, gives 110 - 12 = 98.
        assertEquals("¥98.0", text(a, R.id.tv_actual_amount_paid));
        waitFor("points", () -> a.findViewById(R.id.btn_pay).isEnabled() && "98".equals(text(a, R.id.tv_refund_score)));
        a.findViewById(R.id.btn_pay).performClick();
        waitFor("order", () -> shadowOf(a).peekNextStartedActivity() != null);
        Intent cashier = next(a);
        assertOpens(CashierDiscountActivity.class, cashier);
        JSONObject o = order(cashier.getStringExtra(CashierDiscountActivity.EXTRA_ID));
        // The order keeps each part: 10 off, 12 from points and 98 to pay; all seeded points are
        // spent.
        assertEquals("store_pay", o.getString("type"));
        assertEquals(10.0, o.getDoubleValue("discount_price"), 0);
        assertEquals(12.0, o.getDoubleValue("exchange_money"), 0);
        assertEquals(98.0, o.getDoubleValue("pay_price"), 0);
        assertEquals(0, user().getIntValue("user_score"));
    }

    @Test
    public void amountOutsideDiscountMissesPromotionAndTooLargeIsRefused() {
        login();
        DiscountActivity a = discount("1");
        ((EditText) a.findViewById(R.id.et_total_consumption)).setText("120");
        ((EditText) a.findViewById(R.id.et_total_non_consumption)).setText("30");
        // 30 of the 120 is outside the discount, leaving 90 below the 100 threshold, so nothing is
        // taken off.
        assertEquals("¥120.0", text(a, R.id.tv_actual_amount_paid));
        assertEquals("-¥0.00", text(a, R.id.tv_discount_amount));
        ((EditText) a.findViewById(R.id.et_total_non_consumption)).setText("130");
        waitFor("points", () -> a.findViewById(R.id.btn_pay).isEnabled());
        int before = server.data("order").getJSONArray("list").size();
        a.findViewById(R.id.btn_pay).performClick();
        // Waits for the progress dialog of the order request to close.
        waitFor("reply", () -> !ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(a).peekNextStartedActivity());
        // The server refused: nothing is started and no order is added.
        assertEquals(before, server.data("order").getJSONArray("list").size());
    }

    @Test
    public void payInstructionsOfTheStore() {
        DiscountActivity d = discount("1");
        // The first right-hand title item opens the store's pay instructions.
        find(d.getWindow().getDecorView(), SDTitleSimple.class).getItemRight(0).performClick();
        Intent intent = next(d);
        assertOpens(CheckInstructionsActivity.class, intent);
        CheckInstructionsActivity a = open(CheckInstructionsActivity.class, intent);
        waitFor("html", () -> find(a.findViewById(R.id.fl_content), WebView.class) != null);
        WebView web = find(a.findViewById(R.id.fl_content), WebView.class);
        // The SDK WebView wraps a platform WebView through getView, whose shadow records the last
        // loadDataWithBaseURL call.
        waitFor("loaded", () -> shadowOf((android.webkit.WebView) web.getView()).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf((android.webkit.WebView) web.getView()).getLastLoadDataWithBaseURL().data.contains("立减 10 元"));

        // Store "3" has no instructions, so the empty state shows instead of a web view.
        CheckInstructionsActivity none = open(CheckInstructionsActivity.class, new Intent().putExtra(CheckInstructionsActivity.EXTRA_LOCATION_ID, "3"));
        waitFor("empty", () -> none.findViewById(R.id.ll_no_content).getVisibility() == View.VISIBLE);
        assertEquals("暂无说明", text(none, R.id.tv_empty_content));
    }

    @Test
    public void cashierPaysStorePayOrderFromBalance() {
        login();
        // 50 is below the 100 threshold, so the order is for the full 50.
        String id = storePayOrder("50");
        CashierDiscountActivity a = open(CashierDiscountActivity.class, AppRuntimeWorker.createIntentByType(814, "", id, 0));
        waitFor("price", () -> a.findViewById(R.id.btn_pay).getVisibility() == View.VISIBLE);
        assertEquals("¥50.0", text(a, R.id.tv_pay_money));
        assertEquals("¥500.00", text(a, R.id.tv_money));
        assertTrue(((CheckBox) a.findViewById(R.id.cb_money)).isChecked());
        a.findViewById(R.id.btn_pay).performClick();
        waitFor("paid", () -> shadowOf(a).peekNextStartedActivity() != null);
        Intent result = next(a);
        assertOpens(PayResultActivity.class, result);
        assertEquals(id, result.getStringExtra("order_id"));
        assertEquals(1, order(id).getIntValue("pay_status"));
        // The balance drops from 500 to 500 - 50 = 450, and points rise from 1200 to 1250.
        assertEquals(450.0, user().getDoubleValue("user_money"), 0);
        assertEquals(1250, user().getIntValue("user_score"));
        // Finishing the cashier after paying starts the order details screen.
        a.finish();
        assertOpens(OrderDetailsActivity.class, next(a));
    }

    @Test
    public void balanceShortLeavesOutsideMethodsUnpaid() {
        login();
        // 600 exceeds the ¥500 balance even after 10 off (590), so the balance row is hidden.
        String id = storePayOrder("600");
        CashierDiscountActivity a = open(CashierDiscountActivity.class, AppRuntimeWorker.createIntentByType(814, "", id, 0));
        waitFor("price", () -> a.findViewById(R.id.btn_pay).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, a.findViewById(R.id.ll_account_money).getVisibility());
        clickRow(a.findViewById(R.id.gv_payment_type), "支付宝");
        a.findViewById(R.id.btn_pay).performClick();
        // Paying by an outside method records payment_id "1" on the order but leaves it unpaid and
        // the balance untouched.
        waitFor("sdk", () -> "1".equals(order(id).getString("payment_id")));
        assertEquals(0, order(id).getIntValue("pay_status"));
        assertEquals(500.0, user().getDoubleValue("user_money"), 0);
    }

    @Test
    public void paidTillOrderShowsInCashierOrders() throws Exception {
        login();
        QrCodeCaptureActivity a = scanner();
        PayDialog d = paySheet(a, tillOrder("1"));
        d.findViewById(R.id.btn_pay).performClick();
        typePwd(d, "666666");
        waitFor("paid", () -> shadowOf(a).peekNextStartedActivity() != null);
        Intent intent = next(a);
        assertOpens(BuyOrderTabActivity.class, intent);
        assertEquals(1, intent.getIntExtra(BuyOrderTabActivity.EXTRA_BUY_ORDER_TYPE, 0));
        assertTrue(a.isFinishing());
        // 500 - 36.50 = 463.5 after paying store 1's till order from the balance.
        assertEquals(463.5, user().getDoubleValue("user_money"), 0);
        BuyOrderTabActivity list = open(BuyOrderTabActivity.class, intent);
        final List<View> rows = new ArrayList<>();
        waitFor("list", () -> {
            // Rows are built through each adapter's getView, so items that are not on screen are
            // checked too; a cashier row is one with tv_account and a visible ll_cashier.
            for (ListView lv : all(list.findViewById(R.id.vpg_content), ListView.class)) {
                for (int i = 0; i < lv.getAdapter().getCount(); i++) {
                    View row = lv.getAdapter().getView(i, null, lv);
                    if (row.findViewById(R.id.tv_account) != null && row.findViewById(R.id.ll_cashier).getVisibility() == View.VISIBLE) {
                        rows.add(row);
                    }
                }
            }
            return !rows.isEmpty();
        });
        assertEquals("人民路店 收银台1", text(rows.get(0), R.id.tv_account));
        assertEquals("鲜果坊(人民路店)", text(rows.get(0), R.id.tv_store));
    }

    @Test
    public void paymentCodeRenewedOnResume() {
        Activity out = open(PayInQrCodeActivity.class, AppRuntimeWorker.createIntentByType(811, "", null, 0));
        // Without a login the screen closes at once and opens login.
        assertTrue(out.isFinishing());
        assertOpens(LoginActivity.class, next(out));

        login();
        // Built here rather than through open, so the test keeps the controller to call pause and
        // resume.
        ActivityController<PayInQrCodeActivity> c = Robolectric.buildActivity(PayInQrCodeActivity.class, AppRuntimeWorker.createIntentByType(811, "", null, 0)).setup();
        opened.add(c);
        ImageView iv = (ImageView) c.get().findViewById(R.id.iv_qr);
        JSONObject codes = server.data("pay").getJSONObject("codes");
        waitFor("code", () -> iv.getDrawable() != null);
        assertEquals("付款码", text(c.get(), R.id.tv_title));
        // Remembers the first issued code before resuming.
        String first = codes.keySet().iterator().next();
        c.pause().resume();
        // After resuming there is exactly one code and it is not the old one, so the code was
        // replaced rather than added.
        waitFor("new code", () -> codes.size() == 1 && !codes.containsKey(first));
    }

    @Test
    public void scannedCodeOpensItsPage() throws Exception {
        QrCodeCaptureActivity a = scanner();
        // A type 801 code opens the goods page of its data_id and sets the scan-success result.
        CameraPreview.show(code("{\"type\":\"801\",\"data_id\":\"101\"}"));
        waitFor("scan", () -> a.isFinishing());
        Intent intent = next(a);
        assertOpens(GoodsDetailActivity.class, intent);
        assertEquals("101", intent.getStringExtra(GoodsDetailActivity.EXTRA_DATA_ID));
        assertEquals(QrCodeCaptureActivity.RESULT_CODE_SCAN_SUCCESS, shadowOf(a).getResultCode());
    }

    @Test
    public void otherSitesRefusedThenServiceAndSignUpCodes() throws Exception {
        QrCodeCaptureActivity a = scanner();
        // A code on another host is refused with a toast, and the scanner stays open to read the
        // next code.
        CameraPreview.show(qr("http://other.example/?json=e30="));
        waitFor("refused", () -> "域名有误！".equals(ShadowToast.getTextOfLatestToast()));
        CameraPreview.show(code("{\"type\":\"802\",\"data_id\":\"7\",\"location_id\":\"3\"}"));
        waitFor("scan", () -> a.isFinishing());
        Intent service = next(a);
        assertOpens(D2DServiceDetailActivity.class, service);
        assertEquals("3", service.getStringExtra(D2DServiceDetailActivity.EXTRA_LOCATION_ID));

        CameraPreview.show(null);
        QrCodeCaptureActivity b = scanner();
        // A type 999 code with an r value routes to login.
        CameraPreview.show(code("{\"type\":\"999\",\"r\":\"abc\"}"));
        waitFor("scan", () -> b.isFinishing());
        assertOpens(LoginActivity.class, next(b));
    }

    @Test
    public void paySheetRefusesWrongPasswordAndOffersMethods() throws Exception {
        login();
        String id = tillOrder("1");
        QrCodeCaptureActivity a = scanner();
        PayDialog d = paySheet(a, id);
        // The sheet shows the seeded till order of store 1: ¥36.50 at that store.
        assertEquals("¥36.50", text(d, R.id.tv_money));
        assertEquals("鲜果坊(人民路店)", text(d, R.id.tv_title));
        d.findViewById(R.id.btn_pay).performClick();
        assertEquals(View.VISIBLE, d.findViewById(R.id.ll_input_pwd).getVisibility());
        typePwd(d, "123456");
        ViewGroup pet = (ViewGroup) d.findViewById(R.id.pet_pay);
        // A wrong password clears the first password box, and neither the order nor the balance
        // changes.
        waitFor("refused", () -> ((TextView) pet.getChildAt(0)).getText().length() == 0);
        assertEquals(0, order(id).getIntValue("pay_status"));
        assertEquals(500.0, user().getDoubleValue("user_money"), 0);

        // Goes back from the password pad to the confirm view, then opens the method list.
        d.findViewById(R.id.iv_input_pwd_back_to_confirm_pay).performClick();
        d.findViewById(R.id.crv_pay_method).performClick();
        ListView methods = (ListView) d.findViewById(R.id.grid_ll_pay_method);
        // The row at index 2 is built and clicked; choosing it returns to the confirm view.
        methods.getAdapter().getView(2, null, methods).performClick();
        assertEquals(View.VISIBLE, d.findViewById(R.id.rl_confirm_pay).getVisibility());
        d.findViewById(R.id.btn_pay).performClick();
        // Paying by that method records payment_id "2" and leaves the order unpaid.
        waitFor("sdk", () -> "2".equals(order(id).getString("payment_id")));
        assertEquals(0, order(id).getIntValue("pay_status"));
    }

    @Test
    public void payPasswordScreenFromThePaySheet() throws Exception {
        login();
        QrCodeCaptureActivity a = scanner();
        PayDialog d = paySheet(a, tillOrder("1"));
        d.findViewById(R.id.btn_pay).performClick();
        // The forgot-password link opens the change screen with the demo user's mobile and closes
        // the scanner.
        d.findViewById(R.id.tv_forget_pwd).performClick();
        Intent intent = next(a);
        assertOpens(ModifyPayPwdActivity.class, intent);
        assertEquals("13800000000", intent.getStringExtra("extra_mobile"));
        assertTrue(a.isFinishing());
        ModifyPayPwdActivity m = open(ModifyPayPwdActivity.class, intent);
        assertEquals("修改支付密码", find(m.getWindow().getDecorView(), SDTitleSimple.class).getmTitleMiddle().getmTvTop().getText().toString());
        EditText pwd = (EditText) m.findViewById(R.id.et_pwd), again = (EditText) m.findViewById(R.id.et_pwd_confirm);
        // An empty form and two different entries are each refused with a toast; matching entries
        // save and close the screen.
        m.findViewById(R.id.btn_submit).performClick();
        assertEquals("请输入新支付密码", ShadowToast.getTextOfLatestToast());
        pwd.setText("135790");
        again.setText("135791");
        m.findViewById(R.id.btn_submit).performClick();
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        again.setText("135790");
        m.findViewById(R.id.btn_submit).performClick();
        waitFor("saved", m::isFinishing);
        // the pay sheet now refuses the old password and takes the new one
        String id = tillOrder("1");
        // A new scanner shows the same till order, still unpaid.
        PayDialog sheet = paySheet(scanner(), id);
        sheet.findViewById(R.id.btn_pay).performClick();
        typePwd(sheet, "666666");
        ViewGroup pet = (ViewGroup) sheet.findViewById(R.id.pet_pay);
        // The old password is now refused, and the new one then pays.
        waitFor("refused", () -> ((TextView) pet.getChildAt(0)).getText().length() == 0);
        typePwd(sheet, "135790");
        waitFor("paid", () -> order(id).getIntValue("pay_status") == 1);

        // Clearing the stored pay password leaves the user without one, so pressing pay opens the
        // set-password screen.
        server.data("pay").getJSONObject("pay_pwd").clear();
        CameraPreview.show(null);
        QrCodeCaptureActivity b = scanner();
        // Store 3's till order, the ¥880 one.
        PayDialog none = paySheet(b, tillOrder("3"));
        none.findViewById(R.id.btn_pay).performClick();
        assertEquals("设置二级支付密码", next(b).getStringExtra("extra_title"));
    }

    @Test
    public void uncheckingPointsAfterANewAmountShowsItsPayable() {
        login();
        DiscountActivity a = discount("1");
        EditText amount = (EditText) a.findViewById(R.id.et_total_consumption);
        amount.setText("120");
        waitFor("points", () -> a.findViewById(R.id.ll_score).getVisibility() == View.VISIBLE && a.findViewById(R.id.btn_pay).isEnabled());
        ((CheckBox) a.findViewById(R.id.cb_score)).setChecked(true);
        waitFor("points", () -> a.findViewById(R.id.btn_pay).isEnabled());
        // The amount changes while points are still checked.
        amount.setText("150");
        waitFor("points", () -> a.findViewById(R.id.btn_pay).isEnabled());
        ((CheckBox) a.findViewById(R.id.cb_score)).setChecked(false);
        // A payable still based on 120 would read ¥110.0; it must follow the new amount.
        assertEquals("¥140.0", text(a, R.id.tv_actual_amount_paid)); // 150 less 10 off, no points
    }
}
