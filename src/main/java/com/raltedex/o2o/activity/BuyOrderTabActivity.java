/*
 * Shows two pages of buy-order lists, one BuyOrderListFragment per page. The tab strip stays
 * hidden and paging stays locked unless the cached init model's is_open_store_deal_order is "1".
 * Tabs and pager keep each other in step: selecting a tab moves the pager through the select
 * manager's listener, and a page change selects the matching tab. The start page comes from the
 * intent extra, so getIntentData must run before initSDViewPager applies it.
 */
package com.raltedex.o2o.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.View;
import android.widget.LinearLayout;

import com.raltedex.library.adapter.SDFragmentPagerAdapter;
import com.raltedex.library.common.SDSelectManager;
import com.raltedex.library.customview.SDViewPager;
import com.raltedex.library.utils.SDResourcesUtil;
import com.raltedex.library.view.SDTabUnderline;
import com.raltedex.library.view.select.SDSelectViewManager;
import com.raltedex.o2o.R;
import com.raltedex.o2o.activity.base.BaseMoreTitleActivity;
import com.raltedex.o2o.dao.InitActModelDao;
import com.raltedex.o2o.fragment.BuyOrderListFragment;
import com.raltedex.o2o.model.Init_indexActModel;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;

public class BuyOrderTabActivity extends BaseMoreTitleActivity {

    /**
     * Intent key for the page index to open first (0 discount orders, 1 cashier orders);
     * getIntentData falls back to 0 when it is absent.
     */
    public static final String EXTRA_BUY_ORDER_TYPE = "extra_buy_order_type";

    @ViewInject(R.id.ll_tabs)
    LinearLayout ll_tabs;

    @ViewInject(R.id.tab_discount)
    SDTabUnderline tab_discount;
    @ViewInject(R.id.tab_cashier)
    SDTabUnderline tab_cashier;
    @ViewInject(R.id.vpg_content)
    SDViewPager vpg_content;

    /**
     * Keyed by page position and filled as the adapter creates each fragment.
     */
    private SparseArray<BuyOrderListFragment> arrFragment = new SparseArray<>();
    private SDSelectViewManager<SDTabUnderline> selectViewManager = new SDSelectViewManager<>();
    /**
     * 要显示的界面：0优惠买单 1收银订单
     */
    private int type = 0;

    /**
     * initTab hides the tabs and initSDViewPager locks the pager before the init check runs. That
     * hidden, locked state therefore stays in place when no init model is cached or its flag is
     * anything other than "1".
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        setContentView(R.layout.act_buy_order_tab);
        initTitle();
        getIntentData();
        initTab();
        initSDViewPager();

        Init_indexActModel init = InitActModelDao.query();
        if (init != null) {
            if ("1".equals(init.getIs_open_store_deal_order())) {
                ll_tabs.setVisibility(View.VISIBLE);
                vpg_content.setLocked(false);
            }
        }
    }

    private void initTitle() {
        title.setMiddleTextTop("到店买单");
        title.setCustomViewRight(null);
    }

    /**
     * The type passed here becomes the starting page index, so only 0 or 1 match a page.
     */
    public static void start(Activity activity, int type) {
        Intent intent = new Intent(activity, BuyOrderTabActivity.class);
        intent.putExtra(EXTRA_BUY_ORDER_TYPE, type);
        activity.startActivity(intent);
    }

    private void getIntentData() {
        type = getIntent().getIntExtra(EXTRA_BUY_ORDER_TYPE, 0);
    }

    private void initTab() {
        ll_tabs.setVisibility(View.GONE);
        tab_discount.setTextTitle("优惠买单");
        // Both tabs use the same setup: a transparent underline when normal and the main colour
        // when selected. Text size is the same in both states, so only the text colour marks the
        // selected tab.
        tab_discount.getViewConfig(tab_discount.mIvUnderline)
                .setBackgroundColorNormal(Color.TRANSPARENT)
                .setBackgroundColorSelectedResId(R.color.main_color);

        tab_discount.getViewConfig(tab_discount.mTvTitle)
                .setTextColorNormal(SDResourcesUtil.getColor(R.color.text_title))
                .setTextColorSelected(SDResourcesUtil.getColor(R.color.main_color))
                .setTextSizeNormal(SDResourcesUtil.getDimensionPixelSize(R.dimen.base_textsize_14))
                .setTextSizeSelected(SDResourcesUtil.getDimensionPixelSize(R.dimen.base_textsize_14));

        tab_cashier.setTextTitle("收银订单");
        tab_cashier.getViewConfig(tab_cashier.mIvUnderline)
                .setBackgroundColorNormal(Color.TRANSPARENT)
                .setBackgroundColorSelectedResId(R.color.main_color);

        tab_cashier.getViewConfig(tab_cashier.mTvTitle)
                .setTextColorNormal(SDResourcesUtil.getColor(R.color.text_title))
                .setTextColorSelected(SDResourcesUtil.getColor(R.color.main_color))
                .setTextSizeNormal(SDResourcesUtil.getDimensionPixelSize(R.dimen.base_textsize_14))
                .setTextSizeSelected(SDResourcesUtil.getDimensionPixelSize(R.dimen.base_textsize_14));

        // Array order fixes the tab indexes: tab_discount is 0 and tab_cashier is 1. These match
        // the pager positions and the type values.
        SDTabUnderline[] items = new SDTabUnderline[]{
                tab_discount,
                tab_cashier
        };
        selectViewManager.setItems(items);
        selectViewManager.setListener(new SDSelectManager.SDSelectManagerListener<SDTabUnderline>() {

            @Override
            public void onNormal(int index, SDTabUnderline model) {
            }

            @Override
            public void onSelected(int index, SDTabUnderline model) {
                // A tab index maps directly to a pager page, so selecting tab 1 shows page 1.
                vpg_content.setCurrentItem(index);
            }
        });
    }

    private void initSDViewPager() {
        // Locked so the user cannot swipe to the second page while the tabs are hidden. init
        // unlocks it only when the store-deal flag is on.
        vpg_content.setLocked(true);
        // With only two pages, a limit of 2 keeps both fragments alive while switching between
        // them.
        vpg_content.setOffscreenPageLimit(2);
        // The two empty strings only give the adapter a page count of two; getItemFragment does
        // not read their contents.
        List<String> listData = new ArrayList<>();
        listData.add("");
        listData.add("");
        vpg_content.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                int selectedIndex = selectViewManager.getSelectedIndex();
                // The tab is re-selected only when it differs from the page. A page change that a
                // tab selection caused therefore does not select the same tab again.
                if (selectedIndex != position) {
                    selectViewManager.setSelected(position, true);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        LivePagerAdapter adapter = new LivePagerAdapter(listData, this, getSupportFragmentManager());
        vpg_content.setAdapter(adapter);
        // Selecting the start tab also moves the pager through the tab listener. For example,
        // start(activity, 1) selects tab_cashier and shows page 1.
        selectViewManager.setSelected(type, true);
    }

    private class LivePagerAdapter extends SDFragmentPagerAdapter<String> {

        LivePagerAdapter(List<String> listModel, Activity activity, FragmentManager fragmentManager) {
            super(listModel, activity, fragmentManager);
        }

        @Override
        public Fragment getItemFragment(int position, String model) {
            BuyOrderListFragment fragment = new BuyOrderListFragment();
            // The page position doubles as the list type, so page 0 lists type 0 orders and page 1
            // lists type 1 orders.
            fragment.setType(position);
            arrFragment.put(position, fragment);
            return fragment;
        }

    }
}
