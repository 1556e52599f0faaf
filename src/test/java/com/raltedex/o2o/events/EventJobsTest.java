/*
 * Robolectric tests of the event and coupon detail pages, their registration, collect, share,
 * graphic detail, comment and store links, and the all-comments page. Pages are opened from
 * intents through start, which takes the activity class from the intent's component and records
 * every controller so destroy can close each one after the test. Event and coupon pages are
 * treated as loaded once their action button is visible, and that button's text and enabled state
 * carry most of the checks. Tests edit or read the JSON records that server.data returns (record
 * reads the "list" entries) before opening a page or after an action, and compare them with what
 * the pages show.
 */
package com.raltedex.o2o.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.raltedex.o2o.AppTestBase;
import com.raltedex.o2o.R;
import com.raltedex.o2o.activity.AllCommentActivity;
import com.raltedex.o2o.activity.AllStoresActivity;
import com.raltedex.o2o.activity.AppWebViewActivity;
import com.raltedex.o2o.activity.CouponDetailsActivity;
import com.raltedex.o2o.activity.D2DServiceDetailActivity;
import com.raltedex.o2o.activity.EventDetailsActivity;
import com.raltedex.o2o.activity.GraphicDetailsActivity;
import com.raltedex.o2o.activity.LoginActivity;
import com.raltedex.o2o.activity.ModifyEventRegistrationActivity;
import com.raltedex.o2o.activity.StoreDetailActivity;
import com.raltedex.o2o.activity.base.BaseMoreTitleActivity;
import com.raltedex.o2o.dialog.CheckCollectDialog;
import com.raltedex.o2o.fragment.DealCommentFragment;
import com.raltedex.o2o.work.AppRuntimeWorker;
import com.tencent.smtt.sdk.WebView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Events, coupons and all-comments pages (the new-user coupon popup is in StartJobsTest) against the server stand-in. */
public class EventJobsTest extends AppTestBase {
    /**
     * Every controller that start builds; tests open several pages each, and all must be torn
     * down.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @After
    public void destroy() {
        for (ActivityController<?> c : controllers) {
            c.pause().stop().destroy();
        }
    }

    /**
     * The activity class comes from the intent's component, so intents taken from clicks or from
     * the router can be started as they are; the caller fixes T by assignment, and a wrong type
     * fails there with a ClassCastException.
     */
    private <T extends Activity> T start(Intent intent) {
        try {
            ActivityController<? extends Activity> c = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
            controllers.add(c);
            @SuppressWarnings("unchecked")
            T a = (T) c.get();
            return a;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Opens an event as its store pages do (EventDetailsActivity.start) and waits for its details. */
    private EventDetailsActivity event(String id) {
        // Opened with only the data id; the sign-up button becomes visible once the details have
        // loaded, so callers may read any field right away.
        EventDetailsActivity a = start(new Intent(RuntimeEnvironment.getApplication(), EventDetailsActivity.class)
                .putExtra(EventDetailsActivity.EXTRA_DATA_ID, id));
        waitFor("event " + id, () -> btn(a, R.id.btn_sign_up).getVisibility() == View.VISIBLE);
        return a;
    }

    /** Opens a coupon through the router (type 863), as banners and QR codes do. */
    private CouponDetailsActivity coupon(String id) {
        // The router gets the coupon id as its third argument; the receive button becomes visible
        // once the coupon has loaded.
        CouponDetailsActivity a = start(AppRuntimeWorker.createIntentByType(863, null, id, 0));
        waitFor("coupon " + id, () -> btn(a, R.id.btn_receive).getVisibility() == View.VISIBLE);
        return a;
    }

    private static Button btn(Activity a, int id) {
        return (Button) a.findViewById(id);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static Intent next(Activity a) {
        // Pops the next intent started, or null when none is left; each call consumes one.
        return shadowOf(a).getNextStartedActivity();
    }

    private static void waitToast(String text) {
        waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Opens the title's "more" menu and returns it. */
    private static Dialog more(BaseMoreTitleActivity a) {
        // Calls the title's right-click callback directly with a null view and index 0, then
        // returns the dialog it shows as the latest dialog.
        a.onCLickRight_SDTitleSimple(null, 0);
        return ShadowDialog.getLatestDialog();
    }

    private JSONObject record(String name, int index) {
        // Returns the stored object itself, so tests can change limits before opening a page or
        // read counts after an action.
        return server.data(name).getJSONArray("list").getJSONObject(index);
    }

    private static boolean shows(View v, String text) {
        // Depth-first search for a TextView with exactly this text anywhere below v.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return true;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (shows(((ViewGroup) v).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /** Rows in the all-comments list. */
    private static int rows(DealCommentFragment f) {
        ListAdapter ad = f.lv_content.getRefreshableView().getAdapter();
        // The pull list may wrap its adapter to add headers or footers; unwrapping counts only
        // comment rows, and a list with no adapter yet counts 0.
        return ad == null ? 0 : (ad instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) ad).getWrappedAdapter() : ad).getCount();
    }

    private static DealCommentFragment comments(FragmentActivity a, int count) {
        // The fragment is looked up once, before waiting; it must already be attached in
        // fl_content, or the wait can never succeed.
        DealCommentFragment f = (DealCommentFragment) a.getSupportFragmentManager().findFragmentById(R.id.fl_content);
        waitFor(count + " comments", () -> f != null && rows(f) == count);
        return f;
    }

    @Test
    public void eventDetailsShowHeaderProgressCommentsAndShop() {
        EventDetailsActivity a = event("1");
        assertEquals("周末果园采摘", text(a, R.id.tv_name));
        assertEquals("5人", text(a, R.id.tv_submit_count));
        assertEquals("(3)", text(a, R.id.tv_comment_count));
        assertEquals("4.3", text(a, R.id.tv_score));
        assertEquals(2, ((ViewGroup) a.findViewById(R.id.grid_ll_comment_list)).getChildCount());
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_all_comments).getVisibility());
        assertEquals("鲜果坊(人民路店)", text(a, R.id.tv_shop_name));
        assertEquals("查看全部2家分店", text(a, R.id.tv_branch_count));
        assertEquals("报名截止日期:长期有效", text(a, R.id.tv_submit_end_time_format));
        // Signed out, the sign-up button asks to log in and is disabled.
        assertEquals("请先登录", text(a, R.id.btn_sign_up));
        assertFalse(btn(a, R.id.btn_sign_up).isEnabled());
    }

    @Test
    public void signUpWithoutFieldsOnceAndSecondTimeRefused() {
        login();
        // Both pages of event 2 are opened before the first sign-up, so the second still offers
        // sign-up and its click reaches the server.
        EventDetailsActivity first = event("2"), second = event("2");
        assertEquals("立即报名", text(first, R.id.btn_sign_up));
        first.findViewById(R.id.btn_sign_up).performClick();
        waitFor("signed up", first::isFinishing);
        assertEquals("报名成功", ShadowToast.getTextOfLatestToast());
        JSONObject e = record("event", 1);
        // The sign-up has raised the event's submit count to 4 and left the user's score at 1100.
        assertEquals(4, e.getIntValue("submit_count"));
        assertEquals(1100, record("user", 0).getIntValue("user_score"));

        second.findViewById(R.id.btn_sign_up).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        // The refused sign-up shows a progress dialog; it is checked only after the dialog closes.
        waitFor("refusal", () -> !progress.isShowing());
        assertFalse(second.isFinishing());
        assertEquals(1, e.getJSONArray("signups").size());
        // The refusal adds neither a signup nor a count.
        assertEquals(4, e.getIntValue("submit_count"));
        EventDetailsActivity again = event("2");
        // A fresh page for event 2 now reports the user as signed up and disables the button.
        assertEquals("已报名", text(again, R.id.btn_sign_up));
        assertFalse(btn(again, R.id.btn_sign_up).isEnabled());
    }

    @Test
    public void signUpWithFieldsThroughRegistrationPageThenModify() {
        login();
        EventDetailsActivity a = event("1");
        // Event 1 has fields to fill, so sign-up opens the registration page instead of signing up
        // at once.
        a.findViewById(R.id.btn_sign_up).performClick();
        Intent intent = next(a);
        assertEquals(ModifyEventRegistrationActivity.class.getName(), intent.getComponent().getClassName());
        ModifyEventRegistrationActivity m = start(intent);
        ViewGroup fields = (ViewGroup) m.findViewById(R.id.ll_fields);
        waitFor("fields", () -> fields.getChildCount() == 2);
        m.findViewById(R.id.btn_submit).performClick();
        assertEquals("请填写姓名", ShadowToast.getTextOfLatestToast());
        // Each field row holds its input view as its first child: the name and the people count.
        View name = ((ViewGroup) fields.getChildAt(0)).getChildAt(0), count = ((ViewGroup) fields.getChildAt(1)).getChildAt(0);
        ((EditText) name.findViewById(R.id.et_value)).setText("张三");
        m.findViewById(R.id.btn_submit).performClick();
        // The fields are checked in order: with the name filled, the missing count is reported.
        assertEquals("请选择人数", ShadowToast.getTextOfLatestToast());
        count.performClick();
        // Item 1 of the count picker sets the count to "2".
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals("2", ((TextView) count.findViewById(R.id.tv_count)).getText().toString());
        m.findViewById(R.id.btn_submit).performClick();
        waitFor("submitted", m::isFinishing);
        assertEquals("报名成功", ShadowToast.getTextOfLatestToast());
        JSONObject e = record("event", 0);
        // The server stores the fields as JSON keyed by field id: field 1 the name, field 2 the
        // count.
        assertEquals("{\"1\":\"张三\",\"2\":\"2\"}", e.getJSONArray("signups").getJSONObject(0).getString("field"));
        assertEquals(6, e.getIntValue("submit_count"));
        // the details page reloads on the event the registration page posts
        waitFor("details reloaded", () -> "修改报名信息".equals(text(a, R.id.btn_sign_up)));

        a.findViewById(R.id.btn_sign_up).performClick();
        ModifyEventRegistrationActivity edit = start(next(a));
        ViewGroup f2 = (ViewGroup) edit.findViewById(R.id.ll_fields);
        // The edit page prefills both fields from the stored signup.
        waitFor("prefilled", () -> f2.getChildCount() == 2);
        EditText et = (EditText) f2.getChildAt(0).findViewById(R.id.et_value);
        assertEquals("张三", et.getText().toString());
        et.setText("李四");
        edit.findViewById(R.id.btn_submit).performClick();
        waitToast("报名信息已修改");
        assertEquals("李四", e.getJSONArray("signups").getJSONObject(0).getJSONObject("field").getString("1"));
        // Editing the signup changes its fields only; the submit count stays at 6.
        assertEquals(6, e.getIntValue("submit_count"));
    }

    @Test
    public void eventSignUpButtonFollowsServerLimits() {
        login();
        // Event 3 has closed registration, whatever the user's score or the places left.
        assertEquals("报名已结束", text(event("3"), R.id.btn_sign_up));
        // A score of 50 is below what event 2 needs.
        record("user", 0).put("user_score", 50);
        assertEquals("积分不足", text(event("2"), R.id.btn_sign_up));
        // Setting event 2's count to 10 makes it full; the full state is shown, and the button is
        // disabled.
        record("event", 1).put("submit_count", 10);
        EventDetailsActivity full = event("2");
        assertEquals("名额已满", text(full, R.id.btn_sign_up));
        assertFalse(btn(full, R.id.btn_sign_up).isEnabled());
    }

    @Test
    public void collectAndUncollectEvent() {
        login();
        EventDetailsActivity a = event("1");
        Dialog menu = more(a);
        menu.findViewById(R.id.tv_more_collect).performClick();
        waitToast("收藏成功");
        JSONObject e = record("event", 0);
        // The collect adds the event id to the event's collects array.
        assertEquals("[\"1\"]", e.getString("collects"));
        // The menu row shows the new count once the collect state reloads.
        waitFor("collected", () -> "已收藏(1)".equals(((TextView) menu.findViewById(R.id.tv_more_collect)).getText().toString()));

        menu.findViewById(R.id.tv_more_collect).performClick();
        // Uncollecting asks for confirmation in a CheckCollectDialog first.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm instanceof CheckCollectDialog);
        confirm.findViewById(R.id.tv_un_collect).performClick();
        waitToast("已取消收藏");
        assertEquals("[]", e.getString("collects"));
    }

    @Test
    public void shareEventOpensSystemShareWithItsLink() {
        EventDetailsActivity a = event("1");
        more(a).findViewById(R.id.tv_more_share).performClick();
        Intent chooser = next(a);
        // The share starts a system chooser; the text sits in the wrapped intent: name, subtitle,
        // then the wap link of this event.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.startsWith("周末果园采摘\n城郊鲜果农场\nhttp://127.0.0.1:") && text.endsWith("/wap/index.php?ctl=event&data_id=1"));
        // Signed out, the message entry starts only the login screen; the null that follows proves
        // that no second page was started.
        more(a).findViewById(R.id.tv_more_msg).performClick(); // signed out: the sign-in screen, once
        assertEquals(LoginActivity.class.getName(), next(a).getComponent().getClassName());
        assertNull(next(a));
    }

    private String loadedHtml(GraphicDetailsActivity g) {
        // The fragment and its view appear only after the detail has loaded, so both are awaited.
        waitFor("html", () -> g.getSupportFragmentManager().findFragmentById(R.id.fl_content) != null
                && g.getSupportFragmentManager().findFragmentById(R.id.fl_content).getView() != null);
        ViewGroup root = (ViewGroup) g.getSupportFragmentManager().findFragmentById(R.id.fl_content).getView();
        // The SDK WebView is the root's second child; its getView gives the platform WebView,
        // whose shadow keeps the last HTML passed to loadDataWithBaseURL.
        WebView web = (WebView) root.getChildAt(1);
        return shadowOf((android.webkit.WebView) web.getView()).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void graphicDetailsOfEventAndCoupon() {
        EventDetailsActivity a = event("1");
        a.findViewById(R.id.rl_goods_detail).performClick();
        Intent intent = next(a);
        // The graphic detail is opened for an event with enter type 26.
        assertEquals(26, intent.getIntExtra(GraphicDetailsActivity.EXTRA_ENTER_TYPE, 0));
        assertEquals("<p>带上家人到农场采摘当季水果，<b>报名时填写姓名和人数</b>。</p>", loadedHtml(start(intent)));

        CouponDetailsActivity c = coupon("1");
        c.findViewById(R.id.rl_goods_detail).performClick();
        assertTrue(loadedHtml(start(next(c))).contains("满50元可用"));

        EventDetailsActivity none = event("3");
        none.findViewById(R.id.rl_goods_detail).performClick();
        GraphicDetailsActivity g = start(next(none));
        // Event 3 has no detail text, so the page shows its empty view with "暂无详情".
        waitFor("empty", () -> g.findViewById(R.id.ll_no_content).getVisibility() == View.VISIBLE);
        assertEquals("暂无详情", text(g, R.id.tv_empty_content));
    }

    @Test
    public void allEventComments() {
        EventDetailsActivity a = event("1");
        a.findViewById(R.id.rl_all_comments).performClick();
        Intent intent = next(a);
        // Event comments are opened with enter type 2.
        assertEquals(2, intent.getIntExtra("extra_enter_type", 0));
        AllCommentActivity all = start(intent);
        comments(all, 3);
        assertTrue(shows(all.getWindow().getDecorView(), "全部评价(3)"));
        // The list shows the total in its heading and the text of a comment row.
        assertTrue(shows(all.getWindow().getDecorView(), "欢迎再来"));
    }

    @Test
    public void eventShopBranchesMapAndCall() {
        EventDetailsActivity a = event("1");
        a.findViewById(R.id.tv_shop_name).performClick();
        Intent store = next(a);
        assertEquals(StoreDetailActivity.class.getName(), store.getComponent().getClassName());
        assertEquals("1", store.getStringExtra("extra_data_id"));
        a.findViewById(R.id.iv_tel).performClick();
        assertEquals("tel:010-66000001", next(a).getDataString());
        a.findViewById(R.id.tv_position).performClick();
        Intent map = next(a);
        assertEquals(AppWebViewActivity.class.getName(), map.getComponent().getClassName());
        assertTrue(map.getStringExtra("extra_url").endsWith("/wap/index.php?ctl=position&location_id=1"));
        a.findViewById(R.id.rl_branches).performClick();
        Intent branches = next(a);
        assertEquals(AllStoresActivity.class.getName(), branches.getComponent().getClassName());
        // The branch list is told its items belong to an event.
        assertEquals("event", branches.getStringExtra(AllStoresActivity.EXTRA_DATA_TYPE));
    }

    @Test
    public void couponDetailsShowProgressLimitsAndComments() {
        CouponDetailsActivity a = coupon("1");
        assertEquals("满50减10元券", text(a, R.id.tv_name));
        assertEquals("已抢30%", text(a, R.id.tv_robbed));
        // The coupon shows its per-user daily limit and its validity counted from receipt.
        assertEquals("每个会员每日限领1张", text(a, R.id.tv_user_limit));
        assertEquals("领取后30天内有效", text(a, R.id.tv_format_expire));
        assertEquals("(5)", text(a, R.id.tv_comment_count));
        assertEquals("4.2", text(a, R.id.tv_score));
        assertEquals(2, ((ViewGroup) a.findViewById(R.id.grid_ll_comment_list)).getChildCount());
        assertEquals("查看全部2家分店", text(a, R.id.tv_branch_count));
        // Signed out, the receive button asks to log in first.
        assertEquals("登录后领取", text(a, R.id.btn_receive));
    }

    @Test
    public void couponButtonFollowsStockAndScore() {
        login();
        CouponDetailsActivity sold = coupon("2");
        // Coupon 2 has none left, so its button is disabled.
        assertEquals("您来晚了，已抢光", text(sold, R.id.btn_receive));
        assertFalse(btn(sold, R.id.btn_receive).isEnabled());
        // Coupon 3 costs more score than the user has.
        assertEquals("您的积分不足", text(coupon("3"), R.id.btn_receive));
    }

    @Test
    public void receiveCouponNeedsLoginThenOncePerDay() {
        CouponDetailsActivity out = coupon("1");
        // Signed out, a click on the receive button only starts the login screen.
        out.findViewById(R.id.btn_receive).performClick();
        assertEquals(LoginActivity.class.getName(), next(out).getComponent().getClassName());

        login();
        CouponDetailsActivity a = coupon("1");
        assertEquals("马上领取", text(a, R.id.btn_receive));
        a.findViewById(R.id.btn_receive).performClick();
        waitToast("领取成功");
        // After the receive the page reloads and, with the daily limit of 1 used, the button is
        // disabled.
        waitFor("reloaded", () -> "今日优惠券已领完".equals(text(a, R.id.btn_receive)));
        assertFalse(btn(a, R.id.btn_receive).isEnabled());
        JSONObject y = record("youhui", 0);
        assertEquals(31, y.getIntValue("user_count"));
        // The receive raised the coupon's user count to 31 and stored one receipt.
        assertEquals(1, y.getJSONArray("receives").size());
    }

    @Test
    public void collectCoupon() {
        login();
        CouponDetailsActivity a = coupon("1");
        Dialog menu = more(a);
        menu.findViewById(R.id.tv_more_collect).performClick();
        waitToast("收藏成功");
        // The collect adds the coupon id to the coupon's collects array.
        assertEquals("[\"1\"]", record("youhui", 0).getString("collects"));
        waitFor("collected", () -> "已收藏(1)".equals(((TextView) menu.findViewById(R.id.tv_more_collect)).getText().toString()));
    }

    @Test
    public void allCouponCommentsLoadPageTwo() {
        CouponDetailsActivity a = coupon("1");
        a.findViewById(R.id.rl_all_comments).performClick();
        AllCommentActivity all = start(next(a));
        // The first page shows 4 comments and the second adds the fifth.
        DealCommentFragment f = comments(all, 4);
        f.requestData(true);
        comments(all, 5);
        f.requestData(true);
        // With every comment shown, a further page request only toasts that there is no more data.
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());
        f.requestData(false);
        // A reload, not a next page, starts again from the first page of 4.
        comments(all, 4);
    }

    @Test
    public void allStoreCommentsAsTheStorePageOpensThem() {
        // The store page opens all comments with enter type 3 and the store id; the overall rating
        // block is shown for stores.
        AllCommentActivity all = start(new Intent(RuntimeEnvironment.getApplication(), AllCommentActivity.class)
                .putExtra(AllCommentActivity.EXTRA_DATA_ID, "1").putExtra("extra_enter_type", 3));
        comments(all, 2);
        assertEquals(View.VISIBLE, all.findViewById(R.id.rl_overall_evaluation).getVisibility());
    }

    @Test
    public void serviceCommentsTabPages() {
        D2DServiceDetailActivity a = start(new Intent(RuntimeEnvironment.getApplication(), D2DServiceDetailActivity.class)
                .putExtra(D2DServiceDetailActivity.EXTRA_DATA_ID, "201").putExtra(D2DServiceDetailActivity.EXTRA_LOCATION_ID, "3"));
        waitFor("service", () -> a.findViewById(R.id.tv_goods_name) != null && text(a, R.id.tv_goods_name).length() > 0);
        a.findViewById(R.id.tab_comment).performClick();
        DealCommentFragment f = null;
        // The loop keeps the last DealCommentFragment attached; it is copied to an effectively
        // final local so the wait lambdas can use it.
        for (Fragment x : a.getSupportFragmentManager().getFragments()) {
            f = x instanceof DealCommentFragment ? (DealCommentFragment) x : f;
        }
        DealCommentFragment comments = f;
        // The service's first comment page has 2 rows and the next page adds one.
        waitFor("page 1", () -> rows(comments) == 2);
        comments.requestData(true);
        waitFor("page 2", () -> rows(comments) == 3);
    }
}
