/*
 * Drives the user-center and category tabs of MainActivity, and the screens they lead to, against
 * the test server, checking both on-screen text and the server's stored data. Each test starts
 * activities through start, which records their controllers so closeAll can tear them down after
 * the test. Navigation is checked without running the target screen: clickNext clicks a view and
 * takes the intent that click started, and assertOpens compares its target class. When a test
 * needs the next screen, it starts that activity with the captured intent. Tests edit the server's
 * seed data through user() or server.data before logging in or loading, which changes the replies
 * the screens receive.
 */
package com.raltedex.o2o.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.raltedex.library.adapter.http.model.SDResponse;
import com.raltedex.library.utils.SDCache;
import com.raltedex.o2o.AppTestBase;
import com.raltedex.o2o.R;
import com.raltedex.o2o.activity.AccountManageAcitivty;
import com.raltedex.o2o.activity.AppWebViewActivity;
import com.raltedex.o2o.activity.BindMobileActivity;
import com.raltedex.o2o.activity.BuyOrderTabActivity;
import com.raltedex.o2o.activity.ConsumeCouponActivity;
import com.raltedex.o2o.activity.GoodsRecyclerActivity;
import com.raltedex.o2o.activity.LoginActivity;
import com.raltedex.o2o.activity.MainActivity;
import com.raltedex.o2o.activity.MessageCenterActivity;
import com.raltedex.o2o.activity.OrderDetailsActivity;
import com.raltedex.o2o.activity.QrCodeCaptureActivity;
import com.raltedex.o2o.activity.SettingActivity;
import com.raltedex.o2o.activity.ShareActivity;
import com.raltedex.o2o.common.CommonInterface;
import com.raltedex.o2o.dao.InitActModelDao;
import com.raltedex.o2o.dao.LocalUserModelDao;
import com.raltedex.o2o.dialog.ContactDialog;
import com.raltedex.o2o.dialog.CouponListDialog;
import com.raltedex.o2o.dialog.ListDialog;
import com.raltedex.o2o.dialog.ShowQrcodeDialog;
import com.raltedex.o2o.event.ERefreshRequest;
import com.raltedex.o2o.http.AppRequestCallback;
import com.raltedex.o2o.model.Brand_listModel;
import com.raltedex.o2o.model.CityModel;
import com.raltedex.o2o.model.DiscountResultModel;
import com.raltedex.o2o.model.Init_indexActModel;
import com.raltedex.o2o.view.SDProgressPullToRefreshRecyclerView;
import com.sunday.eventbus.SDEventManager;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.xutils.http.cookie.DbCookieStore;

import java.lang.reflect.Field;
import java.net.HttpCookie;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

/** The user center and category tabs of MainActivity and the screens they open. */
public class UserJobsTest extends AppTestBase {
    /**
     * Controllers in start order. Some tests pause and resume index 0, the first MainActivity
     * started, to bring the user center back to the front.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void closeAll() {
        // Pausing, stopping and destroying each one keeps an activity from outliving its test. A
        // test that calls closeAll itself must clear the list afterwards, as
        // distributionSectionFollowsShopAndUser does, or these controllers are destroyed again
        // here.
        for (ActivityController<?> c : opened) {
            c.pause().stop().destroy();
        }
    }

    private <A extends Activity> A start(Class<A> cls, Intent intent) {
        // setup takes the activity through create, start and resume, so its views exist by the
        // time it is returned.
        ActivityController<A> c = Robolectric.buildActivity(cls, intent).setup();
        opened.add(c);
        return c.get();
    }

    /** The view of MainActivity's tab fragment (the fragment is the tab button's tag). */
    private View tab(int id) {
        // Each call starts a new MainActivity, so two calls in one test give two separate
        // activities.
        View tab = start(MainActivity.class, null).findViewById(id);
        tab.performClick();
        // The click alone does not ensure the page exists yet. The wait needs both the fragment
        // set as the tab's tag and that fragment's view created.
        waitFor("tab", () -> tab.getTag() != null && ((Fragment) tab.getTag()).getView() != null);
        return ((Fragment) tab.getTag()).getView();
    }

    /** The user center after the init settings and its reply (tv_name is set on every successful load). */
    private View userCenter() {
        // Dropping the cached init settings and asking for them again makes a change a test has
        // made to the server's init data take effect. The second half of
        // distributionSectionFollowsShopAndUser relies on this.
        SDCache.removeObject(Init_indexActModel.class);
        CommonInterface.requestInit();
        waitFor("init", () -> InitActModelDao.query() != null);
        View v = tab(R.id.tv_main_mine);
        // Returning before this would let a test read the empty initial texts.
        waitFor("user center", () -> text(v, R.id.tv_name).length() > 0);
        return v;
    }

    private static <D extends Dialog> D shown(Class<D> cls) {
        // Every dialog Robolectric saw shown is searched, but only one still showing is returned,
        // so a dialog dismissed earlier is skipped. The result is null when none matches.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (cls.isInstance(d) && d.isShowing()) {
                return cls.cast(d);
            }
        }
        return null;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The clickable view holding the text (a list cell or row). */
    private static View cell(View root, String text) {
        View v = find(root, text);
        // Climbs from the matched text to its nearest ancestor with a click listener. The text
        // must exist under root and such an ancestor must exist; otherwise the walk ends in an
        // exception.
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        return v;
    }

    private static View find(View root, String text) {
        // The whole text must match exactly, so a cell whose text spans lines, such as a title and
        // a code joined by a newline, is searched for with its full text.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        // The search is depth first in child order, so when a text occurs more than once the first
        // occurrence wins.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View v = find(((ViewGroup) root).getChildAt(i), text);
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    private static Intent clickNext(View v) {
        v.performClick();
        // Robolectric removes and returns the oldest started intent not yet taken, or null if
        // there is none.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static void assertOpens(Class<?> cls, Intent intent) {
        // Needs an explicit intent, since an implicit one such as a chooser or dial intent has no
        // component.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
    }

    private JSONObject user() {
        // The first user in the server's seed. Tests change its fields before login to shape the
        // server's replies, and read them afterwards to see what the app sent.
        return server.data("user").getJSONArray("list").getJSONObject(0);
    }

    @Test
    public void userCenterShowsTheServersUserAfterLogin() {
        login();
        View v = userCenter();
        assertEquals("demo", text(v, R.id.tv_name));
        assertEquals("500.00", text(v, R.id.tv_balance));
        assertEquals("1200", text(v, R.id.tv_integral));
        assertEquals("5", text(v, R.id.tv_coupon));
        assertEquals("黄金会员", text(v, R.id.tv_user_group));
        // iv_point is the unread-message mark; readMessagesLoseTheirMark shows it going once the
        // messages are read.
        assertEquals(View.VISIBLE, v.findViewById(R.id.iv_point).getVisibility());
        // order menus count the user's goods orders (one unpaid in the seed)
        assertEquals("1", text(cell(v.findViewById(R.id.grid_ll_my_order), "待付款"), R.id.tv_count));
        assertNotNull(find(v.findViewById(R.id.grid_ll_service), "付款码"));
        // a distributor sees the distribution menus, not the row to become one
        assertEquals(View.VISIBLE, v.findViewById(R.id.grid_ll_fx).getVisibility());
        assertEquals(View.GONE, v.findViewById(R.id.crv_open_distribution).getVisibility());
    }

    @Test
    public void distributionSectionFollowsShopAndUser() {
        // Edited before login so the user record the server returns is not a distributor.
        user().put("is_user_fx", "0");
        login();
        View v = userCenter();
        assertEquals(View.GONE, v.findViewById(R.id.grid_ll_fx).getVisibility());
        assertEquals(View.VISIBLE, v.findViewById(R.id.crv_open_distribution).getVisibility());
        // The first user center is torn down and dropped from the list so the second is built
        // afresh and the teardown after the test does not repeat these controllers.
        closeAll();
        opened.clear();
        // With distribution off for the whole shop, neither the row to become a distributor nor
        // view_dis shows.
        server.data("init").put("is_fx", 0);
        v = userCenter();
        assertEquals(View.GONE, v.findViewById(R.id.crv_open_distribution).getVisibility());
        assertEquals(View.GONE, v.findViewById(R.id.view_dis).getVisibility());
    }

    @Test
    public void headerOpensLoginThenSettingsMessagesAndAccount() {
        View v = userCenter();
        // Not logged in yet, the name shows the login prompt and the balance zero, and each header
        // entry below leads to LoginActivity.
        assertEquals("点击登录或注册", text(v, R.id.tv_name));
        assertEquals("0", text(v, R.id.tv_balance));
        assertOpens(LoginActivity.class, clickNext(v.findViewById(R.id.ll_login)));
        assertOpens(LoginActivity.class, clickNext(v.findViewById(R.id.iv_news)));
        assertOpens(LoginActivity.class, clickNext(v.findViewById(R.id.tv_account_manage)));
        login();
        // The same view reloads once login completes, without a restart, and the wait makes the
        // clicks below act on the logged-in state.
        waitFor("reload after login", () -> text(v, R.id.tv_name).equals("demo"));
        assertOpens(SettingActivity.class, clickNext(v.findViewById(R.id.iv_setting)));
        assertOpens(MessageCenterActivity.class, clickNext(v.findViewById(R.id.iv_news)));
        assertOpens(AccountManageAcitivty.class, clickNext(v.findViewById(R.id.tv_account_manage)));
    }

    @Test
    public void settingsClearTheCache() {
        // No login is needed here; the intent captured from the settings icon starts
        // SettingActivity.
        SettingActivity a = start(SettingActivity.class, clickNext(userCenter().findViewById(R.id.iv_setting)));
        a.findViewById(R.id.crv_clean_cache).performClick();
        assertEquals("缓存已清理", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void readMessagesLoseTheirMark() {
        login();
        View v = userCenter();
        View list = start(MessageCenterActivity.class, clickNext(v.findViewById(R.id.iv_news))).findViewById(R.id.gv_content);
        waitFor("messages", () -> find(list, "2024-06-02 09:30") != null);
        assertNotNull(find(list, "积分到账\n签到奖励 10 积分已到账"));
        // The server records message 1 as read once the message list has loaded.
        assertEquals(1, user().getJSONArray("msg").getJSONObject(1).getIntValue("is_read"));
        opened.get(0).pause().resume(); // back on the user center
        // Resuming makes the user center load again, and with no unread message left the mark
        // goes.
        waitFor("mark gone", () -> v.findViewById(R.id.iv_point).getVisibility() == View.GONE);
    }

    @Test
    public void accountShowsTheUserAndSignsOut() {
        login();
        View v = userCenter();
        AccountManageAcitivty a = start(AccountManageAcitivty.class, clickNext(v.findViewById(R.id.tv_account_manage)));
        assertNotNull(find(a.findViewById(R.id.crv_user_name), "demo"));
        assertNotNull(find(a.findViewById(R.id.crv_mobile), "13800000000"));
        assertOpens(BindMobileActivity.class, clickNext(a.findViewById(R.id.crv_mobile)));
        // Kept before logout so the old session can be put back below.
        List<HttpCookie> session = DbCookieStore.INSTANCE.getCookies();
        a.findViewById(R.id.btn_logout).performClick();
        waitFor("signed out", a::isFinishing);
        assertNull(LocalUserModelDao.queryModel());
        // Logout clears both the locally stored user and every cookie.
        assertTrue(DbCookieStore.INSTANCE.getCookies().isEmpty());
        // the server has ended the session too: its old cookie signs in no more
        for (HttpCookie c : session) {
            // The cookies go back under the server's base URL, taken from the o2o.server system
            // property, so the next request carries the old session.
            DbCookieStore.INSTANCE.add(URI.create(System.getProperty("o2o.server")), c);
        }
        opened.get(0).pause().resume();
        // Even with the old cookie sent, the reloaded center shows the login prompt.
        waitFor("signed-out center", () -> text(v, R.id.tv_name).equals("点击登录或注册"));
    }

    @Test
    public void balanceAndPointsOpenTheirPagesWhenLoggedIn() {
        View v = userCenter();
        // Logged out, the balance entry leads to login instead.
        assertOpens(LoginActivity.class, clickNext(v.findViewById(R.id.ll_balance)));
        login();
        waitFor("reload after login", () -> text(v, R.id.tv_name).equals("demo"));
        Intent balance = clickNext(v.findViewById(R.id.ll_balance));
        assertOpens(AppWebViewActivity.class, balance);
        assertTrue(balance.getStringExtra("extra_url").endsWith("ctl=uc_money"));
        // The default passed is true, so this passes only if the intent sets the extra to false
        // itself.
        assertFalse(balance.getBooleanExtra("extra_is_show_title", true));
        assertTrue(clickNext(v.findViewById(R.id.ll_integral)).getStringExtra("extra_url").endsWith("ctl=uc_score"));
        assertTrue(clickNext(v.findViewById(R.id.crv_open_distribution)).getStringExtra("extra_url").endsWith("ctl=uc_fx&act=vip_buy"));
    }

    @Test
    public void menuEntriesOpenTheirScreensByType() {
        View v = userCenter();
        View orders = v.findViewById(R.id.grid_ll_my_order), service = v.findViewById(R.id.grid_ll_service);
        // Before login this cell leads to LoginActivity; after login the same cell opens its own
        // screen.
        assertOpens(LoginActivity.class, clickNext(cell(orders, "到店买单")));
        login();
        waitFor("reload after login", () -> text(v, R.id.tv_name).equals("demo"));
        assertOpens(BuyOrderTabActivity.class, clickNext(cell(orders, "到店买单")));
        assertOpens(ShareActivity.class, clickNext(cell(v.findViewById(R.id.grid_ll_fx), "分享有礼")));
        assertOpens(QrCodeCaptureActivity.class, clickNext(cell(service, "扫一扫")));
        Intent web = clickNext(cell(service, "客服中心"));
        assertOpens(AppWebViewActivity.class, web);
        // The help page address is built from the server base URL and is matched in full here
        // rather than by its suffix.
        assertEquals(System.getProperty("o2o.server") + "/wap/index.php?ctl=helps", web.getStringExtra("extra_url"));
    }

    @Test
    public void registerPackPopsUpOnceAndCouponEntriesOpen() {
        login();
        View v = userCenter();
        // The register-pack dialog shows after the first user-center load with no click.
        Dialog d = shown(CouponListDialog.class);
        assertEquals("2张优惠券，请在【我的优惠】中查看", ((TextView) d.findViewById(R.id.tv_title)).getText().toString());
        assertNotNull(find(d.findViewById(R.id.gl_coupon), "满100减20"));
        Intent mine = clickNext(d.findViewById(R.id.tv_coupon));
        // The dialog's coupon link both dismisses the dialog and opens the coupon page.
        assertFalse(d.isShowing());
        assertTrue(mine.getStringExtra("extra_url").endsWith("/wap/index.php?ctl=uc_youhui"));
        // The server's user record has is_show_register_pack set to 1 once the pack has been
        // shown.
        assertEquals("1", user().getString("is_show_register_pack"));

        assertNotNull(find(v.findViewById(R.id.ll_coupon), "我的优惠"));
        assertTrue(clickNext(v.findViewById(R.id.ll_coupon)).getStringExtra("extra_url").endsWith("ctl=uc_youhui"));
        assertEquals("2", text(v.findViewById(R.id.ll_consume), R.id.tv_coupon_count));
        Intent consume = clickNext(v.findViewById(R.id.ll_consume));
        assertOpens(ConsumeCouponActivity.class, consume);
        // The whole window is searched so both the heading and the loaded coupon rows are found.
        View list = start(ConsumeCouponActivity.class, consume).getWindow().getDecorView();
        assertNotNull(find(list, "到店消费券"));
        waitFor("coupons", () -> find(list, "家电深度清洗\n券码：000187654321") != null);
        // Clicking the coupon's row shows its code in a ShowQrcodeDialog.
        cell(list, "家电深度清洗\n券码：000187654321").performClick();
        assertEquals("券码：000187654321", text(shown(ShowQrcodeDialog.class).getWindow().getDecorView(), R.id.tv_password));
    }

    @Test
    public void bindMobileFromThePrompt() {
        // An empty mobile on the seed user makes the bind prompt row appear.
        user().put("user_mobile", "");
        login();
        View v = userCenter();
        assertEquals(View.VISIBLE, v.findViewById(R.id.ll_bind).getVisibility());
        // The intent is captured before the prompt is dismissed, and is used later to start
        // BindMobileActivity.
        Intent bind = clickNext(v.findViewById(R.id.tv_bind_mobile));
        v.findViewById(R.id.iv_dismiss).performClick();
        assertEquals(View.GONE, v.findViewById(R.id.ll_bind).getVisibility());

        BindMobileActivity a = start(BindMobileActivity.class, bind);
        ((EditText) a.findViewById(R.id.et_mobile)).setText("1390000");
        // A seven-digit number is rejected with a toast and the screen stays open. The
        // eleven-digit one below is accepted and the screen finishes.
        a.findViewById(R.id.btn_submit).performClick();
        waitFor("reply", () -> "手机号格式不正确".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(a.isFinishing());
        ((EditText) a.findViewById(R.id.et_mobile)).setText("13900000001");
        a.findViewById(R.id.btn_submit).performClick();
        waitFor("bound", a::isFinishing);
        assertEquals("13900000001", user().getString("user_mobile"));
        // A successful bind updates both the server's user and the locally stored user model.
        assertEquals("13900000001", LocalUserModelDao.queryModel().getUser_mobile());
    }

    @Test
    public void choosingACategoryFillsTheGridAndOpensItsGoods() {
        View v = tab(R.id.tv_main_class);
        ListView menu = (ListView) v.findViewById(R.id.lv_content);
        GridView grid = (GridView) v.findViewById(R.id.gv_content);
        // The menu has no adapter until the categories arrive.
        waitFor("categories", () -> menu.getAdapter() != null);
        JSONArray cates = server.data("user").getJSONArray("cate");
        // There is one menu row per category in the server data, and the grid starts with the
        // first category's bcate_type entries.
        assertEquals(cates.size(), menu.getAdapter().getCount());
        assertEquals(cates.getJSONObject(0).getJSONArray("bcate_type").size(), grid.getAdapter().getCount());
        // getView builds a row and its own click listener is fired, rather than a ListView item
        // click.
        menu.getAdapter().getView(1, null, menu).performClick();
        assertEquals(1, grid.getAdapter().getCount()); // 家政服务: 家电清洗
        Intent goods = clickNext(grid.getAdapter().getView(0, null, grid));
        assertOpens(GoodsRecyclerActivity.class, goods);
        // The extras carry the ids from the clicked category and grid entry, 2 and 21 in the
        // server data.
        assertEquals(2, goods.getIntExtra("extra_cate_id", 0));
        assertEquals(21, goods.getIntExtra("extra_big_id", 0));
    }

    @Test
    public void cityChoiceIsShownAndKept() {
        View v = tab(R.id.tv_main_class);
        TextView city = (TextView) v.findViewById(R.id.tv_city);
        // The city name is filled in after loading, so the test waits before clicking it.
        waitFor("city", () -> "北京".equals(city.getText().toString()));
        city.performClick();
        waitFor("cities", () -> shown(ListDialog.class) != null);
        ListView list = (ListView) shown(ListDialog.class).findViewById(R.id.lv_content);
        assertEquals(3, list.getAdapter().getCount());
        // Position 1 picks the second of the three cities, without passing a row view.
        list.performItemClick(null, 1, 1);
        waitFor("city event", () -> "上海".equals(city.getText().toString()));
        // The choice is stored in SDCache as well as shown.
        assertEquals("上海", SDCache.getObject(CityModel.class).getName());
        // a reload of the categories keeps the chosen city
        ListView menu = (ListView) v.findViewById(R.id.lv_content);
        // The current adapter is kept so the wait can tell when a reload has replaced it with a
        // new one.
        Object before = menu.getAdapter();
        SDEventManager.post(new ERefreshRequest());
        waitFor("reload", () -> menu.getAdapter() != before);
        assertEquals("上海", city.getText().toString());
    }

    @Test
    public void goodsOfASubCategoryFilterByBrandAndPage() throws Exception {
        // With a page size of 2, the first load gives 2 goods and the next page adds 1, for 3 in
        // all.
        server.data("user").put("page_size", 2);
        GoodsRecyclerActivity a = start(GoodsRecyclerActivity.class, new Intent()
                .putExtra("extra_cate_id", 1).putExtra("extra_big_id", 12));
        SDProgressPullToRefreshRecyclerView list = (SDProgressPullToRefreshRecyclerView) a.findViewById(R.id.lv_content);
        waitFor("goods", () -> list.getRefreshableView().getItemCount() == 2);
        assertNotNull(find(a.getWindow().getDecorView(), "柑橘葡萄"));
        pullUp(list);
        waitFor("next page", () -> list.getRefreshableView().getItemCount() == 3);
        ListView brands = (ListView) a.findViewById(R.id.lv_brand);
        assertEquals(2, brands.getAdapter().getCount());
        // Choosing the second brand reloads the list with one item and marks that brand's model
        // selected.
        brands.getAdapter().getView(1, null, brands).performClick();
        waitFor("one brand", () -> list.getRefreshableView().getItemCount() == 1);
        assertTrue(((Brand_listModel) brands.getAdapter().getItem(1)).isSelected());
    }

    @SuppressWarnings("unchecked")
    private static void pullUp(PullToRefreshBase<?> v) throws Exception {
        // Reads the library's private refresh listener by field name and calls its pull-up method
        // directly, in place of a drag gesture. The field name must match the pull-to-refresh
        // library in use.
        Field f = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
        f.setAccessible(true);
        ((PullToRefreshBase.OnRefreshListener2) f.get(v)).onPullUpToRefresh(v);
    }

    @Test
    public void shareForRewardsShowsPointsAndSharesFromThePopup() {
        login();
        ShareActivity a = start(ShareActivity.class, new Intent());
        waitFor("share info", () -> "10积分".equals(text(a.getWindow().getDecorView(), R.id.tv_cash)));
        assertEquals("1200", text(a.getWindow().getDecorView(), R.id.tv_integral));
        a.findViewById(R.id.imgv_share).performClick();
        // The latest popup window recorded for the application is the share panel that the click
        // opened.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        Intent share = clickNext(pop.getContentView().findViewById(R.id.tv_weixin));
        // The share option starts a system chooser that wraps a text intent.
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertTrue(share.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT).contains("邀请好友注册"));
        pop.getContentView().findViewById(R.id.btn_cancle_share).performClick();
        assertFalse(pop.isShowing());
    }

    @Test
    public void theSecondTabListsTheCashierOrders() {
        login();
        CommonInterface.requestInit();
        waitFor("init", () -> InitActModelDao.query() != null);
        // A discount request for an amount of 120 makes the server add a store-pay order, which
        // the wait below detects as the order list grows. The empty callback ignores the reply.
        CommonInterface.requestDiscountResult("1", "120", "0", "0", new AppRequestCallback<DiscountResultModel>() {
            @Override
            protected void onSuccess(SDResponse resp) {
            }
        });
        JSONArray orders = server.data("order").getJSONArray("list");
        int before = orders.size();
        waitFor("store-pay order", () -> orders.size() > before);
        for (int i = 0; i < orders.size(); i++) {
            // Every cashier order of location 1 is set to user_id 1, and the location id is
            // compared as a string.
            if ("cashier".equals(orders.getJSONObject(i).getString("type")) && "1".equals(orders.getJSONObject(i).getString("location_id"))) {
                orders.getJSONObject(i).put("user_id", 1); // the user has scanned this till's order
            }
        }
        BuyOrderTabActivity a = start(BuyOrderTabActivity.class, new Intent().putExtra(BuyOrderTabActivity.EXTRA_BUY_ORDER_TYPE, 0));
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_tabs).getVisibility());
        // Page 0 is the store-pay list and page 1 the cashier list; each must hold exactly one
        // row.
        View storePay = page(a, 0), cashier = page(a, 1);
        assertEquals("鲜果坊(人民路店)", text(storePay, R.id.tv_supplier_name));
        assertEquals("\u00a5 10.00", text(storePay, R.id.tv_discount_money));
        // The amount of 120 sent above, less the 10.00 discount, leaves 110.00 to pay.
        assertEquals("\u00a5 110.00", text(storePay, R.id.tv_actual_pay));
        assertEquals("人民路店 收银台1", text(cashier, R.id.tv_account));
        assertEquals("\u00a5 36.50", text(cashier, R.id.tv_consume_money));
        a.findViewById(R.id.tab_cashier).performClick();
        assertEquals(1, ((ViewPager) a.findViewById(R.id.vpg_content)).getCurrentItem());
    }

    /** The only row of the pager's page (its fragment's list, once loaded). */
    private static View page(BuyOrderTabActivity a, int index) {
        // The tag follows the android:switcher:<pager id>:<position> scheme that the support
        // FragmentPagerAdapter gives its page fragments.
        Fragment f = a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vpg_content + ":" + index);
        ListView lv = ((PullToRefreshListView) f.getView().findViewById(R.id.lv_content)).getRefreshableView();
        // The pull-to-refresh list wraps its adapter in a HeaderViewListAdapter, and the wrapped
        // adapter counts only the order rows.
        ListAdapter adapter = ((HeaderViewListAdapter) lv.getAdapter()).getWrappedAdapter();
        waitFor("orders", () -> adapter.getCount() > 0);
        assertEquals(1, adapter.getCount());
        // A new row is built from the adapter, so it exists whether or not the list has laid out
        // its children.
        return adapter.getView(0, null, lv);
    }

    @Test
    public void contactTheStoreOfAnOrder() {
        login();
        OrderDetailsActivity a = start(OrderDetailsActivity.class, new Intent().putExtra(OrderDetailsActivity.EXTRA_ID, "1"));
        // The order number fills in once the order details arrive.
        waitFor("order", () -> text(a.getWindow().getDecorView(), R.id.tv_order_sn).length() > 0);
        a.findViewById(R.id.btn_contact).performClick();
        ContactDialog d = shown(ContactDialog.class);
        Intent dial = clickNext(cell(d.findViewById(R.id.grid_ll_contact), "拨打电话"));
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The contact dialog's call entry dials the store's number and closes the dialog.
        assertEquals("tel:010-66000002", dial.getDataString());
        assertFalse(d.isShowing());
    }
}
