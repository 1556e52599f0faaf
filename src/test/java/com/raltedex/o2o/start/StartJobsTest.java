/*
 * Robolectric tests of the main screen. Each test starts `MainActivity` through `launch`, which
 * polls until a given goods name appears among the visible texts. The test then clicks views and
 * checks one of three results: the activity started next, the tab fragment that is visible, or
 * whether the coupon dialog is showing. Server data is edited before `launch` so that the screen's
 * reply carries the change. The `controller` field holds the current launch so that `destroy` can
 * tear it down after each test.
 */
package com.raltedex.o2o.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.raltedex.library.customview.SDSlidingPlayView;
import com.raltedex.o2o.AppTestBase;
import com.raltedex.o2o.R;
import com.raltedex.o2o.activity.FightGroupActivity;
import com.raltedex.o2o.activity.LoginActivity;
import com.raltedex.o2o.activity.MainActivity;
import com.raltedex.o2o.activity.PreSellActivity;
import com.raltedex.o2o.activity.ShopCartActivity;
import com.raltedex.o2o.common.CommonInterface;
import com.raltedex.o2o.dao.InitActModelDao;
import com.raltedex.o2o.dialog.CouponReceiveDialog;
import com.raltedex.o2o.event.EIntentAppMain;
import com.raltedex.o2o.fragment.GoodsClassificationFragment;
import com.raltedex.o2o.fragment.HomeFragment;
import com.raltedex.o2o.fragment.UserCenterFragment;
import com.sunday.eventbus.SDEventManager;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StartJobsTest extends AppTestBase {
    /**
     * Only the latest launch is held, because `launch` overwrites it; a test that launches twice
     * must destroy the first controller itself.
     */
    private ActivityController<MainActivity> controller;

    @After
    public void destroy() {
        // Stays null if building the activity threw before the assignment, so teardown is skipped.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    /** Launches the app's main screen and waits until the home tab shows the server's goods. */
    private MainActivity launch(String goodsName) {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity a = controller.get();
        // The decor view is walked again on every poll, so the wait ends only once the home index
        // reply has been drawn with this name.
        waitFor("home index", () -> texts(a.getWindow().getDecorView()).contains(goodsName));
        return a;
    }

    /**
     * Collects texts depth-first. `isShown` requires the view and every ancestor to be visible, so
     * hidden tabs add nothing. Each entry is one view's whole text, so `contains` on the list is
     * an exact match: "赣南脐橙" matches only a view whose text is exactly that.
     */
    static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v instanceof TextView && v.isShown()) {
            out.add(((TextView) v).getText().toString());
        }
        // The loop condition re-checks the type, so a leaf view runs zero iterations.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        }
        return out;
    }

    private static String next(Activity a) {
        // `getNextStartedActivity` removes the intent it returns, so each call yields the next
        // start. A second call after a single click returns null and the chained calls throw.
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    /** Taps the item (the parent) of the text view showing exactly text. */
    private static void click(Activity a, String text) {
        ArrayList<View> found = new ArrayList<>();
        a.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // `findViewsWithText` also matches substrings without regard to case, so only exact
        // matches are kept; the cast assumes every match is a `TextView`. If nothing matches,
        // `get(0)` throws.
        found.removeIf(v -> !text.equals(((TextView) v).getText().toString()));
        ((View) found.get(0).getParent()).performClick();
    }

    private static Fragment shownTab(MainActivity a) {
        // Runs the fragment transactions posted by a tab click, so visibility reflects that click.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment shown = null;
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) {
                assertNull("one tab at a time", shown);
                shown = f;
            }
        }
        return shown;
    }

    private static CouponReceiveDialog popup() {
        // `getShownDialogs` also keeps dialogs that were dismissed, hence the `isShowing` check;
        // the first dialog still showing is returned.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof CouponReceiveDialog && d.isShowing()) {
                return (CouponReceiveDialog) d;
            }
        }
        return null;
    }

    @Test
    public void homeTabShowsServerIndexAndRoutesItsEntries() {
        // The first goods is renamed before launch, so seeing this name proves the home tab was
        // built from the reply.
        server.data("goods").getJSONArray("list").getJSONObject(0).put("name", "红富士苹果(新货)");
        MainActivity a = launch("红富士苹果(新货)");
        List<String> t = texts(a.getWindow().getDecorView());
        assertTrue(t.toString(), t.containsAll(Arrays.asList("上门服务", "扫一扫", "新人注册即送优惠券", "赣南脐橙", "家电深度清洗", "【预售】阳光玫瑰葡萄(预售)")));

        ((SDSlidingPlayView) a.findViewById(R.id.spv_content)).getViewPager().getChildAt(0).performClick();
        assertEquals(PreSellActivity.class.getName(), next(a));
        click(a, "拼团");
        assertEquals(FightGroupActivity.class.getName(), next(a));
        click(a, "付款码"); // is_login "1": signed out, the login screen comes first
        assertEquals(LoginActivity.class.getName(), next(a));
        click(a, "新人注册即送优惠券");
        assertTrue(shadowOf(a).getNextStartedActivity().getStringExtra("extra_url").endsWith("/wap/index.php?ctl=article&data_id=1"));
    }

    @Test
    public void tabsSwitchAndEIntentAppMainBringsHomeBack() {
        MainActivity a = launch("赣南脐橙");
        assertTrue(shownTab(a) instanceof HomeFragment);
        a.findViewById(R.id.tv_main_class).performClick();
        assertTrue(shownTab(a) instanceof GoodsClassificationFragment);
        a.findViewById(R.id.tv_main_mine).performClick();
        assertTrue(shownTab(a) instanceof UserCenterFragment);
        a.findViewById(R.id.tv_main_cart).performClick();
        assertEquals(ShopCartActivity.class.getName(), next(a));

        // `shownTab` idles the main looper next, so whatever the event posts has run before the
        // check.
        SDEventManager.post(new EIntentAppMain());
        assertTrue(shownTab(a) instanceof HomeFragment);
    }

    @Test
    public void newUserPopupOnlyWhenSignedOutAndLeadsToLogin() {
        MainActivity a = launch("赣南脐橙");
        CouponReceiveDialog d = popup();
        assertNotNull(d);
        d.findViewById(R.id.iv_receive).performClick();
        assertEquals(LoginActivity.class.getName(), next(a));
        // Tapping receive dismissed the dialog as well as starting the login screen.
        assertNull(popup());
        // Torn down by hand because the next `launch` replaces `controller`, and `@After` would
        // only close the second activity.
        controller.pause().stop().destroy();

        login();
        launch("赣南脐橙");
        assertNull(popup());
    }

    @Test
    public void initReplyStartPageAdvertsComeBeforeMainScreen() {
        // `start_page` is set before `requestInit`, and the stored reply is awaited, so
        // `MainActivity` finds one advert when it starts. The coupon popup is held back until the
        // adverts are skipped.
        server.data("init").put("start_page", JSON.parseArray("[{\"img\":\"/img/start1.png\"}]"));
        CommonInterface.requestInit();
        waitFor("init reply stored", () -> InitActModelDao.query() != null);
        MainActivity a = launch("赣南脐橙");
        assertEquals(View.VISIBLE, a.findViewById(R.id.fl_main_advs).getVisibility());
        assertEquals(1, ((ViewPager) a.findViewById(R.id.vp_main_advs)).getAdapter().getCount());
        assertNull(popup());
        a.findViewById(R.id.tv_main_skip).performClick();
        assertEquals(View.GONE, a.findViewById(R.id.fl_main_advs).getVisibility());
        assertNotNull(popup());
    }
}
