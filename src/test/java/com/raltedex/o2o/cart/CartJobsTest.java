/*
 * Robolectric tests of the cart and checkout screens, driven through their views against the base
 * class's fake server. Each test shapes the server's JSON data first (cart rows, user fields),
 * opens an activity through open, clicks views, waits for the asynchronous loads with waitFor, and
 * then checks both the screen and the server data the app changed. A test usually chains screens
 * by taking the intent an activity started (next) and opening the target with it, so the cart,
 * confirm page, cashier and result page run in that order. Every opened controller is kept and
 * torn down after each test.
 */
package com.raltedex.o2o.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.raltedex.library.adapter.http.model.SDResponse;
import com.raltedex.library.dialog.SDDialogConfirm;
import com.raltedex.library.dialog.SDDialogCustom;
import com.raltedex.library.title.SDTitleSimple;
import com.raltedex.o2o.AppTestBase;
import com.raltedex.o2o.R;
import com.raltedex.o2o.activity.BindMobileActivity;
import com.raltedex.o2o.activity.CashierActivity;
import com.raltedex.o2o.activity.ConfirmOrderActivity;
import com.raltedex.o2o.activity.GoodsDetailActivity;
import com.raltedex.o2o.activity.MainActivity;
import com.raltedex.o2o.activity.OrderDetailsActivity;
import com.raltedex.o2o.activity.OrderListActivity;
import com.raltedex.o2o.activity.PayResultActivity;
import com.raltedex.o2o.activity.ShippingAddressActivity;
import com.raltedex.o2o.activity.ShopCartActivity;
import com.raltedex.o2o.dialog.ContactDialog;
import com.raltedex.o2o.dialog.ListDialog;
import com.raltedex.o2o.common.CommonInterface;
import com.raltedex.o2o.dialog.ShowQrcodeDialog;
import com.raltedex.o2o.http.AppRequestCallback;
import com.raltedex.o2o.model.AddCartResultModel;
import com.raltedex.o2o.work.AppRuntimeWorker;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Cart jobs from the cart (seed: 红富士苹果 5斤 x2 of store 1, 家电深度清洗 x1 of store 3, one goods no longer sold;
 * addNuts puts 坚果礼盒 into store 1 as its second goods) through checkout, cashier and the payment result.
 */
public class CartJobsTest extends AppTestBase {
    /**
     * Each controller built by open, kept so that closeAll can pause, stop and destroy its
     * activity after every test.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void closeAll() {
        for (ActivityController<?> c : opened) {
            c.pause().stop().destroy();
        }
    }

    private <A extends Activity> A open(Class<A> cls, Intent intent) {
        // setup drives the activity through create, start and resume. The intent may be null, as
        // it is for the cart.
        ActivityController<A> c = Robolectric.buildActivity(cls, intent).setup();
        opened.add(c);
        return c.get();
    }

    private ShopCartActivity cart() {
        // Waits until either the bottom bar or the empty-cart frame is visible, which marks the
        // load as finished whichever way it came out.
        login();
        final ShopCartActivity a = open(ShopCartActivity.class, null);
        waitFor("cart", () -> visible(a, R.id.rl_bottombar) || visible(a, R.id.fl_empty_cart));
        return a;
    }

    private static boolean visible(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Every view with id under root, in layout order. */
    private static List<View> all(View root, int id) {
        List<View> out = new ArrayList<>();
        if (root.getId() == id) {
            out.add(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(all(((ViewGroup) root).getChildAt(i), id));
            }
        }
        return out;
    }

    private static List<View> all(Activity a, int id) {
        return all(a.getWindow().getDecorView(), id);
    }

    /** The row (item root) under a whose tv_name reads name. */
    private static View row(View root, int rowId, String name) {
        // Throws instead of returning null, so a missing name fails at once and names the row.
        for (View row : all(root, rowId)) {
            if (text(row, R.id.tv_name).equals(name)) {
                return row;
            }
        }
        throw new AssertionError("no row " + name);
    }

    private static View goods(Activity a, String name) {
        // Goods rows are the items whose root has the id view_container.
        return row(a.getWindow().getDecorView(), R.id.view_container, name);
    }

    private static <V extends View> V find(View root, Class<V> type) {
        // The root is checked before its children, so the first match in depth-first order wins;
        // null means no view of that type.
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            V v = find(((ViewGroup) root).getChildAt(i), type);
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    private static <V extends View> V find(Activity a, Class<V> type) {
        return find(a.getWindow().getDecorView(), type);
    }

    private static String text(View root, int id) {
        // String.valueOf turns a null text into "null" instead of throwing, so a comparison fails
        // with a readable value.
        return String.valueOf(((TextView) root.findViewById(id)).getText());
    }

    private static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    private static void confirmDialog() {
        ((SDDialogCustom) ShadowDialog.getLatestDialog()).tv_confirm.performClick();
    }

    /**
     * The server's cart rows in seed order: 0 the apples, 1 the cleaning, 2 the goods no longer
     * sold, 3 the nuts once added. Tests edit it in place before opening the cart and read it
     * afterwards to see what the app sent.
     */
    private JSONArray rows() {
        return server.data("cart").getJSONArray("list");
    }

    /** 坚果礼盒 椒盐小盒 x1 (¥93, 2 left), cart row 4: store 1's second goods. */
    private void addNuts() {
        // is_effect 1 makes the nuts start out checked like the seed goods.
        rows().add(JSON.parseObject("{id: 4, user_id: 1, deal_id: '106', attr: '22,31', number: 1, is_effect: 1}"));
    }

    private static void assertBar(Activity a, String price, String done) {
        // Checks the total and the done label together, since every check change updates both.
        assertEquals(price, text(a, R.id.tv_price));
        assertEquals(done, text(a, R.id.btn_done));
    }

    /** Lets the refresh that the cart posts 1 s after a delete run. */
    private static void idlePastRefresh() {
        // 1500 ms gets past the 1 s delay, so the posted refresh has run before the next click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
    }

    private static void delete(Activity a, String name) {
        goods(a, name).findViewById(R.id.btn_delete).performClick();
        confirmDialog();
        // A deleted row stays in the view tree as GONE, so goods still finds it and the wait can
        // test its visibility.
        waitFor("delete " + name, () -> goods(a, name).getVisibility() == View.GONE);
    }

    private void commit(Activity a) {
        a.findViewById(R.id.btn_done).performClick();
        // Committing is asynchronous; peek leaves the intent in place for next.
        waitFor("commit", () -> shadowOf(a).peekNextStartedActivity() != null);
    }

    private JSONObject order(Object id) {
        for (Object o : server.data("order").getJSONArray("list")) {
            // The ids are compared as strings, so numeric and string ids both match; returns null
            // when absent.
            if (((JSONObject) o).getString("id").equals(String.valueOf(id))) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    private Intent next(Activity a, Class<?> expected) {
        // getNextStartedActivity consumes the intent, so a second call sees the start after it.
        Intent i = shadowOf(a).getNextStartedActivity();
        assertNotNull("nothing started, expected " + expected.getSimpleName(), i);
        assertEquals(expected.getName(), i.getComponent().getClassName());
        return i;
    }

    @Test
    public void cartListsValidGoodsByStoreAndInvalidGoods() {
        ShopCartActivity a = cart();
        List<View> stores = all(a, R.id.tv_supplier_name);
        assertEquals(2, stores.size());
        assertEquals("鲜果坊(人民路店)", ((TextView) stores.get(0)).getText().toString());
        assertEquals("洁净家政", ((TextView) stores.get(1)).getText().toString());
        assertEquals("x2", text(goods(a, "红富士苹果"), R.id.tv_number));
        assertEquals("规格:5斤", text(goods(a, "红富士苹果"), R.id.tv_spec));
        assertEquals("x1", text(goods(a, "家电深度清洗"), R.id.tv_number));
        assertTrue(visible(a, R.id.ll_invalid_container));
        assertEquals("哎哟，商品已下架", text(a.findViewById(R.id.grid_ll_invalid_list), R.id.tv_name));
        assertEquals("冬季草莓", text(a.findViewById(R.id.grid_ll_invalid_list), R.id.tv_spec));
        assertEquals("结算(2)", text(a, R.id.btn_done));
    }

    @Test
    public void checkingGoodsStoreAndAllUpdatesTotal() {
        addNuts();
        ShopCartActivity a = cart();
        assertBar(a, "¥271.80", "结算(3)");
        goods(a, "家电深度清洗").findViewById(R.id.cb_goods).performClick();
        assertBar(a, "¥172.80", "结算(2)");
        CheckBox all = a.findViewById(R.id.cb_all_check);
        assertFalse(all.isChecked());
        all.performClick();
        assertBar(a, "¥271.80", "结算(3)");
        all.performClick();
        assertBar(a, "¥0.00", "结算(0)");
        assertFalse(a.findViewById(R.id.btn_done).isEnabled());
        all(a, R.id.cb_store).get(0).performClick();
        assertBar(a, "¥172.80", "结算(2)");
        commit(a);
        assertEquals(1, rows().getJSONObject(3).getIntValue("is_effect"));
        assertEquals(0, rows().getJSONObject(1).getIntValue("is_effect"));
    }

    @Test
    public void quantityIsClampedToStockAndGoesWithCheckout() {
        // Attr 12 is the 10斤 spec at 69.90 with 3 left, so the edit state shows 2 × 69.90 + 99.00
        // + 93.00 = 331.80. One add reaches 3 and a second one is clamped at 3, giving 3 × 69.90 +
        // 192.00 = 401.70. The commit sends number 3.
        rows().getJSONObject(0).put("attr", "12"); // 10斤: 3 left
        addNuts();
        ShopCartActivity a = cart();
        all(a, R.id.tv_edit).get(0).performClick();
        assertBar(a, "¥331.80", "结算(3)");
        View apples = goods(a, "红富士苹果");
        assertTrue(apples.findViewById(R.id.ll_edit_state).isShown());
        apples.findViewById(R.id.tv_add).performClick();
        assertEquals("x3", text(apples, R.id.tv_number));
        apples.findViewById(R.id.tv_add).performClick();
        assertEquals("x3", text(apples, R.id.tv_number));
        assertEquals("3", text(apples.findViewById(R.id.number_count), R.id.tv_number));
        assertEquals("还剩3件", text(apples, R.id.tv_only_left));
        assertBar(a, "¥401.70", "结算(3)");
        commit(a);
        assertEquals(3, rows().getJSONObject(0).getIntValue("number"));
        assertEquals(1, rows().getJSONObject(3).getIntValue("is_effect"));
    }

    @Test
    public void changingASpecUpdatesTheRowTotalAndCheckout() {
        addNuts();
        ShopCartActivity a = cart();
        all(a, R.id.tv_edit).get(0).performClick();
        View apples = goods(a, "红富士苹果");
        apples.findViewById(R.id.tv_select_attr).performClick();
        // The spec list loads into the dialog asynchronously. Each label's nearest ancestor with a
        // click listener is clicked, since the label itself may not take the click.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        waitFor("specs", () -> !all(dialog, R.id.tv_txt).isEmpty());
        for (View v : all(dialog, R.id.tv_txt)) {
            if (((TextView) v).getText().toString().equals("10斤")) {
                while (!v.hasOnClickListeners()) {
                    v = (View) v.getParent();
                }
                v.performClick();
            }
        }
        // Fetched again, since the view held before may no longer be the row on screen. 10斤 at
        // 69.90 makes the bar 139.80 + 99.00 + 93.00 = 331.80.
        apples = goods(a, "红富士苹果");
        assertEquals("规格:10斤", text(apples, R.id.tv_spec));
        assertTrue(text(apples, R.id.tv_unit_price).contains("69.9"));
        assertEquals("还剩3件", text(apples, R.id.tv_only_left));
        assertBar(a, "¥331.80", "结算(3)");
        commit(a);
        assertEquals("12", rows().getJSONObject(0).getString("attr"));
        assertEquals(1, rows().getJSONObject(0).getIntValue("is_effect"));
    }

    @Test
    public void deletingOneGoodsHidesItAndTheLastShowsTheEmptyCart() {
        // Removing index 2 drops the goods no longer sold, so the last delete leaves the cart
        // fully empty. Tv_edit index 1 is store 3's; deleting the cleaning leaves 2 rows and
        // 172.80. After the refresh, deleting the nuts leaves the apples at 79.80. The empty frame
        // appears only with the last goods, and the bottom bar hides with it.
        rows().remove(2);
        addNuts();
        ShopCartActivity a = cart();
        all(a, R.id.tv_edit).get(1).performClick();
        delete(a, "家电深度清洗");
        assertEquals(2, rows().size());
        assertBar(a, "¥172.80", "结算(2)");
        idlePastRefresh();
        all(a, R.id.tv_edit).get(0).performClick();
        delete(a, "坚果礼盒");
        assertBar(a, "¥79.80", "结算(1)");
        idlePastRefresh();
        assertFalse(visible(a, R.id.fl_empty_cart));
        delete(a, "红富士苹果");
        assertTrue(visible(a, R.id.fl_empty_cart));
        assertTrue(rows().isEmpty());
        assertFalse(visible(a, R.id.rl_bottombar));
    }

    @Test
    public void editAllDeletesTheCheckedGoodsOnly() {
        addNuts();
        ShopCartActivity a = cart();
        all(a, R.id.tv_edit).get(0).performClick(); // the store's 编辑 and 完成 post its goods again
        all(a, R.id.tv_edit).get(0).performClick();
        goods(a, "坚果礼盒").findViewById(R.id.cb_goods).performClick();
        // The title's right item switches to edit-all, where the done button deletes the checked
        // goods. The nuts were unchecked, so 删除(2) covers the apples and the cleaning. Afterwards
        // the server keeps the goods no longer sold and row id 4, the nuts.
        find(a, SDTitleSimple.class).getItemRight(0).performClick();
        assertEquals("删除(2)", text(a, R.id.btn_done));
        a.findViewById(R.id.btn_done).performClick();
        confirmDialog();
        waitFor("delete", () -> goods(a, "红富士苹果").getVisibility() == View.GONE);
        assertEquals(2, rows().size());
        assertEquals("4", rows().getJSONObject(1).getString("id"));
        assertFalse(goods(a, "家电深度清洗").isShown());
        assertTrue(goods(a, "坚果礼盒").isShown());
        assertEquals("删除(0)", text(a, R.id.btn_done));
        idlePastRefresh(); // checks the goods left in the store
        // Leaving edit-all shows the nuts, checked by the refresh, as the only goods at 93.00.
        find(a, SDTitleSimple.class).getItemRight(0).performClick();
        assertTrue(((CheckBox) goods(a, "坚果礼盒").findViewById(R.id.cb_goods)).isChecked());
        assertBar(a, "¥93.00", "结算(1)");
        assertFalse(visible(a, R.id.fl_empty_cart));
    }

    @Test
    public void clearingInvalidGoodsHidesTheirSection() {
        ShopCartActivity a = cart();
        a.findViewById(R.id.tv_clean_all).performClick();
        confirmDialog();
        waitFor("cleared", () -> !visible(a, R.id.ll_invalid_container));
        assertEquals(2, rows().size());
        assertTrue(goods(a, "红富士苹果").isShown());
    }

    @Test
    public void receivingAStoreCouponClosesTheListAndOnlyOnce() {
        ShopCartActivity a = cart();
        all(a, R.id.tv_get_youhui).get(0).performClick();
        waitFor("coupons", () -> ShadowDialog.getLatestDialog() instanceof ListDialog && ShadowDialog.getLatestDialog().isShowing());
        final ListDialog<?> dialog = (ListDialog<?>) ShadowDialog.getLatestDialog();
        ListView list = dialog.findViewById(R.id.lv_content);
        assertEquals(2, list.getAdapter().getCount());
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("10元", text(first, R.id.tv_price));
        first.findViewById(R.id.tv_get_youhui).performClick();
        waitFor("received", () -> !dialog.isShowing());
        assertEquals(1, server.data("cart").getJSONArray("user_youhui").size());
        all(a, R.id.tv_get_youhui).get(0).performClick();
        waitFor("coupons again", dialog::isShowing);
        first = list.getAdapter().getView(0, null, list);
        assertEquals("已领取", text(first, R.id.tv_get_youhui));
        assertFalse(first.findViewById(R.id.tv_get_youhui).isEnabled());
    }

    @Test
    public void checkoutCommitsTheCheckedGoodsAndOpensTheConfirmPage() {
        ShopCartActivity a = cart();
        goods(a, "家电深度清洗").findViewById(R.id.cb_goods).performClick();
        a.findViewById(R.id.btn_done).performClick();
        waitFor("commit", () -> shadowOf(a).peekNextStartedActivity() != null);
        assertNull(next(a, ConfirmOrderActivity.class).getStringExtra(ConfirmOrderActivity.EXTRA_ID));
        assertEquals(1, rows().getJSONObject(0).getIntValue("is_effect"));
        assertEquals(0, rows().getJSONObject(1).getIntValue("is_effect"));
    }

    @Test
    public void checkoutWithoutAMobileAsksToBindOne() {
        ShopCartActivity a = cart();
        // The mobile is blanked after the cart has loaded, so only the checkout sees it.
        // Confirming the prompt starts BindMobileActivity.
        server.data("user").getJSONArray("list").getJSONObject(0).put("user_mobile", "");
        a.findViewById(R.id.btn_done).performClick();
        waitFor("info", () -> ShadowDialog.getLatestDialog() instanceof SDDialogConfirm);
        assertEquals("请先绑定手机号", ((SDDialogConfirm) ShadowDialog.getLatestDialog()).tv_content.getText().toString());
        confirmDialog();
        next(a, BindMobileActivity.class);
    }

    @Test
    public void emptyCartRecommendsGoodsAndGoesShopping() {
        rows().clear();
        ShopCartActivity a = cart();
        final ViewGroup grid = a.findViewById(R.id.grid_suggest_list);
        waitFor("recommended", () -> grid.getChildCount() > 0);
        assertEquals(2, ((ViewGroup) grid.getChildAt(0)).getChildCount());
        View first = ((ViewGroup) grid.getChildAt(0)).getChildAt(0);
        assertEquals("精品车厘子(拼团)", text(first, R.id.tv_des2));
        first.performClick();
        assertEquals("104", next(a, GoodsDetailActivity.class).getStringExtra("extra_data_id"));
        a.findViewById(R.id.tv_see_more).performClick();
        next(a, MainActivity.class);
    }

    /** The confirm page as the cart's checkout opens it, loaded. */
    private ConfirmOrderActivity checkout(final ShopCartActivity a) {
        a.findViewById(R.id.btn_done).performClick();
        waitFor("commit", () -> shadowOf(a).peekNextStartedActivity() != null);
        final ConfirmOrderActivity c = open(ConfirmOrderActivity.class, next(a, ConfirmOrderActivity.class));
        waitFor("confirm", () -> text(c, R.id.tv_price).startsWith("¥"));
        return c;
    }

    /** An unpaid order of the seed cart placed through the screens; the cashier's intent. */
    private Intent placeOrder() {
        final ConfirmOrderActivity c = checkout(cart());
        c.findViewById(R.id.btn_pay).performClick();
        waitFor("order", () -> shadowOf(c).peekNextStartedActivity() != null);
        return next(c, CashierActivity.class);
    }

    @Test
    public void choosingAnAddressOrAPickUpStoreReloadsTheOrder() {
        final ConfirmOrderActivity c = checkout(cart());
        assertEquals("收货人：张三", text(c, R.id.tv_consignee));
        assertTrue(visible(c, R.id.tv_tip));
        assertEquals("¥179.80", text(c, R.id.tv_price));
        // Each pair is a name prefix and the result code the address screen is expected to return:
        // -2 for an address, -3 for a pick-up store. The click goes to the label's parent row, and
        // the result is handed back with receiveResult, as the system would do.
        for (String[] pick : new String[][]{{"李四", "-2"}, {"鲜果坊(解放路店)", "-3"}}) {
            c.findViewById(R.id.ll_consignee).performClick();
            Intent request = shadowOf(c).getNextStartedActivityForResult().intent;
            final ShippingAddressActivity s = open(ShippingAddressActivity.class, request);
            waitFor("addresses", () -> all(s, R.id.tv_name).size() == 4);
            for (View v : all(s, R.id.tv_name)) {
                if (((TextView) v).getText().toString().startsWith(pick[0])) {
                    ((View) v.getParent()).performClick();
                }
            }
            assertEquals(Integer.parseInt(pick[1]), shadowOf(s).getResultCode());
            shadowOf(c).receiveResult(request, shadowOf(s).getResultCode(), shadowOf(s).getResultIntent());
            waitFor("reloaded", () -> text(c, R.id.tv_consignee).contains(pick[0]));
        }
        assertEquals("自提", text(c, R.id.tv_send_to));
        waitFor("no delivery fee", () -> text(c, R.id.tv_price).equals("¥173.80"));
    }

    @Test
    public void buyNowConfirmsOnlyThatGoodsWithoutDelivery() {
        ShopCartActivity a = cart();
        Map<String, String> id = new HashMap<>();
        id.put("id", "103");
        // Opening the check page for goods 103 alone confirms only that goods, without a consignee
        // row, at 94.00.
        AppRuntimeWorker.jump2Wap(a, "cart", "check", id);
        final ConfirmOrderActivity c = open(ConfirmOrderActivity.class, next(a, ConfirmOrderActivity.class));
        waitFor("confirm", () -> text(c, R.id.tv_price).startsWith("¥"));
        List<View> names = all(c.findViewById(R.id.gv_stroe), R.id.tv_name);
        assertEquals(1, names.size());
        assertEquals("家电深度清洗", ((TextView) names.get(0)).getText().toString());
        assertFalse(visible(c, R.id.ll_consignee));
        assertEquals("¥94.00", text(c, R.id.tv_price));
    }

    @Test
    public void redPacketAndPointsLowerThePrice() {
        final ConfirmOrderActivity c = checkout(cart());
        assertEquals("5元红包", text(c, R.id.tv_red_packets));
        c.findViewById(R.id.ll_red_packets).performClick();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        for (View v : all(dialog, R.id.tv_name)) {
            if (((TextView) v).getText().toString().startsWith("20元红包")) {
                ((View) v.getParent()).performClick();
            }
        }
        waitFor("red packet", () -> text(c, R.id.tv_price).equals("¥164.80"));
        assertEquals("20元红包(满100可用)", text(c, R.id.tv_red_packets));
        assertTrue(text(c, R.id.tv_score).startsWith("使用1200积分抵扣¥12.00"));
        ((CheckBox) c.findViewById(R.id.cb_score)).setChecked(true);
        waitFor("points", () -> text(c, R.id.tv_price).equals("¥152.80"));
        assertTrue(text(c, R.id.tv_original_price).contains("共优惠 ¥32.0"));
    }

    @Test
    public void submittingTheOrderWithRemarksOpensTheCashier() {
        final ConfirmOrderActivity c = checkout(cart());
        // Opening the first store's remarks shows its input. The memo is stored keyed by the store
        // id "1".
        View store = all(c, R.id.ll_order_remarks).get(0);
        store.performClick();
        ((EditText) all(c, R.id.et_order_remarks).get(0)).setText("放门口");
        c.findViewById(R.id.btn_pay).performClick();
        waitFor("order", () -> shadowOf(c).peekNextStartedActivity() != null);
        JSONObject order = order(next(c, CashierActivity.class).getStringExtra(CashierActivity.EXTRA_ID));
        assertEquals("放门口", order.getJSONObject("memo").getString("1"));
        // The order stays unpaid at 179.80 with the default packet RP1001. Only the goods no
        // longer sold stay in the cart.
        assertEquals(0, order.getIntValue("pay_status"));
        assertEquals(179.8, order.getDoubleValue("pay_price"), 0.001);
        assertEquals("RP1001", order.getString("voucher_sn"));
        assertEquals(1, rows().size());
    }

    @Test
    public void cancellingTheOrderGoesBackToAFreshCart() {
        ShopCartActivity a = cart();
        ConfirmOrderActivity c = checkout(a);
        c.onBackPressed();
        assertFalse(c.isFinishing());
        confirmDialog();
        assertTrue(c.isFinishing());
        assertTrue(a.isFinishing());
        next(c, ShopCartActivity.class);
    }

    @Test
    public void payingByBalanceOpensTheResultAndLeavingOpensTheOrder() {
        Intent intent = placeOrder();
        final CashierActivity k = open(CashierActivity.class, intent);
        waitFor("price", () -> ((CheckBox) k.findViewById(R.id.cb_money)).isChecked());
        assertEquals("确认支付 ¥179.80", text(k, R.id.btn_pay));
        k.findViewById(R.id.btn_pay).performClick();
        waitFor("paid", () -> shadowOf(k).peekNextStartedActivity() != null);
        String id = intent.getStringExtra(CashierActivity.EXTRA_ID);
        assertEquals(id, next(k, PayResultActivity.class).getStringExtra("order_id"));
        assertEquals(1, order(id).getIntValue("pay_status"));
        assertEquals(320.2, server.data("user").getJSONArray("list").getJSONObject(0).getDoubleValue("user_money"), 0.001);
        k.finish();
        assertEquals(id, next(k, OrderDetailsActivity.class).getStringExtra(OrderDetailsActivity.EXTRA_ID));
    }

    @Test
    public void anOutsidePaymentLeavesTheOrderUnpaid() {
        Intent intent = placeOrder();
        // A 100 balance is below 179.80, so the balance box stays unchecked and the payment goes
        // out with payment_id 1. The order stays unpaid and no screen is started.
        server.data("user").getJSONArray("list").getJSONObject(0).put("user_money", 100);
        final CashierActivity k = open(CashierActivity.class, intent);
        waitFor("price", () -> k.findViewById(R.id.btn_pay).isShown());
        assertFalse(((CheckBox) k.findViewById(R.id.cb_money)).isChecked());
        k.findViewById(R.id.btn_pay).performClick();
        final JSONObject order = order(intent.getStringExtra(CashierActivity.EXTRA_ID));
        waitFor("sdk", () -> "1".equals(order.getString("payment_id")));
        waitFor("sdk answered", () -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, order.getIntValue("pay_status"));
        assertNull(shadowOf(k).getNextStartedActivity());
    }

    /** The result page of a paid order of the seed cart. */
    private PayResultActivity paidResult() {
        Intent intent = placeOrder();
        final CashierActivity k = open(CashierActivity.class, intent);
        waitFor("price", () -> ((CheckBox) k.findViewById(R.id.cb_money)).isChecked());
        k.findViewById(R.id.btn_pay).performClick();
        waitFor("paid", () -> shadowOf(k).peekNextStartedActivity() != null);
        final PayResultActivity p = open(PayResultActivity.class, next(k, PayResultActivity.class));
        waitFor("result", () -> text(p, R.id.recharge).length() > 0);
        return p;
    }

    @Test
    public void theResultLeadsToTheOrdersAndHome() {
        PayResultActivity p = paidResult();
        String id = p.getIntent().getStringExtra("order_id");
        assertEquals("付款成功", text(p, R.id.recharge));
        assertEquals(order(id).getString("order_sn"), text(p, R.id.order_id));
        assertEquals("张三", text(p, R.id.goods_person));
        // The paid goods come from two stores, so the button leads to the order list, not a single
        // order. The list row is the parent of its value label.
        p.findViewById(R.id.check_btn).performClick(); // goods of two stores: the order list
        final OrderListActivity l = open(OrderListActivity.class, next(p, OrderListActivity.class));
        waitFor("orders", () -> all(l, R.id.tv_value).size() == 2);
        assertEquals("已付款 ¥184.80", text(all(l, R.id.tv_value).get(0), R.id.tv_value));
        ((View) all(l, R.id.tv_value).get(0).getParent()).performClick();
        assertEquals(id, next(l, OrderDetailsActivity.class).getStringExtra(OrderDetailsActivity.EXTRA_ID));
        p.findViewById(R.id.more_btn).performClick();
        next(p, MainActivity.class);
        // Finishing the result page opens the order details.
        p.finish();
        next(p, OrderDetailsActivity.class);
    }

    @Test
    public void boughtCouponsShowTheirQrCode() {
        // Four of the cleaning give four coupons. The fourth stays hidden until receive_fair is
        // clicked. The first coupon shows the order's first password, and a click opens its QR
        // dialog.
        rows().getJSONObject(1).put("number", 4);
        PayResultActivity p = paidResult();
        List<View> coupons = all(p.findViewById(R.id.list), R.id.show_rc);
        assertEquals(4, coupons.size());
        assertFalse(coupons.get(3).isShown());
        p.findViewById(R.id.receive_fair).performClick();
        assertTrue(coupons.get(3).isShown());
        String password = order(p.getIntent().getStringExtra("order_id")).getJSONArray("coupons").getJSONObject(0).getString("password");
        View coupon = coupons.get(0);
        assertEquals(password, text(coupon, R.id.security_Order));
        coupon.performClick();
        ShowQrcodeDialog dialog = (ShowQrcodeDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("家电深度清洗", text(dialog.getWindow().getDecorView(), R.id.tv_name));
        assertEquals("券码：" + password, text(dialog.getWindow().getDecorView(), R.id.tv_password));
        assertNotNull(((ImageView) dialog.findViewById(R.id.iv_qrcode)).getDrawable());
    }

    @Test
    public void orderDetailsShowPreSellProgressInvoiceAndContacts() {
        login();
        final OrderDetailsActivity d = open(OrderDetailsActivity.class, new Intent().putExtra(OrderDetailsActivity.EXTRA_ID, "1"));
        waitFor("order", () -> text(d, R.id.tv_order_sn).length() > 0);
        assertEquals("订单号：20240601000001", text(d, R.id.tv_order_sn));
        assertEquals("待付款", text(d, R.id.tv_ops_state));
        assertTrue(d.findViewById(R.id.ll_pre_sell_process).isShown());
        d.findViewById(R.id.tv_ops_invoice_bar).performClick();
        assertEquals("张三", text(d, R.id.tv_ops_invoice_persons));
        assertTrue(d.findViewById(R.id.ll_ops_invoice_info).isShown());
        d.findViewById(R.id.btn_contact).performClick();
        ContactDialog dialog = (ContactDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(2, ((ViewGroup) ((ViewGroup) dialog.findViewById(R.id.grid_ll_contact)).getChildAt(0)).getChildCount());
    }

    @Test
    public void addingToTheCartRespectsStockAndMergesRows() {
        login();
        final List<JSONObject> replies = new ArrayList<>();
        // Asks for 4, then 2, of the apples at attr 12. The rejected request still reaches
        // onSuccess, carrying info 库存不足, so the wait counts one reply for 4 and two for 2.
        for (int num : new int[]{4, 2}) { // 10斤: 3 left
            Map<String, String> spec = new HashMap<>();
            spec.put("1", "12");
            CommonInterface.requestAddSingleGoodsToCart(101, spec, num, null, new AppRequestCallback<AddCartResultModel>() {
                @Override
                protected void onSuccess(SDResponse resp) {
                    replies.add((JSONObject) JSON.toJSON(actModel));
                }
            });
            waitFor("add", () -> replies.size() == (num == 4 ? 1 : 2));
        }
        assertEquals("库存不足", replies.get(0).getString("info"));
        assertEquals(6, replies.get(1).getIntValue("cart_num"));
        // Attr 12 differs from row 0's spec, so the accepted goods become a fourth row instead of
        // joining the apples row.
        assertEquals(4, rows().size());
        assertEquals("12", rows().getJSONObject(3).getString("attr"));
    }
}
