/*
 * Robolectric tests of the store pages and the lists reached from them. Activities are started
 * through `start`, which records each controller for teardown. Server replies are awaited with
 * `waitFor`. The tests either read what a row shows through `row` and `texts`, or click a view and
 * inspect the intent it starts through `clickNext` and `assertOpens`. Several expected values are
 * computed from the server's own goods data (`goodsOfStore1`), or after `addGoods` has grown it,
 * so counts and orders follow the data rather than being fixed. Loading further pages is driven
 * through `pullUp`, which calls the pull-to-refresh listener directly. One test wraps server
 * handlers to delay replies until after the screens are destroyed.
 */
package com.raltedex.o2o.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.raltedex.o2o.AppTestBase;
import com.raltedex.o2o.R;
import com.raltedex.o2o.activity.AllCommentActivity;
import com.raltedex.o2o.activity.AllGroupPurchaseActivity;
import com.raltedex.o2o.activity.AllStoresActivity;
import com.raltedex.o2o.activity.AppWebViewActivity;
import com.raltedex.o2o.activity.D2DServiceDetailActivity;
import com.raltedex.o2o.activity.EventDetailsActivity;
import com.raltedex.o2o.activity.GoodsDetailActivity;
import com.raltedex.o2o.activity.StoreDetailActivity;
import com.raltedex.o2o.activity.StoreDetailOldActivity;
import com.raltedex.o2o.activity.StoreGoodsListActivity;
import com.raltedex.o2o.activity.StoreServiceListActivity;
import com.raltedex.o2o.dialog.ShowShareQrcodeDialog;
import com.raltedex.o2o.fragment.StoreDetailTabFragment;
import com.raltedex.o2o.work.AppRuntimeWorker;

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
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import server.Server;

/** The store pages, their tabs and lists, coupons, branches and comments. */
public class StoreJobsTest extends AppTestBase {
    /**
     * Every activity started through `start` is recorded so that `closeAll` destroys it. The last
     * test builds two controllers of its own and destroys them inline instead.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void closeAll() {
        for (ActivityController<?> c : opened) {
            c.pause().stop().destroy();
        }
    }

    private <A extends Activity> A start(Class<A> cls, Intent intent) {
        ActivityController<A> c = Robolectric.buildActivity(cls, intent).setup();
        opened.add(c);
        return c.get();
    }

    private StoreDetailActivity store(String id) {
        StoreDetailActivity a = start(StoreDetailActivity.class, new Intent().putExtra("extra_data_id", id));
        // Fragments exist only after the store reply has been handled.
        waitFor("store page", () -> a.getSupportFragmentManager().getFragments().size() > 0);
        // a frame: the tab row lays out, which selects the first tab
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return a;
    }

    /** The list of the store page's tab (in tab order). */
    private static RecyclerView tabList(StoreDetailActivity a, int index) {
        // Assumes the fragment manager lists the tab fragments in tab order.
        Fragment f = a.getSupportFragmentManager().getFragments().get(index);
        return (RecyclerView) f.getView().findViewById(R.id.lv_content);
    }

    /** The rows of a pull-to-refresh list, without its loading header and footer. */
    private static ListAdapter rows(ListView list) {
        // The cast assumes the pull-to-refresh list wraps its adapter with header and footer
        // views. The wrapped adapter counts only data rows.
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    private static RecyclerView recycler(Activity a) {
        return (RecyclerView) a.findViewById(R.id.recyclerview);
    }

    /** The texts that row i of a list shows, joined. */
    private static String row(RecyclerView rv, int i) {
        // Measuring and laying the list out in a 1080 by 10000 box makes it bind view holders for
        // the rows that fit. Without this, `findViewHolderForAdapterPosition` returns null for
        // rows not yet laid out.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 10000);
        return texts(rv.findViewHolderForAdapterPosition(i).itemView);
    }

    /**
     * Only the view's own visibility is checked, not its ancestors'. A '|' follows each text, so
     * "商品|团购|活动|" means three text views in that order.
     */
    private static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE) {
            sb.append(((TextView) v).getText()).append('|');
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            sb.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return sb.toString();
    }

    /** The user pulls the list up past its end (the pull gesture's listener call). */
    @SuppressWarnings("unchecked")
    private static void pullUp(PullToRefreshBase<?> v) throws Exception {
        // The listener is read by reflection and its `onPullUpToRefresh` is called directly, with
        // no touch events. This fails if no `OnRefreshListener2` has been set.
        Field f = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
        f.setAccessible(true);
        ((PullToRefreshBase.OnRefreshListener2) f.get(v)).onPullUpToRefresh(v);
    }

    private static Intent clickNext(View v) {
        v.performClick();
        // Starts from any activity are queued on the application, and this call takes the next one
        // off the queue.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static void assertOpens(Class<?> cls, String id, Intent intent) {
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // `String.valueOf` lets String and int extras compare alike; a missing extra compares as
        // "null".
        assertEquals(id, String.valueOf(intent.getExtras().get("extra_data_id")));
    }

    /** Store 1's goods on the server, first by c. */
    private List<JSONObject> goodsOfStore1(Comparator<JSONObject> c) {
        // Only goods whose `location_id` equals the string "1" are kept.
        List<JSONObject> list = new ArrayList<>();
        for (Object o : server.data("goods").getJSONArray("list")) {
            if ("1".equals(((JSONObject) o).get("location_id"))) {
                list.add((JSONObject) o);
            }
        }
        // `List.sort` is stable, so the comparator `(x, y) -> 0` keeps server order for tests that
        // only need the count.
        list.sort(c);
        return list;
    }

    /** Gives store 1 n more goods in the server's live goods. */
    private void addGoods(int n) {
        JSONArray goods = server.data("goods").getJSONArray("list");
        for (int i = 0; i < n; i++) {
            // Each new goods copies the first goods' fields, then overrides four of them. For
            // example, `addGoods(3)` appends ids 900, 901 and 902, named 新品0 to 新品2, priced 1 to
            // 3.
            JSONObject g = (JSONObject) goods.getJSONObject(0).clone();
            g.put("id", String.valueOf(900 + i));
            g.put("location_id", "1");
            g.put("name", "新品" + i);
            g.put("current_price", 1 + i);
            goods.add(g);
        }
    }

    @Test
    public void storePageShowsHeaderCouponsAndTabsFromTheCounts() {
        StoreDetailActivity a = store("1");
        assertTrue(texts(a.getWindow().getDecorView()).contains("鲜果坊(人民路店)"));
        assertEquals("4.5", ((TextView) a.findViewById(R.id.tv_store_score)).getText().toString());
        assertEquals("2个评价", ((TextView) a.findViewById(R.id.tv_comment)).getText().toString());
        assertEquals(View.VISIBLE, a.findViewById(R.id.dcb_buy_order).getVisibility());
        // store 1: goods, group deals and events, no services
        RecyclerView tabs = (RecyclerView) a.findViewById(R.id.rv_store_tab);
        // Store 1 gets three tabs; `row` is read for each in tab order.
        assertEquals(3, tabs.getAdapter().getItemCount());
        assertEquals("商品|团购|活动|", row(tabs, 0) + row(tabs, 1) + row(tabs, 2));
        RecyclerView coupons = (RecyclerView) a.findViewById(R.id.rv_store_coupon);
        assertEquals(2, coupons.getAdapter().getItemCount());
        assertTrue(row(coupons, 0).startsWith("10元|本店满50元使用|"));
        // store 2 takes no payment at the store
        StoreDetailActivity b = store("2");
        assertEquals(View.GONE, b.findViewById(R.id.dcb_buy_order).getVisibility());
        RecyclerView tabs2 = (RecyclerView) b.findViewById(R.id.rv_store_tab);
        assertEquals("商品|团购|活动|", row(tabs2, 0) + row(tabs2, 1) + row(tabs2, 2));
    }

    @Test
    public void tabsListTheirItemsLoadMoreAndOpenThem() throws Exception {
        addGoods(3);
        // The total is counted after `addGoods`, so it includes the three new goods.
        int total = goodsOfStore1((x, y) -> 0).size();
        StoreDetailActivity a = store("1");
        RecyclerView goods = tabList(a, 0);
        // The first page holds 4 items; the pull then loads the rest, up to the total.
        waitFor("goods tab", () -> goods.getAdapter().getItemCount() == 4);
        pullUp((PullToRefreshBase<?>) a.findViewById(R.id.ptr_scroll));
        waitFor("second page", () -> goods.getAdapter().getItemCount() == total);
        // The goods were appended to the end of the server list, so the last row is the last one
        // added.
        assertTrue(row(goods, total - 1).contains("新品2"));
        assertOpens(GoodsDetailActivity.class, "101", clickNext(goods.findViewHolderForAdapterPosition(0).itemView));
        // Cleared so that the toast checked next can only come from the second pull.
        ShadowToast.reset();
        pullUp((PullToRefreshBase<?>) a.findViewById(R.id.ptr_scroll));
        // Once everything is loaded, a further pull shows this toast instead of loading a page.
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());

        RecyclerView events = tabList(a, 2);
        waitFor("event tab", () -> events.getAdapter().getItemCount() == 2);
        assertEquals("周末果园采摘|", row(events, 0));
        assertOpens(EventDetailsActivity.class, "1", clickNext(events.findViewHolderForAdapterPosition(0).itemView));

        StoreDetailActivity b = store("3");
        // Store 3's tab at index 1 lists services, so its tab order differs from store 1's.
        RecyclerView services = tabList(b, 1);
        waitFor("service tab", () -> services.getAdapter().getItemCount() == 4);
        Intent service = clickNext(services.findViewHolderForAdapterPosition(0).itemView);
        assertOpens(D2DServiceDetailActivity.class, "201", service);
        assertEquals("3", service.getStringExtra(D2DServiceDetailActivity.EXTRA_LOCATION_ID));
    }

    @Test
    public void receivingAStoreCouponTwiceHitsTheUsersLimit() {
        login();
        StoreDetailActivity a = store("1");
        RecyclerView coupons = (RecyclerView) a.findViewById(R.id.rv_store_coupon);
        // Called only for its layout, so that the view holder at position 0 exists.
        row(coupons, 0);
        View coupon = coupons.findViewHolderForAdapterPosition(0).itemView;
        // Read before the clicks; a successful receive adds an entry to `receives` on the server.
        JSONObject youhui = server.data("youhui").getJSONArray("list").getJSONObject(0);
        coupon.performClick();
        waitFor("received", () -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, youhui.getJSONArray("receives").size());
        ShadowToast.reset();
        coupon.performClick();
        // Waits for the latest dialog to close, which marks the end of the second request. The
        // count is unchanged and no toast appears.
        waitFor("refused", () -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(1, youhui.getJSONArray("receives").size());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void o6_photosCommentsAndQrCodeOfTheStore() {
        StoreDetailActivity a = store("1");
        Intent photos = clickNext(a.findViewById(R.id.iv_icon));
        assertEquals(AppWebViewActivity.class.getName(), photos.getComponent().getClassName());
        assertTrue(photos.getStringExtra("extra_url").endsWith("/wap/index.php?ctl=store&act=store_imgs&data_id=1"));

        Intent comments = clickNext(a.findViewById(R.id.tv_comment));
        assertOpens(AllCommentActivity.class, "1", comments);
        // The comments page is opened with enter type 3.
        assertEquals(3, comments.getIntExtra("extra_enter_type", 0));
        // The captured intent is reused to start the comments page itself.
        Activity all = start(AllCommentActivity.class, comments);
        waitFor("comments", () -> texts(all.getWindow().getDecorView()).contains("苹果很甜，送货也快。"));

        a.findViewById(R.id.iv_qrcode).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShowShareQrcodeDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void allStoresOfAGoodsOrEventOpenDialAndMap() {
        Activity a = start(AllStoresActivity.class, new Intent().putExtra(AllStoresActivity.EXTRA_DATA_ID, "101"));
        ListView list = ((PullToRefreshListView) a.findViewById(R.id.plv_all_store)).getRefreshableView();
        waitFor("stores", () -> rows(list).getCount() == 2);
        // A fresh row is inflated without a convert view; clicks on its children still start
        // activities.
        View branch = rows(list).getView(1, null, list);
        assertTrue(texts(branch).contains("鲜果坊(解放路店)"));
        assertOpens(StoreDetailActivity.class, "2", clickNext(branch.findViewById(R.id.tv_shop_name)));
        // The dial intent carries the branch's phone number as a tel URI.
        assertEquals("tel:010-66000002", clickNext(branch.findViewById(R.id.iv_tel)).getData().toString());
        assertTrue(clickNext(branch.findViewById(R.id.tv_position)).getStringExtra("extra_url").contains("ctl=position&location_id=2"));

        // With type "event", the id is looked up as an event instead of a goods.
        Intent event = new Intent().putExtra(AllStoresActivity.EXTRA_DATA_ID, "2").putExtra(AllStoresActivity.EXTRA_DATA_TYPE, "event");
        Activity b = start(AllStoresActivity.class, event);
        ListView events = ((PullToRefreshListView) b.findViewById(R.id.plv_all_store)).getRefreshableView();
        waitFor("event stores", () -> rows(events).getCount() == 1);
        assertTrue(texts(rows(events).getView(0, null, events)).contains("洁净家政"));
    }

    @Test
    public void oldStorePageFromTheRouterLeadsToGoodsServicesAndGroupDeals() {
        addGoods(1);
        // The expected link text uses the count taken after `addGoods(1)`.
        String more = "查看全部" + goodsOfStore1((x, y) -> 0).size() + "个商品";
        // Type 805 with id "1" builds the intent for the old store page.
        Intent route = AppRuntimeWorker.createIntentByType(805, null, "1", 0);
        Activity a = start(StoreDetailOldActivity.class, route);
        waitFor("old page", () -> texts(a.getWindow().getDecorView()).contains(more));
        String page = texts(a.getWindow().getDecorView());
        assertTrue(page.contains("鲜果坊(解放路店)"));
        assertTrue(page.contains("周末果园采摘"));
        assertTrue(page.contains("(2)"));
        Intent goods = clickNext(a.findViewById(R.id.rl_goods_more));
        assertEquals(StoreGoodsListActivity.class.getName(), goods.getComponent().getClassName());
        // This page passes the store id as an int extra, unlike the others, which pass strings.
        assertEquals(1, goods.getIntExtra("extra_data_id", 0));
        assertOpens(AllGroupPurchaseActivity.class, "1", clickNext(a.findViewById(R.id.rl_tuan_more)));

        Activity b = start(StoreDetailOldActivity.class, AppRuntimeWorker.createIntentByType(805, null, "3", 0));
        waitFor("services", () -> texts(b.getWindow().getDecorView()).contains("查看全部5个服务"));
        assertOpens(StoreServiceListActivity.class, "3", clickNext(b.findViewById(R.id.rl_service_more)));
    }

    @Test
    public void storeGoodsListFiltersByCategoryAndSortsByPriceAndSales() {
        // The expected orders come from the server data. Sales order is descending because
        // `buy_count` is negated.
        Comparator<JSONObject> price = Comparator.comparingDouble(g -> g.getDoubleValue("current_price"));
        List<JSONObject> cheap = goodsOfStore1(price), sold = goodsOfStore1(Comparator.comparingInt(g -> -g.getIntValue("buy_count")));
        Activity a = start(StoreGoodsListActivity.class, new Intent().putExtra("extra_data_id", 1));
        RecyclerView rv = recycler(a);
        waitFor("goods", () -> rv.getAdapter().getItemCount() == cheap.size());
        // The first tap sorts by price ascending, and the second tap on the same view sorts it
        // descending.
        a.findViewById(R.id.ll_price).performClick();
        waitFor("price asc", () -> row(rv, 0).contains(cheap.get(0).getString("name")));
        a.findViewById(R.id.ll_price).performClick();
        waitFor("price desc", () -> row(rv, 0).contains(cheap.get(cheap.size() - 1).getString("name")));
        a.findViewById(R.id.ll_sales).performClick();
        waitFor("sales", () -> row(rv, 0).contains(sold.get(0).getString("name")));
        // 2 columns, then one per row
        assertEquals(2, ((GridLayoutManager) rv.getLayoutManager()).getSpanCount());
        a.findViewById(R.id.ll_show).performClick();
        assertEquals(1, ((GridLayoutManager) rv.getLayoutManager()).getSpanCount());
        // Switching the layout keeps the same number of rows.
        waitFor("rows", () -> rv.getAdapter().getItemCount() == cheap.size());
        // Sales order still holds, so the first row opens the best-sold goods.
        assertOpens(GoodsDetailActivity.class, sold.get(0).getString("id"), clickNext(rv.findViewHolderForAdapterPosition(0).itemView));

        // category: 水果 opens its first kind (苹果梨), then 柑橘
        a.findViewById(R.id.lcv_left).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        LinearLayout lists = (LinearLayout) popup.getContentView();
        // The popup content holds two lists: the left one has three entries, and the right one
        // lists the kinds under the chosen entry.
        ListView left = (ListView) lists.getChildAt(0), right = (ListView) lists.getChildAt(1);
        assertEquals(3, left.getAdapter().getCount());
        // Selects position 1 with id 1; the view argument may be null here.
        left.performItemClick(null, 1, 1);
        waitFor("apples", () -> rv.getAdapter().getItemCount() == 1 && row(rv, 0).contains("红富士苹果"));
        right.performItemClick(null, 1, 1);
        waitFor("oranges", () -> rv.getAdapter().getItemCount() == 1 && row(rv, 0).contains("赣南脐橙"));
    }

    @Test
    public void storeServicesPageSortAndToggleAndAllGroupDealsOpenGoods() throws Exception {
        Activity a = start(StoreServiceListActivity.class, new Intent().putExtra("extra_data_id", "3"));
        RecyclerView rv = recycler(a);
        waitFor("services", () -> rv.getAdapter().getItemCount() == 4);
        // On this page the pull view is `lv_content`; one pull brings the count from 4 to 5.
        pullUp((PullToRefreshBase<?>) a.findViewById(R.id.lv_content));
        waitFor("second page", () -> rv.getAdapter().getItemCount() == 5);
        a.findViewById(R.id.ll_price).performClick();
        waitFor("cheapest first", () -> row(rv, 0).contains("擦玻璃"));
        a.findViewById(R.id.ll_price).performClick();
        waitFor("dearest first", () -> row(rv, 0).contains("开荒保洁"));
        a.findViewById(R.id.ll_sales).performClick();
        waitFor("best sold first", () -> row(rv, 0).contains("空调清洗"));
        // `ll_ver` is the part shown in the one-column layout, and `ll_hor` the part shown after
        // toggling to two columns.
        assertEquals(View.VISIBLE, rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_ver).getVisibility());
        a.findViewById(R.id.ll_show).performClick();
        assertEquals(2, ((GridLayoutManager) rv.getLayoutManager()).getSpanCount());
        waitFor("grid", () -> rv.getAdapter().getItemCount() == 4);
        assertEquals(View.VISIBLE, rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_hor).getVisibility());
        Intent service = clickNext(rv.findViewHolderForAdapterPosition(0).itemView);
        // After the sales sort, the first service has id 203.
        assertOpens(D2DServiceDetailActivity.class, "203", service);

        Activity b = start(AllGroupPurchaseActivity.class, new Intent().putExtra(AllGroupPurchaseActivity.EXTRA_DATA_ID, "1"));
        ListView deals = ((PullToRefreshListView) b.findViewById(R.id.plv_group)).getRefreshableView();
        waitFor("group deals", () -> rows(deals).getCount() == 4);
        View deal = rows(deals).getView(0, null, deals);
        assertTrue(texts(deal).contains("红富士苹果"));
        assertOpens(GoodsDetailActivity.class, "101", clickNext(deal));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void storeAndGroupDealListsLeftBeforeTheirReplyStayQuiet() throws Exception {
        // The server's handler map is read by reflection and edited in place, so the running
        // server uses the wrapped handlers.
        Field f = Server.class.getDeclaredField("handlers");
        f.setAccessible(true);
        Map<String, Server.Handler> handlers = (Map<String, Server.Handler>) f.get(server);
        CountDownLatch left = new CountDownLatch(1);
        for (String list : new String[]{"store/location_list", "store/tuan_list"}) {
            Server.Handler h = handlers.get(list);
            handlers.put(list, r -> { // a slow reply: it waits until the user has left
                // The 10-second timeout stops the reply from hanging if the latch is never
                // released; the result of `await` is ignored.
                left.await(10, TimeUnit.SECONDS);
                return h.handle(r);
            });
        }
        Intent stores = new Intent().putExtra(AllStoresActivity.EXTRA_DATA_ID, "101");
        Intent deals = new Intent().putExtra(AllGroupPurchaseActivity.EXTRA_DATA_ID, "1");
        // These controllers are not recorded in `opened`, because they are destroyed inline.
        for (ActivityController<?> c : new ActivityController<?>[]{Robolectric.buildActivity(AllStoresActivity.class, stores).setup(),
                Robolectric.buildActivity(AllGroupPurchaseActivity.class, deals).setup()}) {
            c.get().finish(); // back before the list has loaded
            c.pause().stop().destroy();
        }
        ShadowToast.reset(); // what the screens were left with: nothing yet
        // The delayed replies are released only now that both screens are destroyed.
        left.countDown();
        // opened again: the stand-in answers in turn, so the first replies come before these
        ListView a = ((PullToRefreshListView) start(AllStoresActivity.class, stores).findViewById(R.id.plv_all_store)).getRefreshableView();
        ListView b = ((PullToRefreshListView) start(AllGroupPurchaseActivity.class, deals).findViewById(R.id.plv_group)).getRefreshableView();
        // Both pages are opened again and waited for until their rows load.
        waitFor("lists", () -> rows(a).getCount() == 2 && rows(b).getCount() == 4);
        // Neither the late replies nor the new ones showed a toast.
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
