/*
 * Hosts the main bottom tabs. Home, category and mine swap fragments inside fl_main_content, while
 * the cart tab opens ShopCartActivity instead. showTab creates each fragment on its first use,
 * keeps it in the tab view's tag, hides the previous fragment and recolors the tab labels. At
 * start the home tab is shown. If cached init data has start-page ads, the ad pager covers the
 * screen and the new-user coupon check waits for the skip button; otherwise the check runs at
 * once. An EIntentAppMain event switches back to the home tab.
 */
package com.raltedex.o2o.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.raltedex.library.utils.SDCollectionUtil;
import com.raltedex.library.utils.SDResourcesUtil;
import com.raltedex.library.utils.SDViewUtil;
import com.raltedex.o2o.R;
import com.raltedex.o2o.adapter.InitAdvsPagerAdapter;
import com.raltedex.o2o.dao.InitActModelDao;
import com.raltedex.o2o.dialog.CouponReceiveDialog;
import com.raltedex.o2o.event.EIntentAppMain;
import com.raltedex.o2o.fragment.GoodsClassificationFragment;
import com.raltedex.o2o.fragment.HomeFragment;
import com.raltedex.o2o.fragment.UserCenterFragment;
import com.raltedex.o2o.model.Init_indexActModel;
import com.raltedex.o2o.work.AppRuntimeWorker;

import org.xutils.view.annotation.ViewInject;

/**
 * 主界面：首页、分类、购物车、我的；有启动页广告时先显示广告
 */
public class MainActivity extends BaseActivity {
    @ViewInject(R.id.tv_main_home)
    private TextView tv_main_home;
    @ViewInject(R.id.tv_main_class)
    private TextView tv_main_class;
    @ViewInject(R.id.tv_main_cart)
    private TextView tv_main_cart;
    @ViewInject(R.id.tv_main_mine)
    private TextView tv_main_mine;
    @ViewInject(R.id.fl_main_advs)
    private View fl_main_advs;
    @ViewInject(R.id.vp_main_advs)
    private ViewPager vp_main_advs;
    @ViewInject(R.id.tv_main_skip)
    private TextView tv_main_skip;

    /**
     * The visible tab fragment; it is null before the first showTab, and showTab hides it before
     * switching.
     */
    private Fragment current;

    @Override
    protected int onCreateContentView() {
        return R.layout.act_main;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        tv_main_home.setOnClickListener(this);
        tv_main_class.setOnClickListener(this);
        tv_main_cart.setOnClickListener(this);
        tv_main_mine.setOnClickListener(this);
        tv_main_skip.setOnClickListener(this);
        showTab(tv_main_home);
        // Reads the stored init data; when it is null or has no start pages, no ad is shown.
        Init_indexActModel init = InitActModelDao.query();
        if (init != null && !SDCollectionUtil.isEmpty(init.getStart_page())) {
            vp_main_advs.setAdapter(new InitAdvsPagerAdapter(init.getStart_page(), this));
            SDViewUtil.show(fl_main_advs);
        } else {
            showNewUserDialog();
        }
    }

    @Override
    public void onClick(View v) {
        if (v == tv_main_skip) {
            SDViewUtil.hide(fl_main_advs);
            showNewUserDialog();
        } else if (v == tv_main_cart) {
            // The cart opens its own screen and leaves the current tab and its highlight as they
            // were.
            ShopCartActivity.start(this);
        } else {
            // Only the home, category and mine tabs reach this branch, since skip and cart are
            // handled above.
            showTab((TextView) v);
        }
    }

    /** 未登录的新用户：领券弹窗 */
    private void showNewUserDialog() {
        // The coupon dialog is shown only to users who are not logged in.
        if (!AppRuntimeWorker.isLogin()) {
            new CouponReceiveDialog(this).show();
        }
    }

    /** 每个标签的 fragment 首次选中时创建，之后只显示/隐藏 */
    private void showTab(TextView tab) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (current != null) {
            ft.hide(current);
        }
        // The tag caches the tab's fragment; it is null on the tab's first selection.
        current = (Fragment) tab.getTag();
        if (current == null) {
            // Any tab other than home or category gets a UserCenterFragment; only the mine tab
            // gets here, because the cart never calls showTab.
            current = tab == tv_main_home ? new HomeFragment() : tab == tv_main_class ? new GoodsClassificationFragment() : new UserCenterFragment();
            tab.setTag(current);
            ft.add(R.id.fl_main_content, current);
        } else {
            ft.show(current);
        }
        // commitAllowingStateLoss does not throw if state was already saved, for example when an
        // event arrives while paused, but the change may then be lost on restore.
        ft.commitAllowingStateLoss();
        // The cart label is included, so it is reset to the content color; it is never the
        // highlighted tab.
        for (TextView tv : new TextView[]{tv_main_home, tv_main_class, tv_main_cart, tv_main_mine}) {
            tv.setTextColor(SDResourcesUtil.getColor(tv == tab ? R.color.main_color : R.color.text_content));
        }
    }

    public void onEventMainThread(EIntentAppMain event) {
        showTab(tv_main_home);
    }
}
