/*
 * Drives the goods detail screen and the screens it leads to under Robolectric, then checks views,
 * dialogs, toasts, started intents and the server's stored data. Each activity is built through
 * open, which records its controller so destroy can tear it down after the test. The goods helper
 * replays the intent that GoodsDetailActivity.start fires from a bare host, so the page gets the
 * same extras it would get in the app. Asynchronous loads are awaited with the inherited waitFor,
 * and results are read back from the inherited server's data. Dialog helpers idle the main looper
 * first, so work posted by a click has run before anything is read.
 */
package com.raltedex.o2o.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.google.zxing.BinaryBitmap;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.raltedex.o2o.AppTestBase;
import com.raltedex.o2o.R;
import com.raltedex.o2o.activity.AllStoresActivity;
import com.raltedex.o2o.activity.AppWebViewActivity;
import com.raltedex.o2o.activity.BestCombinationActivity;
import com.raltedex.o2o.activity.ConfirmOrderActivity;
import com.raltedex.o2o.activity.GoodsDetailActivity;
import com.raltedex.o2o.activity.LoginActivity;
import com.raltedex.o2o.activity.PhotoViewActivity;
import com.raltedex.o2o.activity.ShopCartActivity;
import com.raltedex.o2o.activity.StoreDetailActivity;
import com.raltedex.o2o.dialog.CheckCollectDialog;
import com.raltedex.o2o.dialog.OriginWebDialog;
import com.raltedex.o2o.dialog.ShowShareQrcodeDialog;
import com.raltedex.o2o.dialog.ShowSpecDialog;
import com.raltedex.o2o.view.O2oTabMenuView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import server.Server;

public class GoodsJobsTest extends AppTestBase {
    /**
     * Holds every controller built by open, in build order; tests read the last entry to get the
     * page just opened and then drive its lifecycle themselves.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @After
    public void destroy() {
        // Runs after each test over every built activity, including ones a test has already paused
        // or stopped itself.
        for (ActivityController<?> c : controllers) {
            c.pause().stop().destroy();
        }
    }

    private <T extends Activity> T open(Class<T> cls, Intent intent) {
        // setup takes the activity through create, start and resume and makes it visible, so its
        // views can be found and clicked straight away.
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        controllers.add(c);
        return c.get();
    }

    /** The goods page as GoodsDetailActivity.start opens it, once the detail (and its comments) are shown. */
    private GoodsDetailActivity goods(String id) {
        // A bare activity only supplies the context that start launches from; the intent it
        // records is then used to build the real page.
        Activity host = open(Activity.class, null);
        GoodsDetailActivity.start(id, host);
        GoodsDetailActivity a = open(GoodsDetailActivity.class, shadowOf(host).getNextStartedActivity());
        // The wait also ends when the page finishes, so unknown goods, where the page closes
        // itself, return instead of waiting on a name that never appears.
        waitFor("goods detail", () -> a.isFinishing() || text(a, R.id.tv_goods_name).length() > 0);
        return a;
    }

    private static String text(Activity a, int id) {
        View v = a.findViewById(id);
        // A missing view reads as empty rather than throwing, so waits can poll before the view
        // exists.
        return v == null ? "" : ((TextView) v).getText().toString();
    }

    private static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        // isShown is false when the view or any of its ancestors is hidden, so folded or hidden
        // rows drop out; the folding checks depend on this.
        if (v instanceof TextView && v.isShown()) {
            out.add(((TextView) v).getText().toString());
        }
        // The instanceof check is part of the loop condition, so leaf views skip the loop without
        // a cast.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        }
        return out;
    }

    /** The text view under root that shows exactly text. */
    private static View find(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches any view whose text contains the query, ignoring case, so the
        // next step narrows the matches to exact ones.
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // The cast assumes every match is a TextView; if nothing is left after filtering, get(0)
        // throws.
        found.removeIf(v -> !text.equals(((TextView) v).getText().toString()));
        return found.get(0);
    }

    /** Clicks the nearest clickable view holding the text view that shows exactly text. */
    private static void tap(View root, String text) {
        View v = find(root, text);
        // Climbs from the text view to the first ancestor with a click listener, because a label
        // inside a row is often not clickable while the row is; the text view itself is clicked
        // when it has a listener of its own.
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    private static List<View> all(View v, int id) {
        List<View> out = new ArrayList<>();
        // The root itself is included and children are visited depth first in order, so callers
        // can pick the nth match on screen with get(n).
        if (v.getId() == id) {
            out.add(v);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            out.addAll(all(((ViewGroup) v).getChildAt(i), id));
        }
        return out;
    }

    /** Whether the spec option showing text is painted as picked (by itself or a row around it). */
    private static boolean picked(View root, String text) {
        // Idling first lets the redraw and adapter updates posted by a tap run before any
        // background is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The walk stops at the enclosing RecyclerView, so only the option and its rows count,
        // never the list's own background.
        for (View v = find(root, text); !(v instanceof RecyclerView); v = (View) v.getParent()) {
            // Only a plain colour background equal to the main_color resource counts as picked;
            // any other drawable type is skipped.
            if (v.getBackground() instanceof ColorDrawable && ((ColorDrawable) v.getBackground()).getColor() == v.getResources().getColor(R.color.main_color)) {
                return true;
            }
        }
        return false;
    }

    private static Dialog dialog() {
        // Idling makes sure a dialog shown from a posted runnable is already registered before the
        // latest one is fetched.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    /** The goods page's spec sheet, the last one shown. */
    private static Dialog sheet() {
        shadowOf(Looper.getMainLooper()).idle();
        Dialog sheet = null;
        // Keeps the last ShowSpecDialog in shown order and skips later dialogs of other types; the
        // result is null when no sheet was ever shown.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            sheet = d instanceof ShowSpecDialog ? d : sheet;
        }
        return sheet;
    }

    private static String dialogText(int id) {
        // Reads from the latest dialog of any type, so the sheet must be the most recent dialog
        // when this is called.
        return ((TextView) dialog().findViewById(id)).getText().toString();
    }

    private static Intent next(Activity a, Class<?> cls) {
        // getNextStartedActivity removes the intent it returns, so successive calls check
        // successive launches; waits use peek instead so the intent is still there for this check.
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return i;
    }

    private JSONObject goodsRecord(String id) {
        // Scans the server's goods list in order; null means no record has that id.
        for (Object o : server.data("goods").getJSONArray("list")) {
            if (id.equals(((JSONObject) o).getString("id"))) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    /** The number of deal_id in the demo user's cart rows (attr and group as given; null for any). */
    private int inCart(String dealId, String attr, String ptGroupId) {
        int n = 0;
        // Sums the number field over every matching row, so two rows of the same goods add up; a
        // null attr or group leaves that field unfiltered.
        for (Object o : server.data("cart").getJSONArray("list")) {
            JSONObject row = (JSONObject) o;
            if (row.getString("deal_id").equals(dealId) && (attr == null || attr.equals(row.getString("attr")))
                    && (ptGroupId == null || ptGroupId.equals(row.getString("pt_group_id")))) {
                n += row.getIntValue("number");
            }
        }
        return n;
    }

    @Test
    public void showsTheGoodsDetail() {
        GoodsDetailActivity a = goods("101");
        // goods only waits for the name, so the suggestions and the comment count, which arrive
        // separately, are awaited here.
        waitFor("comments and suggestions", () -> texts(a.findViewById(R.id.grid_suggest_list)).contains("坚果礼盒")
                && text(a, R.id.tv_comment_count).equals("(3)"));
        assertTrue(text(a, R.id.tv_current_price).startsWith("39.9"));
        assertEquals("¥49.9", text(a, R.id.tv_pre_price));
        assertEquals("已售12", text(a, R.id.tv_sold_count));
        assertEquals("鲜果坊(人民路店)", text(a, R.id.tv_shop_name));
        assertEquals("查看全部2家分店", text(a, R.id.tv_branch_count));
        assertEquals("请选择 规格 ", text(a, R.id.tv_spec));
        assertEquals("4.7", ((TextView) a.findViewById(R.id.rl_comment).findViewById(R.id.tv_score)).getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the expandable lists fold
        List<String> shown = texts(a.getWindow().getDecorView());
        for (String s : new String[]{"产地直发", "坏果包赔", "次日达", "下单返 2% 积分", "山东烟台", "80mm", "溯源认证", "很甜，个头大", "物流有点慢"}) {
            assertTrue(s + " in " + shown, shown.contains(s));
        }
        assertFalse("the third comment waits for 全部评价", shown.contains("还会再买"));
        assertFalse("folded: tags after the first line of 3, rebates after the first", shown.contains("7天无理由") || shown.contains("满 99 减 10"));
        assertEquals(View.GONE, a.findViewById(R.id.tv_cart_num).getVisibility()); // signed out: nothing in the cart
    }

    @Test
    public void unknownGoodsClosesTheScreen() {
        // Returns at once because the page finishes itself, which ends the wait inside goods.
        GoodsDetailActivity a = goods("999");
        assertTrue(a.isFinishing());
        assertEquals("商品不存在或已删除", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pickingASpecChangesPriceAndStock() {
        GoodsDetailActivity a = goods("101");
        // Opens the spec sheet from the page, before anything is picked, so stock shows the goods'
        // overall figure.
        a.findViewById(R.id.rl_specs).performClick();
        assertTrue(dialog() instanceof ShowSpecDialog);
        assertEquals("库存: 20件", dialogText(R.id.tv_count));
        View d = dialog().getWindow().getDecorView();
        // Picking 10斤 changes the sheet's price and stock and also the page's spec line, so the
        // sheet and the page share the current choice.
        tap(d, "10斤");
        assertEquals("¥69.9", dialogText(R.id.tv_price));
        assertEquals("库存: 3件", dialogText(R.id.tv_count));
        assertEquals("已选择 10斤 ", text(a, R.id.tv_spec));
        tap(d, "5斤");
        // After switching to 5斤, only one option in the group is painted as picked.
        assertTrue(picked(d, "5斤") && !picked(d, "10斤"));
        tap(d, "5斤"); // tapped again: unpicked
        assertFalse(picked(d, "5斤") || picked(d, "10斤"));
        assertEquals("请选择 规格 ", text(a, R.id.tv_spec));
    }

    @Test
    public void twoSpecGroupsNeedBothPicks() {
        // Goods 106 has two spec groups: one pick leaves the sheet asking for the other group, and
        // the buy button refuses with the same text as a toast.
        GoodsDetailActivity a = goods("106");
        a.findViewById(R.id.rl_specs).performClick();
        View d = dialog().getWindow().getDecorView();
        tap(d, "大盒");
        assertEquals("请选择 口味 ", dialogText(R.id.tv_spec));
        d.findViewById(R.id.btn_bug_now).performClick();
        assertEquals("请选择 口味 ", ShadowToast.getTextOfLatestToast());
        tap(d, "椒盐");
        // Only once both groups are picked do the combined price and stock appear.
        assertEquals("¥133.0", dialogText(R.id.tv_price));
        assertEquals("库存: 1件", dialogText(R.id.tv_count));
    }

    @Test
    public void addToCartRaisesTheCartCount() {
        // Signing in first means the page loads with the user's cart, so the badge holds a number
        // to parse.
        login();
        GoodsDetailActivity a = goods("101");
        int before = Integer.parseInt(text(a, R.id.tv_cart_num));
        a.findViewById(R.id.btn_add_cart).performClick();
        View d = dialog().getWindow().getDecorView();
        // Opened from add-cart, the sheet's shared button reads 确定 rather than a buy label.
        assertEquals("确定", dialogText(R.id.btn_bug_now));
        tap(d, "5斤");
        d.findViewById(R.id.btn_bug_now).performClick();
        waitFor("added", () -> "加入购物车成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(String.valueOf(before + 1), text(a, R.id.tv_cart_num));
        // The server's cart is checked directly; attr "11" narrows the count to the rows for the
        // 5斤 spec.
        assertEquals(3, inCart("101", "11", null));
    }

    @Test
    public void buyNowGoesToTheCart() {
        login();
        GoodsDetailActivity a = goods("102");
        a.findViewById(R.id.btn_bug_now).performClick();
        // Goods 102 is bought straight from the sheet with no spec tap, and the sheet's button
        // shares the page button's id.
        dialog().findViewById(R.id.btn_bug_now).performClick();
        waitFor("bought", () -> shadowOf(a).peekNextStartedActivity() != null);
        next(a, ShopCartActivity.class);
        assertEquals(1, inCart("102", null, null));
    }

    @Test
    public void theSheetShowsAtOnceAfterComingBack() {
        login();
        GoodsDetailActivity a = goods("102");
        // goods opens the host first and the page last, so the page's controller is the last
        // entry.
        ActivityController<?> page = controllers.get(controllers.size() - 1);
        for (int i = 0; i < 2; i++) {
            a.findViewById(R.id.btn_bug_now).performClick();
            // sheet() is used rather than dialog() because sheets from earlier rounds stay in the
            // shown list; the decor visibility check makes sure the sheet is really on screen.
            assertTrue(sheet().isShowing() && sheet().getWindow().getDecorView().getVisibility() == View.VISIBLE);
            sheet().findViewById(R.id.btn_bug_now).performClick();
            waitFor("bought", () -> shadowOf(a).peekNextStartedActivity() != null);
            next(a, ShopCartActivity.class);
            page.pause().stop().restart().start().resume(); // back from the cart
        }
        a.findViewById(R.id.btn_add_cart).performClick();
        assertTrue(sheet().isShowing() && sheet().getWindow().getDecorView().getVisibility() == View.VISIBLE);
        sheet().findViewById(R.id.btn_bug_now).performClick();
        waitFor("added", () -> "加入购物车成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(3, inCart("102", null, null)); // one for each buy and the add
    }

    @Test
    public void groupBuyOpensANewGroupAndChecksOut() {
        login();
        // Goods 104 is a group-buy deal, so its group button is visible and the list of open
        // groups shows one still short of a member.
        GoodsDetailActivity a = goods("104");
        assertEquals(View.VISIBLE, a.findViewById(R.id.btn_pt_buy_now).getVisibility());
        assertTrue(texts(a.findViewById(R.id.list_other_pt)).contains("还差1人成团"));
        a.findViewById(R.id.btn_pt_buy_now).performClick();
        waitFor("group order", () -> shadowOf(a).peekNextStartedActivity() != null);
        // Group checkout goes to order confirmation with the goods id, and the cart row has
        // pt_group_id "0" for the new group.
        assertEquals("104", next(a, ConfirmOrderActivity.class).getStringExtra("extra_id"));
        assertEquals(1, inCart("104", null, "0"));
    }

    @Test
    public void collectingTwiceTogglesBack() {
        login();
        GoodsDetailActivity a = goods("101");
        // The icon is compared by the resource it was made from, read through its shadow drawable.
        ImageView icon = ((O2oTabMenuView) a.findViewById(R.id.tab_collect)).getIv_tab_image();
        assertEquals(R.drawable.ic_un_collect, shadowOf(icon.getDrawable()).getCreatedFromResId());
        a.findViewById(R.id.tab_collect).performClick();
        waitFor("collected", () -> shadowOf(icon.getDrawable()).getCreatedFromResId() == R.drawable.ic_collect);
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        // The goods record's collects list now holds "1".
        assertTrue(goodsRecord("101").getJSONArray("collects").contains("1"));
        a.findViewById(R.id.tab_collect).performClick();
        // A second tap on collected goods asks through CheckCollectDialog instead of removing it
        // at once.
        assertTrue(dialog() instanceof CheckCollectDialog);
        dialog().findViewById(R.id.tv_un_collect).performClick();
        waitFor("uncollected", () -> shadowOf(icon.getDrawable()).getCreatedFromResId() == R.drawable.ic_un_collect);
        assertTrue(goodsRecord("101").getJSONArray("collects").isEmpty());
        a.findViewById(R.id.tab_collect).performClick(); // not collected any more: adds again
        waitFor("collected again", () -> shadowOf(icon.getDrawable()).getCreatedFromResId() == R.drawable.ic_collect);
    }

    @Test
    public void shareSendsTheGoodsLink() {
        GoodsDetailActivity a = goods("101");
        a.findViewById(R.id.iv_share).performClick();
        // Sharing starts a chooser, and the real share intent travels inside it as EXTRA_INTENT.
        Intent share = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("/wap/index.php?ctl=deal&data_id=101"));
        assertEquals("红富士苹果", share.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void chatNeedsASignedInUser() {
        GoodsDetailActivity a = goods("101");
        // Signed out, the service tab only shows a sign-in toast.
        a.findViewById(R.id.tab_service).performClick();
        assertEquals("请先登录帐号！", ShadowToast.getTextOfLatestToast());
        login();
        // After login a fresh page is opened, and the same tab then gets past the sign-in check.
        a = goods("101");
        a.findViewById(R.id.tab_service).performClick();
        assertEquals("在线客服暂不可用", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void opensCallsTheStore() {
        GoodsDetailActivity a = goods("101");
        a.findViewById(R.id.tab_shop).performClick();
        // The shop tab opens store "1", and the phone icon uses ACTION_DIAL with a tel: address,
        // so only the dialer opens and no call is placed.
        assertEquals("1", next(a, StoreDetailActivity.class).getStringExtra("extra_data_id"));
        a.findViewById(R.id.iv_tel).performClick();
        Intent dial = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:010-66000001", dial.getDataString());
    }

    @Test
    public void listsTheBranchesSellingIt() {
        GoodsDetailActivity a = goods("101");
        a.findViewById(R.id.rl_branches).performClick();
        // The branch list is built from the exact intent the page started, then awaited until both
        // stores show.
        AllStoresActivity stores = open(AllStoresActivity.class, next(a, AllStoresActivity.class));
        waitFor("branches", () -> texts(stores.getWindow().getDecorView()).contains("鲜果坊(解放路店)"));
        assertTrue(texts(stores.getWindow().getDecorView()).contains("鲜果坊(人民路店)"));
    }

    @Test
    public void opensRelatedDeals() {
        GoodsDetailActivity a = goods("101");
        waitFor("suggestions", () -> texts(a.findViewById(R.id.grid_suggest_list)).contains("坚果礼盒"));
        // Three routes to other goods follow: a suggestion, the first deal from other branches,
        // and the second image in the combination row, each checked by the id extra it carries.
        tap(a.findViewById(R.id.grid_suggest_list), "坚果礼盒");
        assertEquals("106", next(a, GoodsDetailActivity.class).getStringExtra("extra_data_id"));
        a.findViewById(R.id.view_hot_tuan2).performClick(); // other branches' deals: first one
        assertEquals("104", next(a, GoodsDetailActivity.class).getStringExtra("extra_data_id"));
        all(a.findViewById(R.id.grid_ll_combination), R.id.iv_img).get(1).performClick();
        assertEquals("106", next(a, GoodsDetailActivity.class).getStringExtra("extra_data_id"));
    }

    @Test
    public void stackedPagesActOnTheTopGoodsOnly() {
        login();
        // The page below is 106; its suggestion opens 104 on top, and pausing and stopping it
        // matches the covered state.
        GoodsDetailActivity below = goods("106");
        ActivityController<?> belowPage = controllers.get(controllers.size() - 1);
        waitFor("suggestions", () -> texts(below.findViewById(R.id.grid_suggest_list)).contains("精品车厘子(拼团)"));
        tap(below.findViewById(R.id.grid_suggest_list), "精品车厘子(拼团)");
        GoodsDetailActivity top = open(GoodsDetailActivity.class, next(below, GoodsDetailActivity.class));
        belowPage.pause().stop();
        waitFor("top page", () -> text(top, R.id.tv_goods_name).length() > 0);
        top.findViewById(R.id.tab_shop).performClick();
        // The top page's shop is store "2", so actions use the top goods and not the page below.
        assertEquals("2", next(top, StoreDetailActivity.class).getStringExtra("extra_data_id"));
        // Both checkout buttons on 104 lead to order confirmation: group buy leaves one row in
        // group "0", and buy now adds another, two rows in all.
        for (int button : new int[]{R.id.btn_pt_buy_now, R.id.btn_bug_now}) {
            top.findViewById(button).performClick();
            waitFor("checkout", () -> shadowOf(top).peekNextStartedActivity() != null);
            next(top, ConfirmOrderActivity.class);
        }
        assertEquals(1, inCart("104", null, "0"));
        assertEquals(2, inCart("104", null, null));
        // The covered page started nothing and opened no sheet of its own while the top page was
        // in use.
        assertNull(shadowOf(below).getNextStartedActivity());
        assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof ShowSpecDialog)); // none of 106
        // The top page is paused and stopped and the page below restarted and resumed, after which
        // add-cart there opens a sheet whose owner is that page.
        controllers.get(controllers.size() - 1).pause().stop(); // back on the page below, it acts again
        belowPage.restart().resume();
        below.findViewById(R.id.btn_add_cart).performClick();
        // Takes the newest shown dialog, which must be the sheet just opened from the page below.
        Dialog d = ShadowDialog.getShownDialogs().get(ShadowDialog.getShownDialogs().size() - 1);
        assertTrue(d instanceof ShowSpecDialog && d.getOwnerActivity() == below);
    }

    /** Goods 101's best-combination screen, opened from its goods page by the signed-in user. */
    private BestCombinationActivity combination() {
        login();
        GoodsDetailActivity g = goods("101");
        g.findViewById(R.id.rl_combination).performClick();
        BestCombinationActivity a = open(BestCombinationActivity.class, next(g, BestCombinationActivity.class));
        // The total starts at 39.9, goods 101's price alone, before any other row is checked.
        waitFor("combination", () -> text(a, R.id.tv_total_price).contains("39.9"));
        return a;
    }

    @Test
    public void buysABestCombination() {
        BestCombinationActivity a = combination();
        // Checkboxes are in on-screen order; index 1 is the second row.
        List<View> checks = all(a.findViewById(R.id.gv_items), R.id.cb_check);
        checks.get(1).performClick(); // + 赣南脐橙 29
        // 39.9 plus 29 gives 68.9.
        assertTrue(text(a, R.id.tv_total_price), text(a, R.id.tv_total_price).contains("68.9"));
        a.findViewById(R.id.btn_done).performClick();
        assertEquals("选择商品属性", ShadowToast.getTextOfLatestToast()); // 红富士苹果 needs its spec
        // Opens the spec sheet for the first row, goods 101.
        all(a.findViewById(R.id.gv_items), R.id.tv_select_attr).get(0).performClick();
        tap(dialog().getWindow().getDecorView(), "10斤");
        dialog().findViewById(R.id.btn_bug_now).performClick();
        // Picking 10斤 adds 30, 69.9 against 39.9, so 68.9 becomes 98.9.
        assertTrue(text(a, R.id.tv_total_price), text(a, R.id.tv_total_price).contains("98.9"));
        a.findViewById(R.id.btn_done).performClick();
        waitFor("committed", () -> shadowOf(a).peekNextStartedActivity() != null);
        next(a, ShopCartActivity.class);
        // The commit leaves one 101 row in the 10斤 spec, attr "12", and one row for 102.
        assertEquals(1, inCart("101", "12", null));
        assertEquals(1, inCart("102", null, null));
    }

    @Test
    public void showsTheOriginAndItsPage() {
        GoodsDetailActivity a = goods("101");
        a.findViewById(R.id.tv_origin).performClick();
        assertTrue(dialog() instanceof OriginWebDialog);
        // The origin dialog loads its content after a delay, so time is advanced before the detail
        // view is awaited.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        View detail = dialog().findViewById(R.id.tv_detail);
        waitFor("origin", () -> detail.getVisibility() == View.VISIBLE);
        detail.performClick();
        // The detail view opens the origin page for goods 101 in the app's web screen.
        assertTrue(next(a, AppWebViewActivity.class).getStringExtra("extra_url").endsWith("/wap/index.php?ctl=origin&data_id=101"));
    }

    @Test
    public void qrCodeHoldsTheShareLink() throws Exception {
        GoodsDetailActivity a = goods("101");
        a.findViewById(R.id.iv_qrcode).performClick();
        assertTrue(dialog() instanceof ShowShareQrcodeDialog);
        Bitmap b = ((BitmapDrawable) ((ImageView) dialog().findViewById(R.id.iv_qrcode)).getDrawable()).getBitmap();
        int[] px = new int[b.getWidth() * b.getHeight()];
        // Pixels are copied row by row, with the stride equal to the width, into the int array
        // that ZXing's RGBLuminanceSource expects.
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        // The pixels are binarised and decoded as a QR code; decode throws if none is found, so
        // the test throws Exception.
        String link = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(b.getWidth(), b.getHeight(), px)))).getText();
        // The whole link is compared, including the server base set by the o2o.server property,
        // whereas the share check compares only the ending.
        assertEquals(System.getProperty("o2o.server") + "/wap/index.php?ctl=deal&data_id=101", link);
    }

    @Test
    public void joinMemberDiscountWhenSignedIn() {
        GoodsDetailActivity a = goods("101");
        // Signed out, the tap opens login; after login the same page, not a new one, opens the web
        // page, so the check happens at tap time.
        a.findViewById(R.id.tv_join_wb).performClick();
        next(a, LoginActivity.class);
        login();
        a.findViewById(R.id.tv_join_wb).performClick();
        assertTrue(next(a, AppWebViewActivity.class).getStringExtra("extra_url").endsWith("/wap/index.php?ctl=uc_fx"));
    }

    @Test
    public void aCombinationRowCheckedAgainKeepsItsSpec() {
        BestCombinationActivity a = combination();
        // Both lists are in on-screen order, so the same index refers to the same combination row.
        List<View> checks = all(a.findViewById(R.id.gv_items), R.id.cb_check), specs = all(a.findViewById(R.id.gv_items), R.id.tv_select_attr);
        specs.get(0).performClick();
        tap(dialog().getWindow().getDecorView(), "5斤");
        dialog().findViewById(R.id.btn_bug_now).performClick();
        checks.get(2).performClick(); // + 坚果礼盒, 椒盐 大盒
        specs.get(2).performClick();
        tap(dialog().getWindow().getDecorView(), "椒盐");
        tap(dialog().getWindow().getDecorView(), "大盒");
        dialog().findViewById(R.id.btn_bug_now).performClick();
        checks.get(2).performClick(); // unchecked, then checked again
        checks.get(2).performClick();
        a.findViewById(R.id.btn_done).performClick();
        waitFor("committed", () -> shadowOf(a).peekNextStartedActivity() != null);
        next(a, ShopCartActivity.class);
        // The attr stored for 106 is compared as a whole, so both picks must have been kept
        // through the uncheck and recheck.
        assertEquals(1, inCart("106", "22,32", null));
        // A thread-safe list, since waitFor reads it while the handler adds to it.
        List<String> sent = new CopyOnWriteArrayList<>();
        server.on("cart", "add_batch", r -> { // from here the stand-in only takes note of what is sent
            sent.add(r.get("deal_attr"));
            return Server.ok(null);
        });
        checks.get(2).performClick(); // unchecked: its spec stays out of the request
        a.findViewById(R.id.btn_done).performClick();
        waitFor("committed", () -> !sent.isEmpty());
        // The deal_attr text is searched for the quoted goods ids: 101's spec is sent, and the
        // unchecked 106 row's spec is not.
        assertTrue(sent.get(0), sent.get(0).contains("\"101\"") && !sent.get(0).contains("\"106\""));
    }

    @Test
    public void theSheetAddsNothingBeforeASpecIsPicked() {
        login();
        GoodsDetailActivity a = goods("106");
        a.findViewById(R.id.btn_add_cart).performClick();
        dialog().findViewById(R.id.btn_bug_now).performClick(); // 确定, nothing picked
        // The message shows the dialog on failure; the sheet stays open because the button stopped
        // before sending anything.
        assertTrue(String.valueOf(dialog()), dialog() instanceof ShowSpecDialog && dialog().isShowing()); // no request under way
        assertEquals("请选择商品规格", ShadowToast.getTextOfLatestToast());
        // Nothing of 106 reached the cart.
        assertEquals(0, inCart("106", null, null));
    }

    @Test
    public void commentTabListsAllComments() {
        GoodsDetailActivity a = goods("101");
        a.findViewById(R.id.tab_comment).performClick();
        // The comment tab switches the pager to its second page.
        assertEquals(1, ((ViewPager) a.findViewById(R.id.vpg_content)).getCurrentItem());
        ListView lv = ((PullToRefreshListView) a.findViewById(R.id.plv_comment)).getRefreshableView();
        waitFor("comments", () -> texts(lv).contains("很甜，个头大"));
        // Header and footer rows added by the pull-to-refresh list are subtracted, so only comment
        // rows count.
        assertEquals(3, lv.getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount()); // all, not the first two
        // The full comment page shows the same overall score as the summary on the detail page.
        assertEquals("4.7", ((TextView) a.findViewById(R.id.rl_overall_evaluation).findViewById(R.id.tv_score)).getText().toString());
    }

    @Test
    public void photosOpenFullScreen() {
        GoodsDetailActivity a = goods("101");
        // Comment images load with the comments, so they are awaited before a tap.
        waitFor("comments", () -> !all(a.findViewById(R.id.grid_ll_comment_list), R.id.iv_image).isEmpty());
        // Tapping the second image of a two-image comment opens the viewer at index 1.
        all(a.findViewById(R.id.grid_ll_comment_list), R.id.iv_image).get(1).performClick();
        Intent photos = next(a, PhotoViewActivity.class);
        ViewGroup content = open(PhotoViewActivity.class, photos).findViewById(android.R.id.content);
        // The viewer puts its pager as the first child of the content view.
        ViewPager pager = (ViewPager) content.getChildAt(0);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        all(a.findViewById(R.id.spv_content), R.id.iv_image).get(0).performClick(); // the gallery
        String site = System.getProperty("o2o.server"); // full addresses, or the pictures stay blank
        assertEquals(Arrays.asList(site + "/img/goods101.png", site + "/img/goods101b.png"),
                next(a, PhotoViewActivity.class).getStringArrayListExtra("extra_list"));
    }
}
