/*
 * Robolectric tests that drive the group-buy and pre-sell screens of the app through the real
 * router, start helpers and click handlers. They run against the test server's data, which
 * `server.data` exposes. Tests often edit server records before opening a screen, to set up a full
 * group, an extra page or a deadline. Each activity opened through `open` is tracked, so the
 * `@After` step can tear it down. Helpers find views by their shown text, click the nearest
 * clickable ancestor, and read the next started intent to check which screen a tap opens.
 */
package com.raltedex.o2o.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.raltedex.library.customview.SDSlidingPlayView;
import com.raltedex.library.title.SDTitleSimple;
import com.raltedex.o2o.AppTestBase;
import com.raltedex.o2o.R;
import com.raltedex.o2o.activity.AppWebViewActivity;
import com.raltedex.o2o.activity.CashierActivity;
import com.raltedex.o2o.activity.ConfirmOrderActivity;
import com.raltedex.o2o.activity.FightGroupActivity;
import com.raltedex.o2o.activity.GoodsDetailActivity;
import com.raltedex.o2o.activity.GoodsRecyclerActivity;
import com.raltedex.o2o.activity.GroupPurIndexActivity;
import com.raltedex.o2o.activity.OrderDetailsActivity;
import com.raltedex.o2o.activity.SearchActivity;
import com.raltedex.o2o.activity.ShopIndexActivity;
import com.raltedex.o2o.activity.SpellGroupDetailActivity;
import com.raltedex.o2o.activity.StoreDetailActivity;
import com.raltedex.o2o.dialog.NoticeWebDialog;
import com.raltedex.o2o.dialog.NotificationDialog;
import com.raltedex.o2o.dialog.ShowSpecDialog;
import com.raltedex.o2o.work.AppRuntimeWorker;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class GroupJobsTest extends AppTestBase {
    /**
     * Holds every controller set up through open, in opening order. A test can take the last entry
     * to reach the screen it opened most recently.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @After
    public void destroy() {
        for (ActivityController<?> c : controllers) {
            // Takes each screen through pause, stop and destroy in that order, as Android does
            // when a screen goes away, so no activity from one test is still running in the next.
            c.pause().stop().destroy();
        }
    }

    private <T extends Activity> T open(Class<T> cls, Intent intent) {
        // setup() creates, starts and resumes the activity with a visible window, so its views are
        // laid out and can be found once this returns.
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        controllers.add(c);
        return c.get();
    }

    /** The screen that router type opens (as the home menu and banners start it). */
    private Activity route(int type, String url, String id) {
        // The app's own router builds the intent; its component class is loaded by name, so the
        // screen the app would start is built here under a tracked controller.
        Intent i = AppRuntimeWorker.createIntentByType(type, url, id, 0);
        try {
            return open(Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class), i);
        } catch (ClassNotFoundException e) {
            // A component class that cannot be loaded fails the test as an assertion instead of a
            // checked exception.
            throw new AssertionError(e);
        }
    }

    private GoodsDetailActivity goods(String id) {
        // A bare Activity acts as the caller, so the real start helper builds the intent; that
        // intent is then taken back from the caller's shadow and opened.
        Activity host = open(Activity.class, null);
        GoodsDetailActivity.start(id, host);
        GoodsDetailActivity a = open(GoodsDetailActivity.class, shadowOf(host).getNextStartedActivity());
        // A non-empty goods name is taken as the sign that the detail data has arrived.
        waitFor("goods detail", () -> text(a.getWindow().getDecorView(), R.id.tv_goods_name).length() > 0);
        return a;
    }

    /** The group page as SpellGroupDetailActivity.start opens it, once shown. */
    private SpellGroupDetailActivity group(String groupId) {
        Activity host = open(Activity.class, null);
        SpellGroupDetailActivity.start("104", groupId, host);
        SpellGroupDetailActivity a = open(SpellGroupDetailActivity.class, shadowOf(host).getNextStartedActivity());
        waitFor("group", () -> text(a.getWindow().getDecorView(), R.id.tv_spell_state).length() > 0);
        return a;
    }

    private static String text(View root, int id) {
        View v = root.findViewById(id);
        // A missing view gives "", so a waitFor condition stays false instead of throwing; a view
        // that is not a TextView throws ClassCastException.
        return v == null ? "" : ((TextView) v).getText().toString();
    }

    private static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        // isShown is false if this view or any ancestor is hidden, so text in gone or invisible
        // layouts is left out.
        if (v instanceof TextView && v.isShown()) {
            out.add(((TextView) v).getText().toString());
        }
        // Depth first, parent before children; for a non-ViewGroup the loop never runs.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        }
        return out;
    }

    private static List<String> shown(Activity a) {
        // Runs pending main-looper tasks first, so UI updates already posted are in the tree
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        return texts(a.getWindow().getDecorView());
    }

    /** Clicks the nearest clickable view holding the text view that shows exactly text. */
    private static void tap(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // findViewsWithText matches substrings and ignores case, so only exact matches are kept;
        // the cast assumes every match is a TextView, and get(0) fails when none is left.
        found.removeIf(v -> !text.equals(((TextView) v).getText().toString()));
        View v = found.get(0);
        // Walks up from the first match, in tree order, to the first ancestor with a click
        // listener, such as a list row or grid cell.
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    private static Intent next(Activity a, Class<?> cls) {
        // getNextStartedActivity takes the intent off the queue, so each call checks the following
        // start. The tests wait with peekNextStartedActivity, which leaves the intent in place for
        // this call.
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return i;
    }

    /** Taps the search item of the title bar. */
    private static void search(Activity a) {
        // Index 0 is the first item on the right of the title bar.
        title(a.getWindow().getDecorView()).getItemRight(0).performClick();
    }

    private static SDTitleSimple title(View v) {
        // Searches depth first and stops descending once v itself is an SDTitleSimple; the first
        // match in tree order wins, and null means none.
        for (int i = 0; !(v instanceof SDTitleSimple) && v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            SDTitleSimple t = title(((ViewGroup) v).getChildAt(i));
            if (t != null) {
                return t;
            }
        }
        return v instanceof SDTitleSimple ? (SDTitleSimple) v : null;
    }

    /** The user pulls the list up past its end (the pull gesture's listener call). */
    private static void pullUp(PullToRefreshBase<?> v) throws Exception {
        // The private listener field is read by reflection and onPullUpToRefresh is called
        // directly, with null as the refresh view, instead of simulating a touch drag.
        Field f = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
        f.setAccessible(true);
        ((PullToRefreshBase.OnRefreshListener2<?>) f.get(v)).onPullUpToRefresh(null);
        // Lets the load that the listener starts post its results before the test checks them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The pager of a carousel, laid out with a height: one 0 high can't be seen or tapped. */
    private static ViewGroup pager(View spv) {
        // Idling lets layout run first, so the height check sees the laid-out pager.
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup pager = ((SDSlidingPlayView) spv).getViewPager();
        assertTrue(pager.getHeight() > 0);
        return pager;
    }

    private static void clickPage(View spv, int page) {
        // The page index is the pager's child index among the pages it currently holds.
        pager(spv).getChildAt(page).performClick();
    }

    private JSONObject record(String data, String id) {
        // Returns the live record object, so a put on it changes what the server serves
        // afterwards. It gives null when no id matches, and callers that chain calls on it would
        // then throw.
        for (Object o : server.data(data).getJSONArray("list")) {
            if (id.equals(((JSONObject) o).getString("id"))) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    /** The demo user's cart rows of deal_id: their pt_group_id (null: bought alone). */
    private List<String> cartGroups(String dealId) {
        // Rows follow the cart list order; getString of a missing key is null, so "[null]" is one
        // row with no group and "[0]" one row with group "0".
        List<String> out = new ArrayList<>();
        for (Object o : server.data("cart").getJSONArray("list")) {
            if (dealId.equals(((JSONObject) o).getString("deal_id"))) {
                out.add(((JSONObject) o).getString("pt_group_id"));
            }
        }
        return out;
    }

    private void fillGroup() {
        // Marks the first group of goods 104 as having no places left; later requests see the
        // group as full.
        record("goods", "104").getJSONArray("pt_groups").getJSONObject(0).put("pt_less_user_number", "0");
    }

    private static Dialog buyInDialog() {
        shadowOf(Looper.getMainLooper()).idle();
        Dialog d = ShadowDialog.getLatestDialog();
        // The buy sheet must be the latest dialog and still open before its buy button is clicked.
        assertTrue(d instanceof ShowSpecDialog && d.isShowing());
        d.findViewById(R.id.btn_bug_now).performClick();
        // The sheet is returned so a caller can check that it stays open when the server refuses.
        return d;
    }

    @Test
    public void browsesTheGroupBuyChannel() throws Exception {
        Activity a = route(808, null, "");
        // Passing the list as the message shows every visible text if the check fails.
        waitFor("channel", () -> shown(a).contains("精品车厘子(拼团)"));
        List<String> t = shown(a);
        assertTrue(t.toString(), t.contains("¥ 68.00") && t.contains("已售40件") && t.contains("水果生鲜") && t.contains("休闲零食"));
        // Asserts that the menu carousel has a height, so the tap that follows hits a laid-out
        // page.
        pager(a.findViewById(R.id.view_pager_menu).findViewById(R.id.spv_content));
        tap(a.findViewById(R.id.view_pager_menu), "水果生鲜");
        // Tapping a category passes its id in pt_cate_id.
        assertEquals("1", next(a, GoodsRecyclerActivity.class).getStringExtra("pt_cate_id"));
        tap(a.findViewById(R.id.gv_fg_content), "精品车厘子(拼团)");
        assertEquals("104", next(a, GoodsDetailActivity.class).getStringExtra(GoodsDetailActivity.EXTRA_DATA_ID));
        pullUp((PullToRefreshBase<?>) a.findViewById(R.id.ptr_fg)); // one page only
        // The toast is the reaction to the direct pull-up when there is no second page.
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());
        search(a);
        next(a, SearchActivity.class);
    }

    @Test
    public void aFullGroupOffersToStartANewOne() {
        login();
        // the demo user paid for the last place: the head and this member, no place left
        JSONObject paid = (JSONObject) record("order", "1").clone();
        // The copy gets its own id and a paid status, and its one deal puts goods 104 into group
        // "1".
        paid.put("id", 2);
        paid.put("pay_status", 1);
        paid.put("deals", JSON.parseArray("[{\"deal_id\": \"104\", \"number\": 1, \"pt_group_id\": \"1\"}]"));
        server.data("order").getJSONArray("list").add(paid);
        fillGroup();
        // The URL carries pt_group_id=1, and "104" is passed as the id.
        Activity a = route(806, "https://shop.example/wap/index.php?ctl=pt&pt_group_id=1", "104");
        View root = a.getWindow().getDecorView();
        waitFor("group", () -> text(root, R.id.tv_info_title).length() > 0);
        assertEquals("拼团成功，该团已满员", text(root, R.id.tv_info_title));
        assertFalse(a.findViewById(R.id.ll_info).isShown());
        ViewGroup heads = a.findViewById(R.id.fl_head);
        // Two heads and no empty place: the opener and the demo user.
        assertEquals(2, heads.getChildCount());
        assertFalse(heads.getChildAt(1).findViewById(R.id.tv_tag).isShown());
        // A full group offers to start a new one instead of joining.
        assertEquals("再次开团", text(root, R.id.btn_join));
        a.findViewById(R.id.btn_join).performClick();
        buyInDialog();
        // peek waits without taking the intent, so next can still check it.
        waitFor("checkout", () -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals("104", next(a, ConfirmOrderActivity.class).getStringExtra("extra_id"));
        // "[0]" shows the cart row went into group "0" rather than the full group "1"; buying
        // alone leaves it null, as buysAGroupItemAlone checks.
        assertEquals("[0]", cartGroups("104").toString());
    }

    @Test
    public void aPaidNewGroupListsItsOpenerOnce() {
        login();
        // With a limit of 3, a new group that holds only its opener has two places left, so
        // fl_head gets three children.
        record("goods", "104").put("pt_success_user_limit", "3");
        GoodsDetailActivity g = goods("104");
        // Goes from group buy through confirm and the cashier, which must have the balance box
        // checked, to a paid order.
        g.findViewById(R.id.btn_pt_buy_now).performClick();
        waitFor("group order", () -> shadowOf(g).peekNextStartedActivity() != null);
        ConfirmOrderActivity c = open(ConfirmOrderActivity.class, next(g, ConfirmOrderActivity.class));
        waitFor("confirm", () -> text(c.getWindow().getDecorView(), R.id.tv_price).startsWith("¥"));
        c.findViewById(R.id.btn_pay).performClick();
        waitFor("order", () -> shadowOf(c).peekNextStartedActivity() != null);
        CashierActivity k = open(CashierActivity.class, next(c, CashierActivity.class));
        waitFor("balance", () -> ((CheckBox) k.findViewById(R.id.cb_money)).isChecked());
        k.findViewById(R.id.btn_pay).performClick();
        waitFor("paid", () -> shadowOf(k).peekNextStartedActivity() != null);

        // Group "2" is the id the test expects the paid order to have created.
        SpellGroupDetailActivity a = group("2");
        assertEquals("仅剩2个名额，", text(a.getWindow().getDecorView(), R.id.tv_state_p1));
        ViewGroup heads = a.findViewById(R.id.fl_head);
        assertEquals(3, heads.getChildCount()); // the opener and two free places
        // Only the first head carries the tag, which marks the opener; that the opener is listed
        // once is checked by the three-child count.
        assertTrue(heads.getChildAt(0).findViewById(R.id.tv_tag).isShown());
    }

    @Test
    public void buysAGroupItemAlone() {
        login();
        GoodsDetailActivity a = goods("104");
        a.findViewById(R.id.btn_bug_now).performClick();
        waitFor("checkout", () -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals("104", next(a, ConfirmOrderActivity.class).getStringExtra("extra_id"));
        // One cart row and no group id, so the item was bought outside any group.
        assertEquals("[null]", cartGroups("104").toString());
    }

    @Test
    public void showsAGroupFromTheGoodsPage() {
        GoodsDetailActivity g = goods("104");
        // Tapping a row of other open groups passes that group's id.
        tap(g.findViewById(R.id.list_other_pt), "还差1人成团");
        Intent i = next(g, SpellGroupDetailActivity.class);
        assertEquals("1", i.getStringExtra(SpellGroupDetailActivity.EXTRA_DATA_PT_ID));
        SpellGroupDetailActivity a = open(SpellGroupDetailActivity.class, i);
        View root = a.getWindow().getDecorView();
        waitFor("group", () -> text(root, R.id.tv_spell_state).length() > 0);
        // Minutes and seconds are joined to one string.
        assertEquals("59:59", text(root, R.id.tv_min) + text(root, R.id.tv_second)); // 1 hour left, first tick at once
        waitFor("suggestions", () -> shown(a).contains("【新品】赣南脐橙"));
        assertEquals("2人拼单", text(root, R.id.tv_spell_state));
        assertEquals("¥68.00", text(root, R.id.tv_origin_price));
        assertEquals("拼单省20.00元", text(root, R.id.tv_discount));
        assertEquals("仅剩1个名额，", text(root, R.id.tv_state_p1));
        assertEquals("一键参团", text(root, R.id.btn_join));
        ViewGroup heads = a.findViewById(R.id.fl_head);
        assertEquals(2, heads.getChildCount()); // the head and one free place
        assertTrue(heads.getChildAt(0).findViewById(R.id.tv_tag).isShown());
        assertFalse(heads.getChildAt(1).findViewById(R.id.tv_tag).isShown());
        int second = Integer.parseInt(text(root, R.id.tv_second)); // the clock may have moved on while the suggestions loaded
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // One second later the seconds field has gone down by one modulo 60: 59 gives (59+59)%60 =
        // 58, and 0 gives 59.
        assertEquals((second + 59) % 60, Integer.parseInt(text(root, R.id.tv_second)));
        a.findViewById(R.id.tv_note).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof NoticeWebDialog && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void joinsAGroupUntilItIsFull() {
        login();
        // Gives goods 104 one attribute with two options of stock 5, the second priced 60 higher,
        // so the buy sheet offers a choice of spec.
        record("goods", "104").put("deal_attr", JSON.parseArray("[{\"id\": \"4\", \"name\": \"重量\", \"attr_list\": ["
                + "{\"id\": \"41\", \"name\": \"1斤\", \"price\": 0, \"stock\": 5}, {\"id\": \"42\", \"name\": \"2斤\", \"price\": 60, \"stock\": 5}]}]"));
        SpellGroupDetailActivity a = group("1");
        a.findViewById(R.id.btn_join).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        tap(sheet, "2斤");
        assertEquals("¥128.0", text(sheet, R.id.tv_price)); // the group price of that spec
        buyInDialog();
        waitFor("checkout", () -> shadowOf(a).peekNextStartedActivity() != null);
        next(a, ConfirmOrderActivity.class);
        assertEquals("[1]", cartGroups("104").toString());
        // The cart row joins group 1 with the chosen option "42".
        assertTrue(server.data("cart").getJSONArray("list").stream().anyMatch(o -> "42".equals(((JSONObject) o).getString("attr"))));

        fillGroup(); // someone else took the last place meanwhile
        a.findViewById(R.id.btn_join).performClick();
        Dialog d = buyInDialog();
        // After the buy click the latest dialog is the progress dialog of the join request;
        // waiting for it to close waits for the server's answer.
        Dialog progress = ShadowDialog.getLatestDialog();
        waitFor("refused", () -> !progress.isShowing());
        // On refusal nothing is started, the spec sheet stays open and the cart still holds only
        // the first row.
        assertNull(shadowOf(a).getNextStartedActivity());
        assertTrue(d.isShowing());
        assertEquals("[1]", cartGroups("104").toString());
    }

    @Test
    public void browsesThePreSellZoneAndLoadsMore() throws Exception {
        // A page size of 1 makes each page hold one item, so a pull-up loads the next one.
        server.data("group").put("page_size", 1);
        // Marking goods 106 as pre-sell gives the zone two items, so two pages.
        record("goods", "106").put("is_presell", "1");
        Activity a = route(809, null, "");
        waitFor("zone", () -> shown(a).contains("阳光玫瑰葡萄(预售)"));
        assertTrue(a.findViewById(R.id.fl_pre_sell_special3).isShown());
        assertFalse(a.findViewById(R.id.fl_pre_sell_special4).isShown());
        assertFalse(shown(a).contains("坚果礼盒"));
        pullUp((PullToRefreshBase<?>) a.findViewById(R.id.frag_pre_sell_ptrsv_all));
        waitFor("page 2", () -> shown(a).contains("坚果礼盒"));
        // The second pull-up finds no third page.
        pullUp((PullToRefreshBase<?>) a.findViewById(R.id.frag_pre_sell_ptrsv_all));
        waitFor("last page", () -> "没有更多数据了".equals(ShadowToast.getTextOfLatestToast()));
        tap(a.findViewById(R.id.lv_pre_sell_goods), "阳光玫瑰葡萄(预售)");
        assertEquals("105", next(a, GoodsDetailActivity.class).getStringExtra("extra_data_id"));
        // clickPage first asserts the banner pager has a height.
        clickPage(a.findViewById(R.id.mhv_pre_sell_header).findViewById(R.id.spv_content), 0); // banner: goods 105
        assertEquals("105", next(a, GoodsDetailActivity.class).getStringExtra(GoodsDetailActivity.EXTRA_DATA_ID));
        search(a);
        next(a, SearchActivity.class);
    }

    @Test
    public void ordersAPreSellItem() {
        login();
        GoodsDetailActivity a = goods("105");
        assertEquals("立即下单", text(a.getWindow().getDecorView(), R.id.btn_bug_now));
        a.findViewById(R.id.btn_bug_now).performClick();
        waitFor("checkout", () -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals("105", next(a, ConfirmOrderActivity.class).getStringExtra("extra_id"));
        assertEquals("[null]", cartGroups("105").toString());
    }

    @Test
    public void preSellNotesAndTheCountdownRestartingThePage() {
        // Rounds now down to the whole minute and adds two, so the end lies 60 to 120 s ahead. For
        // example, 10:00:45 gives 10:02:00, which is 75 s away. The minute format drops nothing,
        // because the value is already on a minute boundary.
        long end = (System.currentTimeMillis() / 60000 + 2) * 60000; // 1-2 minutes from now
        record("goods", "105").put("presell_end_time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(end)));
        GoodsDetailActivity a = goods("105");
        // The texts are read from the deposit row's parent in tree order, counting only shown
        // views.
        assertEquals("[定金¥10.00, 抵扣¥20.00]", texts((View) a.findViewById(R.id.tv_deposit).getParent()).toString()); // the word once
        tap(a.getWindow().getDecorView(), "预售流程");
        assertTrue(ShadowDialog.getLatestDialog() instanceof NotificationDialog && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        tap(a.getWindow().getDecorView(), "购买须知");
        assertTrue(ShadowDialog.getLatestDialog() instanceof NotificationDialog && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        // 50 s is short of the earliest possible end at 60 s, so the page must still be open.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(50));
        assertFalse(a.isFinishing());
        // 50 + 71 = 121 s is past the latest possible end at 120 s. The page then finishes and
        // starts itself again for the same goods.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(71));
        assertTrue(a.isFinishing());
        assertEquals("105", next(a, GoodsDetailActivity.class).getStringExtra(GoodsDetailActivity.EXTRA_DATA_ID));
    }

    @Test
    public void preSellOrderCountdownPostsTheRefresh() {
        login();
        JSONObject order = record("order", "1");
        // Dates the order 1800 s before now plus 3.
        order.put("create_time", System.currentTimeMillis() / 1000 - 1800 + 3); // 3 s left to pay
        OrderDetailsActivity a = open(OrderDetailsActivity.class, new Intent().putExtra(OrderDetailsActivity.EXTRA_ID, "1"));
        View root = a.getWindow().getDecorView();
        waitFor("order", () -> "待付款".equals(text(root, R.id.tv_ops_state)));
        assertEquals("剩余付款时间", text(root.findViewById(R.id.tv_ops_count_down), R.id.tv_head_msg));
        order.put("pay_status", 1); // paid on another device meanwhile
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Two seconds in, the countdown has not run out, so the state is still the old one despite
        // the server change.
        assertEquals("待付款", text(root, R.id.tv_ops_state));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // After four seconds in all, the countdown has ended and the page reloads, picking up the
        // paid status.
        waitFor("reloaded", () -> "已付款".equals(text(root, R.id.tv_ops_state)));
    }

    @Test
    public void comingBackToTheChannelAfterLoadingMoreStartsAtPageOne() throws Exception {
        server.data("group").put("page_size", 1);
        // Giving goods 102 a group price alongside the flag makes it list in the channel next to
        // goods 104.
        record("goods", "102").put("is_pt", "1"); // a second group deal: two pages
        record("goods", "102").put("pt_money", "19.90");
        Activity a = route(808, null, "");
        // The last controller is the one route just added for the channel.
        ActivityController<?> page = controllers.get(controllers.size() - 1);
        GridView grid = a.findViewById(R.id.gv_fg_content);
        waitFor("page 1", () -> shown(a).contains("【新品】赣南脐橙"));
        pullUp((PullToRefreshBase<?>) a.findViewById(R.id.ptr_fg));
        waitFor("page 2", () -> grid.getCount() == 2);
        page.pause().stop().restart().start().resume(); // back from another screen: the channel reloads
        // After the reload the grid is back to one item: page one only.
        waitFor("reloaded", () -> grid.getCount() == 1);
        assertTrue(shown(a).toString(), shown(a).contains("【新品】赣南脐橙"));
        assertFalse(shown(a).contains("精品车厘子(拼团)"));
    }

    @Test
    public void searchKeepsItsHistory() {
        SearchActivity a = open(SearchActivity.class, null);
        // History is hidden before any search has been made.
        assertFalse(a.findViewById(R.id.ll_history).isShown());
        ((EditText) a.findViewById(R.id.et_search)).setText("葡萄");
        a.findViewById(R.id.tv_search).performClick();
        waitFor("results", () -> shown(a).contains("【预售】阳光玫瑰葡萄(预售)"));
        // A fresh search screen shows the one stored keyword.
        SearchActivity b = open(SearchActivity.class, null);
        ListView history = b.findViewById(R.id.lv_history);
        assertEquals(1, history.getCount());
        assertEquals("葡萄", history.getItemAtPosition(0));
        // Clicking the history row runs the search again.
        history.performItemClick(null, 0, 0);
        waitFor("results again", () -> shown(b).contains("【预售】阳光玫瑰葡萄(预售)"));
    }

    @Test
    public void groupPurchaseAndMallIndexesRouteTheirEntries() {
        Activity t = route(817, null, "");
        waitFor("group deals", () -> shown(t).contains("赣南脐橙"));
        assertTrue(shown(t).containsAll(Arrays.asList("红富士苹果", "精品车厘子(拼团)", "拼团", "预售", "水果生鲜")));
        assertFalse(shown(t).contains("家政服务")); // no group deals there
        tap(t.findViewById(R.id.rv_cate), "水果生鲜");
        // Picking the category loads its goods list, three rows for the seeded data.
        waitFor("category", () -> ((ListView) t.findViewById(R.id.lv_cate_goods)).getCount() == 3);
        tap(t.findViewById(R.id.lv_cate_goods), "赣南脐橙");
        assertEquals("102", next(t, GoodsDetailActivity.class).getStringExtra(GoodsDetailActivity.EXTRA_DATA_ID));
        tap(t.findViewById(R.id.lv_deal), "红富士苹果");
        assertEquals("101", next(t, GoodsDetailActivity.class).getStringExtra(GoodsDetailActivity.EXTRA_DATA_ID));
        clickPage(t.findViewById(R.id.spv_banner), 0);
        // The first banner page opens store "1".
        assertEquals("1", next(t, StoreDetailActivity.class).getStringExtra("extra_data_id"));
        tap(t.findViewById(R.id.spv_index), "商城");
        Activity m = open(ShopIndexActivity.class, next(t, ShopIndexActivity.class));
        waitFor("mall", () -> shown(m).contains("团购"));
        ViewGroup content = m.findViewById(R.id.ll_content);
        pager(content.getChildAt(1).findViewById(R.id.spv_content)); // the icons
        // The mall's icons route to the group-purchase index and the pin-group channel.
        tap(m.getWindow().getDecorView(), "团购");
        next(m, GroupPurIndexActivity.class);
        tap(m.getWindow().getDecorView(), "拼团");
        next(m, FightGroupActivity.class);
        clickPage(m.findViewById(R.id.spv_banner), 0);
        assertEquals("101", next(m, GoodsDetailActivity.class).getStringExtra(GoodsDetailActivity.EXTRA_DATA_ID));
        // The last child of ll_content holds this carousel.
        clickPage(content.getChildAt(content.getChildCount() - 1).findViewById(R.id.spv_content), 0); // the middle banner
        assertTrue(next(m, AppWebViewActivity.class).getStringExtra("extra_url").endsWith("/wap/index.php?ctl=article&data_id=2"));
    }
}
