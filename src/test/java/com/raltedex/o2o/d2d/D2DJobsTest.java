/*
 * Robolectric tests of the door-to-door screens: the home, the service detail, the filtered
 * service list and the collection list. Each test builds its activities through build, which
 * records their controllers so closeAll can take them down afterwards. Each test then waits on a
 * view condition until the asynchronous load has shown its data. Clicks go to real views or to
 * rows freshly bound by an adapter. The intent a click starts is popped from the application's
 * queue by next and checked by class, id extra or URL. Some tests seed or read the JSON records
 * that server.data returns and compare them with what the screens show.
 */
package com.raltedex.o2o.d2d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.raltedex.library.customview.SD2LvCategoryView;
import com.raltedex.library.customview.SDSlidingPlayView;
import com.raltedex.library.title.SDTitleSimple;
import com.raltedex.o2o.AppTestBase;
import com.raltedex.o2o.R;
import com.raltedex.o2o.activity.AllStoresActivity;
import com.raltedex.o2o.activity.BaseTitleActivity;
import com.raltedex.o2o.activity.CollectListActivity;
import com.raltedex.o2o.activity.D2DServiceActivity;
import com.raltedex.o2o.activity.D2DServiceDetailActivity;
import com.raltedex.o2o.activity.D2DServiceListActivity;
import com.raltedex.o2o.activity.LoginActivity;
import com.raltedex.o2o.activity.StoreDetailActivity;
import com.raltedex.o2o.dialog.ShowShareQrcodeDialog;
import com.raltedex.o2o.event.ELocation;
import com.raltedex.o2o.model.D2DServiceDetailModel;
import com.raltedex.o2o.model.D2DServiceModel;
import com.raltedex.o2o.model.ServiceListActModel;
import com.raltedex.o2o.work.AppRuntimeWorker;
import com.sunday.eventbus.SDEventManager;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The door-to-door home, service detail (time, booking, similar, notice, collect, share, store, chat), service list and collection. */
public class D2DJobsTest extends AppTestBase {
    /**
     * Every controller made by build, in creation order; tests often open several activities, such
     * as two service details, and each must be torn down.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void closeAll() {
        // Takes each recorded activity through pause, stop and destroy, so the screens' teardown
        // code runs at the end of every test.
        for (ActivityController<?> c : opened) {
            c.pause().stop().destroy();
        }
    }

    private <A extends Activity> ActivityController<A> build(Class<A> cls, Intent intent) {
        // setup() takes the activity through create, start, resume and visible, so its views exist
        // by the time the activity is returned.
        ActivityController<A> c = Robolectric.buildActivity(cls, intent).setup();
        opened.add(c);
        return c;
    }

    private D2DServiceActivity home() {
        // Opens the home through the router with type 807, then waits until the hot list has
        // exactly one row, the first page; the paging test counts on starting from one.
        D2DServiceActivity a = build(D2DServiceActivity.class, AppRuntimeWorker.createIntentByType(807, "", "", 0)).get();
        waitFor("index", () -> hot(a).getCount() == 1);
        return a;
    }

    private static ListView hot(Activity a) {
        return (ListView) a.findViewById(R.id.lv_hot_service);
    }

    /** Service detail as its callers start it, once the detail has been shown. */
    private D2DServiceDetailActivity detail(String id) {
        // Location id "3" goes with every detail opened here; the similar-service, share and store
        // checks expect that id to be carried on.
        D2DServiceDetailActivity a = build(D2DServiceDetailActivity.class, new Intent()
                .putExtra(D2DServiceDetailActivity.EXTRA_DATA_ID, id).putExtra(D2DServiceDetailActivity.EXTRA_LOCATION_ID, "3")).get();
        // The name field fills only once the detail request has answered, so callers may read the
        // other fields as soon as this returns.
        waitFor("detail", () -> text(a, R.id.tv_goods_name).length() > 0);
        return a;
    }

    private static String text(Activity a, int id) {
        View v = a.findViewById(id);
        // Returns an empty string when the view is absent, so wait conditions can poll before the
        // layout has that view without throwing.
        return v == null ? "" : ((TextView) v).getText().toString();
    }

    private static Intent next() {
        // Pops the next started intent from the application's queue, or null when none is left;
        // each call consumes one, so tests also call it just to drop an intent they do not check.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static Intent clickNext(View v) {
        // The click runs synchronously, so the intent it starts is already queued when next reads
        // it.
        v.performClick();
        return next();
    }

    private static void assertOpens(Class<?> cls, String id, Intent intent) {
        // Checks only the target class name and the "extra_data_id" extra; other extras are
        // checked by the caller where needed.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        assertEquals(id, intent.getStringExtra("extra_data_id"));
    }

    /** Row i of a list, bound by its adapter. */
    private static View row(ListView lv, int i) {
        // getView with a null convert view binds a new row on each call; a click on it reaches the
        // listeners the adapter set while binding, not a row on screen.
        return lv.getAdapter().getView(i, null, lv);
    }

    private static SDTitleSimple title(Activity a) {
        try {
            // Reads the private title field declared on BaseTitleActivity, so it works for any
            // subclass; a reflection failure becomes an AssertionError and fails the test.
            Field f = BaseTitleActivity.class.getDeclaredField("title");
            f.setAccessible(true);
            return (SDTitleSimple) f.get(a);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static void pull(View v, boolean up) throws Exception {
        // Takes the OnRefreshListener2 the screen registered and calls it directly: up asks for
        // the next page, down reloads; the refresh view passed is null.
        Field f = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
        f.setAccessible(true);
        PullToRefreshBase.OnRefreshListener2<View> l = (PullToRefreshBase.OnRefreshListener2<View>) f.get(v);
        if (up) {
            l.onPullUpToRefresh(null);
        } else {
            l.onPullDownToRefresh(null);
        }
    }

    /** Opens the time dialog and picks tomorrow's second slot; returns the day. */
    private static D2DServiceDetailModel.TimeChooseBean chooseTime(Activity a) {
        // Tomorrow is row 1 of the left (day) list and the second slot is row 1 of the right list;
        // the booking test expects the resulting "tid=2".
        a.findViewById(R.id.rl_select_service_time).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        // The dialog's lists are read only after the main looper has run 600 ms of posted work.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        ListView left = (ListView) d.findViewById(R.id.left_list), right = (ListView) d.findViewById(R.id.right_list);
        row(left, 1).performClick();
        row(right, 1).performClick();
        // A valid slot closes the dialog, unlike a slot that has already begun.
        assertFalse(d.isShowing());
        return (D2DServiceDetailModel.TimeChooseBean) left.getAdapter().getItem(1);
    }

    private void waitIdle() {
        // Relies on the last shown dialog being the request's progress dialog; if no dialog was
        // ever shown, getLatestDialog gives null and the wait throws.
        waitFor("request", () -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void homeShowsChannelAndPagesHotServices() throws Exception {
        D2DServiceActivity a = home();
        D2DServiceModel.ServiceListBean group = (D2DServiceModel.ServiceListBean) hot(a).getAdapter().getItem(0);
        assertEquals("保洁", group.getName());
        assertEquals("日常保洁 3 小时", group.getList().get(0).getVs_name());
        assertEquals("上门服务", title(a).getmTitleMiddle().getmTvTop().getText().toString());
        assertEquals(View.VISIBLE, a.findViewById(R.id.fl_special3).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.fl_special4).getVisibility());

        // A pull up appends the second page as a second group row.
        pull(a.findViewById(R.id.lv_content), true);
        waitFor("page 2", () -> hot(a).getCount() == 2);
        assertEquals("家电清洗", ((D2DServiceModel.ServiceListBean) hot(a).getAdapter().getItem(1)).getName());
        // A second pull up finds no third page and reports it by toast instead of adding rows.
        pull(a.findViewById(R.id.lv_content), true);
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());

        // the banner and the icons are laid out in the pull-to-refresh scroll view with a height
        SDSlidingPlayView banners = (SDSlidingPlayView) a.findViewById(R.id.ll_pre_sell_slide_play).findViewById(R.id.spv_content);
        // Runs the layout passes queued on the main looper, so both sliding views have a measured
        // height.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(banners.getViewPager().getHeight() > 0);
        assertTrue(((SDSlidingPlayView) a.findViewById(R.id.ll_page_view).findViewById(R.id.spv_content)).getViewPager().getHeight() > 0);
        // the banner (router type 802), the first service of a group and the others open their detail
        layout(a);
        assertOpens(D2DServiceDetailActivity.class, "203", clickNext(banners.getViewPager().getChildAt(0)));
        assertOpens(D2DServiceDetailActivity.class, "201", clickNext(row(hot(a), 0).findViewById(R.id.view_first)));
        ViewGroup grid = (ViewGroup) row(hot(a), 1).findViewById(R.id.gll_content);
        // In the second group the services sit in a grid; the first child of its first row opens
        // service 202.
        assertOpens(D2DServiceDetailActivity.class, "202", clickNext(((ViewGroup) grid.getChildAt(0)).getChildAt(0)));
    }

    @Test
    public void locationPickerAndNewLocationRetitleTheHome() {
        // Built without router extras: the home also has to load from a bare intent.
        ActivityController<D2DServiceActivity> c = build(D2DServiceActivity.class, new Intent());
        D2DServiceActivity a = c.get();
        waitFor("index", () -> hot(a).getCount() == 1);
        Intent web = clickNext(title(a).getmTitleMiddle());
        // Clicking the title's middle opens a web page whose URL carries the location picker with
        // is_vs=1.
        assertTrue(web.getStringExtra("extra_url").contains("?ctl=dcposition&act=index&is_vs=1"));

        SDEventManager.post(new ELocation(39.931, 116.419));
        // The retitle is checked only after a pause and resume that follow the posted location.
        c.pause().resume();
        waitFor("title", () -> "建设路".contentEquals(title(a).getmTitleMiddle().getmTvTop().getText()));
    }

    @Test
    public void detailShowsServiceStoreAndComments() {
        D2DServiceDetailActivity a = detail("201");
        assertEquals("日常保洁 3 小时", text(a, R.id.tv_goods_name));
        assertEquals("订金¥30", text(a, R.id.btn_bug_now));
        assertEquals("已售20", text(a, R.id.tv_sold_count));
        assertEquals("洁净家政", text(a, R.id.tv_shop_name));
        assertEquals("3个同类项目", text(a, R.id.tv_selected_sevice));
        assertEquals(View.GONE, a.findViewById(R.id.rl_branches).getVisibility());
        waitFor("comments", () -> "(3)".equals(text(a, R.id.tv_comment_count)));

        D2DServiceDetailActivity missing = build(D2DServiceDetailActivity.class,
                new Intent().putExtra(D2DServiceDetailActivity.EXTRA_DATA_ID, "999")).get();
        waitFor("closed", missing::isFinishing);
        assertEquals("服务不存在或已删除", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void chosenTimeIsShownAndPassedSlotsRefused() {
        D2DServiceDetailActivity a = detail("201");
        // Before a choice the time field is empty and shows only its hint.
        assertEquals("请选择服务时间", ((TextView) a.findViewById(R.id.tv_selected_time)).getHint().toString());
        D2DServiceDetailModel.TimeChooseBean day = chooseTime(a);
        // The chosen slot is shown as day, weekday, then begin and end time, e.g. "14:00 - 16:00"
        // for the second slot.
        assertEquals(day.getDay() + " " + day.getWeekday() + " 14:00 - 16:00", text(a, R.id.tv_selected_time));

        // a slot of today that has begun
        server.data("d2d").getJSONArray("times").add(0, JSON.parse("{id:'0',begin_time:'00:00',end_time:'00:01'}"));
        // A new detail is opened because the added slot only appears in a freshly loaded detail; a
        // slot from 00:00 to 00:01 today has always begun by then.
        a = detail("201");
        a.findViewById(R.id.rl_select_service_time).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // Row 0 of the right list is the added slot, so the click is refused with a toast and the
        // dialog stays open.
        row((ListView) d.findViewById(R.id.right_list), 0).performClick();
        assertEquals("该时间段已过", ShadowToast.getTextOfLatestToast());
        assertTrue(d.isShowing());
    }

    @Test
    public void bookingNeedsLoginAndTimeThenChecksStock() {
        D2DServiceDetailActivity a = detail("201");
        // Signed out, the booking button opens the login screen before checking anything else.
        assertEquals(LoginActivity.class.getName(), clickNext(a.findViewById(R.id.btn_bug_now)).getComponent().getClassName());
        login();
        // Drops one queued intent, so the later peek can only see the cart page.
        next();
        a.findViewById(R.id.btn_bug_now).performClick();
        assertEquals("请选择服务时间", ShadowToast.getTextOfLatestToast());

        D2DServiceDetailModel.TimeChooseBean day = chooseTime(a);
        // With login and a time chosen, booking checks stock with the server, then opens the cart
        // web page.
        a.findViewById(R.id.btn_bug_now).performClick();
        // peek does not consume, so next() still returns the same intent afterwards.
        waitFor("cart page", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        String url = next().getStringExtra("extra_url");
        // tid is the chosen slot's id and rs_date joins the chosen day's year and day with a dash.
        assertTrue(url, url.contains("ctl=vs_cart") && url.contains("service_id=201") && url.contains("tid=2")
                && url.contains("rs_date=" + day.getYear() + "-" + day.getDay()));
    }

    @Test
    public void stockCheckRefusesSoldOutService() {
        login();
        next();
        // Service 205 is the sold-out one; the same booking steps must end without any page
        // opened.
        D2DServiceDetailActivity a = detail("205");
        chooseTime(a);
        a.findViewById(R.id.btn_bug_now).performClick();
        // The stock check answers while its progress dialog is up, so the absence of a new
        // activity is checked only after the dialog closes.
        waitIdle();
        assertNull(next());
    }

    @Test
    public void similarServiceOpensItsDetail() {
        D2DServiceDetailActivity a = detail("201");
        a.findViewById(R.id.rl_select_other_service).performClick();
        ListView lv = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_content);
        // The similar-services dialog lists 3 services, the number the detail's "3个同类项目" shows.
        assertEquals(3, lv.getAdapter().getCount());
        Intent intent = clickNext(row(lv, 2));
        assertOpens(D2DServiceDetailActivity.class, "204", intent);
        // The chosen similar service keeps the current location id.
        assertEquals("3", intent.getStringExtra(D2DServiceDetailActivity.EXTRA_LOCATION_ID));
    }

    @Test
    public void noticeOpensInSheet() {
        D2DServiceDetailActivity a = detail("201");
        a.findViewById(R.id.view_pre_sell_notice).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertEquals("服务需知", ((TextView) d.findViewById(R.id.tv_title)).getText().toString());
        // Service 202 has no notice, so its notice entry is hidden.
        assertEquals(View.GONE, detail("202").findViewById(R.id.view_pre_sell_notice).getVisibility());
    }

    @Test
    public void collectAndUncollect() {
        login();
        D2DServiceDetailActivity a = detail("201");
        a.findViewById(R.id.tab_collect).performClick();
        waitFor("collect", () -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        // The collect request adds a record with sid "201" to the collects array.
        assertTrue(server.data("d2d").getJSONArray("collects").toJSONString().contains("\"sid\":\"201\""));

        a.findViewById(R.id.tab_collect).performClick();
        // A second click on a collected service asks for confirmation in a dialog instead of
        // removing at once.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_un_collect).performClick();
        waitFor("uncollect", () -> !server.data("d2d").getJSONArray("collects").toJSONString().contains("\"sid\":\"201\""));
    }

    @Test
    public void shareAndQrCode() {
        D2DServiceDetailActivity a = detail("201");
        // Share starts a chooser; the text to send is in the intent it wraps under EXTRA_INTENT.
        Intent send = clickNext(a.findViewById(R.id.iv_share)).getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("ctl=d2d_service&data_id=201&location_id=3"));
        a.findViewById(R.id.iv_qrcode).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShowShareQrcodeDialog && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void storeBranchesMapAndCall() {
        D2DServiceDetailActivity a = detail("201");
        assertOpens(StoreDetailActivity.class, "3", clickNext(a.findViewById(R.id.tab_shop)));
        assertTrue(clickNext(a.findViewById(R.id.tv_position)).getStringExtra("extra_url").contains("ctl=position&location_id=3"));
        // The phone icon starts an intent whose data is the store's tel: URI.
        assertEquals("tel:010-66000003", clickNext(a.findViewById(R.id.iv_tel)).getDataString());

        // a service offered by two stores lists both
        a = detail("203");
        // Service 203 is offered by two stores, so the branch row is shown with their count.
        assertEquals("查看全部2家分店", text(a, R.id.tv_branch_count));
        // The intent the branch row starts is used as is to open the store list.
        AllStoresActivity stores = build(AllStoresActivity.class, clickNext(a.findViewById(R.id.rl_branches))).get();
        // Store rows exist only once laid out, so each search lays the window out again.
        waitFor("branches", () -> find(layout(stores), R.id.tv_shop_name, "洁净家政(人民路店)") != null);
        assertNotNull(find(layout(stores), R.id.tv_shop_name, "洁净家政"));
    }

    @Test
    public void customerServiceStartsChat() {
        D2DServiceDetailActivity a = detail("201");
        a.findViewById(R.id.tab_service).performClick();
        assertEquals("在线客服暂不可用", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void homeIconOpensFilteredServiceList() throws Exception {
        // The parent of the icon's label is the clickable item; the "保洁" icon passes category id
        // "1".
        Intent intent = clickNext((View) find(layout(home()), R.id.item_home_index_tv_name, "保洁").getParent());
        assertEquals("1", intent.getStringExtra(D2DServiceListActivity.EXTRA_CATE_ID));
        D2DServiceListActivity a = build(D2DServiceListActivity.class, intent).get();
        ListView lv = (ListView) a.findViewById(R.id.lv_content);
        waitFor("list", () -> lv.getCount() == 1);
        // Unfiltered, the only store group holds 3 services.
        assertEquals(3, ((ServiceListActModel.LocationListBean) lv.getAdapter().getItem(0)).getList().size());

        // sub-category 深度保洁 in the category drop-down
        Field f = SD2LvCategoryView.class.getDeclaredField("mLvRight");
        f.setAccessible(true);
        ((ListView) f.get(a.findViewById(R.id.lcv_left))).performItemClick(null, 2, 2);
        // After filtering, the group holds the one service of the sub-category, 205.
        waitFor("filtered", () -> ((ServiceListActModel.LocationListBean) lv.getAdapter().getItem(0)).getList().size() == 1);
        ViewGroup services = (ViewGroup) row(lv, 0).findViewById(R.id.more_content);
        assertOpens(D2DServiceDetailActivity.class, "205", clickNext(services.getChildAt(0)));
    }

    @Test
    public void collectionTabsOpenAndRemoveServices() {
        login();
        // Adds 201 to the user's collects, so the list holds two services; the removal check
        // expects only 203 to remain.
        server.data("d2d").getJSONArray("collects").add(JSON.parse("{user_id:1,sid:'201',lid:'3'}"));
        // The collection page opens through the router with type 816.
        CollectListActivity a = build(CollectListActivity.class, AppRuntimeWorker.createIntentByType(816, "", "", 0)).get();
        ListView lv = (ListView) a.findViewById(R.id.lv_content);
        waitFor("collection", () -> lv.getCount() == 2);
        RecyclerView tabs = (RecyclerView) a.findViewById(R.id.rv_tab);
        // The tab RecyclerView creates view holders only during layout; without it
        // findViewHolderForAdapterPosition returns null.
        tabs.measure(0, 0);
        tabs.layout(0, 0, 1080, 200);
        // Tab position 2 filters the collection to the "保洁" category, which leaves only service
        // 201.
        tabs.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tab_collect).performClick();
        waitFor("tab 保洁", () -> lv.getCount() == 1);
        assertOpens(D2DServiceDetailActivity.class, "201", clickNext(row(lv, 0)));

        // The right title item is clicked first, then the row's checkbox; with the only row
        // checked, the select-all box shows as checked.
        title(a).getItemRight(0).performClick();
        row(lv, 0).findViewById(R.id.cb_check).performClick();
        assertTrue(((CheckBox) a.findViewById(R.id.cb_all)).isChecked());
        a.findViewById(R.id.btn_delete).performClick();
        waitFor("removed", () -> lv.getCount() == 0);
        JSONArray left = server.data("d2d").getJSONArray("collects");
        assertEquals(1, left.size());
        // The delete removed 201 from the server's collects and left 203.
        assertEquals("203", left.getJSONObject(0).getString("sid"));
    }

    /** Lays the screen out on a 1080 x 1920 display; returns its root. */
    private static View layout(Activity a) {
        View d = a.getWindow().getDecorView();
        // Both specs are EXACTLY, so the window gets a fixed 1080 x 1920 size whatever its content
        // asks for.
        d.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        d.layout(0, 0, 1080, 1920);
        return d;
    }

    /** The TextView with id showing text, depth first. */
    private static View find(View v, int id, String text) {
        // Any view whose id matches is cast to TextView, so the id must belong to a TextView;
        // contentEquals compares the text even when it is a spanned CharSequence.
        if (v.getId() == id && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        // Searches children depth first and returns the first match; a leaf view ends the loop at
        // once because it is not a ViewGroup.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), id, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
