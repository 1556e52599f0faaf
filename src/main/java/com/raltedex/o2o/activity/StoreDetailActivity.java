/*
 * Shows one store's detail page. It reads a store id from the launching intent and requests the
 * store's detail. On success it fills the title bar, header, coupon strip, QR-code share and a row
 * of tabs, with each tab backed by a fragment in a pager. Tabs come from the server's banner list
 * or, when that list is empty, from whichever deal, group-buy, service and event counts are
 * positive. Tab selection and pager page follow each other, and currentFragment tracks the shown
 * tab so a pull-up at the bottom asks that fragment to load more.
 */
package com.raltedex.o2o.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltedex.library.adapter.SDFragmentPagerAdapter;
import com.raltedex.library.adapter.http.model.SDResponse;
import com.raltedex.library.common.SDSelectManager;
import com.raltedex.library.customview.SDViewPager;
import com.raltedex.library.utils.LogUtil;
import com.raltedex.library.utils.SDNumberUtil;
import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.library.utils.SDViewUtil;
import com.raltedex.library.view.SDRecyclerView;
import com.raltedex.library.view.SDTabUnderline;
import com.raltedex.library.view.select.SDSelectViewManager;
import com.raltedex.o2o.R;
import com.raltedex.o2o.adapter.StoreDetailTabAdapter;
import com.raltedex.o2o.appview.StoreCouponView;
import com.raltedex.o2o.common.CommonInterface;
import com.raltedex.o2o.dialog.MoreTitleDialog;
import com.raltedex.o2o.dialog.ShowShareQrcodeDialog;
import com.raltedex.o2o.fragment.StoreDetailTabFragment;
import com.raltedex.o2o.http.AppRequestCallback;
import com.raltedex.o2o.model.StoreDetailActModel;
import com.raltedex.o2o.model.StoreDetailActTabModel;
import com.raltedex.o2o.utils.GlideUtil;
import com.raltedex.o2o.view.DrawableCenterButton;
import com.raltedex.o2o.view.FoldStoreInfoView;
import com.raltedex.o2o.view.ObservableScrollView;
import com.raltedex.o2o.view.PullToRefreshObservableScrollView;
import com.raltedex.o2o.work.AppRuntimeWorker;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import org.xutils.view.annotation.ViewInject;

public class StoreDetailActivity extends BaseTitleActivity
{
    /**
     * Pager holding one StoreDetailTabFragment per tab; its height follows its content inside the
     * outer scroll view.
     */
    @ViewInject(R.id.vpg_content)
    SDViewPager vpg_content;
    private StoreDetailTabAdapter adapterTab;

    /**
     * Assigned on each successful response; initTitle, initHeader and initCoupon read it, so they
     * may only run after that assignment.
     */
    private StoreDetailActTabModel model;

    /**
     * Store id from the "extra_data_id" intent extra, passed to the detail request, every tab
     * fragment and the click targets that open other screens.
     */
    private String data_id;

    private ShowShareQrcodeDialog shareQrcodeDialog;
    private MoreTitleDialog titleDialog;
    private ImageView iv_more;

    private ImageView iv_qrcode;
    /**
     * Holds the raw url from store info until initQrCode replaces it with its decoded form.
     */
    private String json_url = "";

    private SDSelectViewManager<SDTabUnderline> selectViewManager;

    /**
     * Fragments in the order LivePagerAdapter created them; tab and page handlers look them up by
     * tab index to set currentFragment.
     */
    private List<StoreDetailTabFragment> listFragment = new ArrayList<>();
    /**
     * Fragment that receives pull-up load-more; null until a tab or page is selected.
     */
    private StoreDetailTabFragment currentFragment;

    @ViewInject(R.id.ll_main_container)
    LinearLayout llMainContainer;
    @ViewInject(R.id.ptr_scroll)
    PullToRefreshObservableScrollView ptr_scroll;
    @ViewInject(R.id.coupon_rv)
    StoreCouponView coupon_rv;

    @ViewInject(R.id.iv_bg)
    ImageView ivBg;
    @ViewInject(R.id.iv_icon)
    ImageView ivIcon;

    @ViewInject(R.id.mrb_store_rate)
    MaterialRatingBar mrbRate;

    @ViewInject(R.id.tv_store_score)
    TextView tvScore;
    @ViewInject(R.id.tv_average)
    TextView tvAverage;
    @ViewInject(R.id.dcb_buy_order)
    DrawableCenterButton dcbBuyOrder;
    @ViewInject(R.id.mrb_store_rate)
    MaterialRatingBar mrbStoreRate;
    @ViewInject(R.id.tv_store_score)
    TextView tvStoreScore;

    @ViewInject(R.id.tv_comment)
    TextView tvComment;

    @ViewInject(R.id.tv_img_count)
    TextView tv_img_count;

    @ViewInject(R.id.tv_instruct)
    FoldStoreInfoView tvInstruct;

    @ViewInject(R.id.iv_back_to_top)
    ImageView iv_back_to_top;// 返回顶部

    @ViewInject(R.id.rv_store_tab)
    SDRecyclerView rv_store_tab;

    /**
     * Set after the first initBanner so a later refresh does not stack a second page-change
     * listener or tab-layout listener.
     */
    private boolean bannerListenersAdded;


    @Override
    protected void init(Bundle savedInstanceState)
    {
        super.init(savedInstanceState);
        setContentView(R.layout.act_store_detail_tab);

        // initView runs after setContentView because it sets listeners on the layout's views.
        initView();
        data_id = getIntent().getStringExtra("extra_data_id");

        // With no id no request is sent and the page keeps its empty layout.
        if (!TextUtils.isEmpty(data_id))
            requestData();
    }

    /**
     * Puts a QR-code icon and a more icon on the right of the title bar; the click listener is set
     * before the null check so the menu works even without store info.
     */
    private void initTitle()
    {
        View v = getLayoutInflater().inflate(R.layout.include_title_right_store_detail, null);
        v.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        iv_qrcode = (ImageView) v.findViewById(R.id.iv_qrcode);// 二维码
        iv_more = (ImageView) v.findViewById(R.id.iv_more);
        title.setCustomViewRight(v);
        iv_more.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The more dialog is built once and reused; each tap refetches its data before
                // showing it at the top.
                if (titleDialog == null)
                {
                    titleDialog = new MoreTitleDialog(StoreDetailActivity.this);
                }
                titleDialog.requestData();
                // The activity is the dialog's refresh listener, so a refresh from the menu reruns
                // requestData through refresh().
                titleDialog.setIMoreTitleRefreshListener(StoreDetailActivity.this);
                titleDialog.showTop();
            }
        });

        StoreDetailActTabModel.StoreInfoBean info_model = model.getStore_info();
        if (info_model == null)
        {
            return;
        }

        String storeName = info_model.getName();
        title.setMiddleTextTop(storeName);

    }

    /**
     * Fills the header from store info: icon, image count, score, pay button, banner image,
     * comment count and the foldable info block; nothing changes when store info is null.
     */
    private void initHeader()
    {
        StoreDetailActTabModel.StoreInfoBean info = model.getStore_info();
        if (info == null)
        {
            return;
        }

        GlideUtil.load(info.getPreview()).into(ivIcon);
        ivIcon.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Tapping the icon opens the store's image gallery as a web page keyed by the
                // store id.
                Map<String, String> maps = new HashMap<>();
                maps.put("data_id", data_id);
                AppRuntimeWorker.jump2Wap(StoreDetailActivity.this, "store", "store_imgs", maps);
            }
        });

        String count_img = info.getImg_count();
        // An image count of exactly "0" leaves the label as the layout set it; any other value
        // goes through setTextOrHide.
        if (!"0".equals(count_img))
        {
            SDViewBinder.setTextOrHide(tv_img_count, count_img);
        }

        info.getRef_avg_price();
        // The average-price label is hidden whatever the model holds.
        SDViewUtil.hide(tvAverage);

        String score = info.getAvg_point();
        SDViewBinder.setTextView(tvStoreScore, score);
        // A null, empty or non-numeric avg_point shows a rating of zero.
        try
        {
            mrbStoreRate.setRating(Float.parseFloat(score));
        } catch (Exception e)
        {
            mrbStoreRate.setRating(0);
        }

        // 在线买单
        dcbBuyOrder.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                DiscountActivity.start(StoreDetailActivity.this, data_id);
            }
        });

        // 背景图
        GlideUtil.load(info.getStore_banner()).into(ivBg);
        // 用户评论
        tvComment.setText(info.getDp_count() + "个" + "评价");
        // Tapping the comment count opens the full comment list for this store.
        tvComment.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                AllCommentActivity.start(data_id, StoreDetailActivity.this, 3);
            }
        });

        // The fold view receives the brief, address, map coordinates, phone and tags in this
        // order.
        tvInstruct.setData(this, info.getMobile_brief(), info.getAddress(), info.getXpoint(), info.getYpoint(), info.getTel(), info.getTags());

    }

    /**
     * Wires the back-to-top button, the scroll listener, pull-up loading and the horizontal tab
     * strip; it needs no model, so it runs before any request.
     */
    private void initView()
    {
        // 返回顶部
        iv_back_to_top.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                ptr_scroll.getRefreshableView().smoothScrollTo(0, 0);
            }
        });
        ptr_scroll.getRefreshableView().setScrollViewListener(new ObservableScrollView.ScrollViewListener()
        {
            @Override
            public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy)
            {
                // Scroll offsets are in pixels: at y = 400 or more the back-to-top button shows,
                // and at 399 it hides again.
                if (y >= 400)
                {
                    SDViewUtil.show(iv_back_to_top);
                } else
                {
                    SDViewUtil.hide(iv_back_to_top);
                }
            }
        });

        // Only pulling from the end is enabled, so onPullDownToRefresh is never triggered and the
        // empty body is enough.
        ptr_scroll.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        ptr_scroll.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ObservableScrollView>()
        {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ObservableScrollView> refreshView)
            {
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ObservableScrollView> refreshView)
            {
                // Before a tab is selected there is no fragment to page, so the pull does nothing.
                if (currentFragment != null)
                {
                    currentFragment.loadMore();
                }
            }
        });

        adapterTab = new StoreDetailTabAdapter(this);
        rv_store_tab.setLinearHorizontal();
        rv_store_tab.setAdapter(adapterTab);
    }

    /**
     * Loads tab titles into the strip, links tab clicks and pager swipes in both directions, and
     * gives the pager a fresh adapter built from the same list.
     */
    private void initBanner(final List<StoreDetailActTabModel.BannerListBean> listBannerModel)
    {
        adapterTab.updateData(listBannerModel);
        selectViewManager = adapterTab.getSelectViewTab();
        selectViewManager.setReSelectListener(new SDSelectManager.ReSelectListener<SDTabUnderline>()
        {
            @Override
            public void onSelected(int index, SDTabUnderline item)
            {
            }
        });
        selectViewManager.setListener(new SDSelectManager.SDSelectManagerListener<SDTabUnderline>()
        {

            @Override
            public void onNormal(int index, SDTabUnderline item)
            {
            }

            @Override
            public void onSelected(int index, SDTabUnderline item)
            {
                // The tapped index is used directly into listFragment, so the fragment at that
                // position must belong to that tab.
                currentFragment = listFragment.get(index);
                vpg_content.setCurrentItem(index);
            }
        });

        // Keeps every page alive, e.g. 4 tabs give a limit of 3; for a single tab the value 0
        // falls back to ViewPager's minimum of 1.
        vpg_content.setOffscreenPageLimit(listBannerModel.size() - 1);
        vpg_content.setMeasureMode(SDViewPager.MeasureMode.WRAP_CONTENT);
        if (!bannerListenersAdded)
        vpg_content.addOnPageChangeListener(new ViewPager.OnPageChangeListener()
        {

            @Override
            public void onPageSelected(int pageIndex)
            {
                // Pager changes made from a tab tap already match the selected index and are
                // skipped; only a swipe selects the tab, which stops the two listeners calling
                // each other.
                if (selectViewManager.getSelectedIndex() != pageIndex)
                {
                    currentFragment = listFragment.get(pageIndex);
                    selectViewManager.setSelected(pageIndex, true);
                    // Scrolls the outer view so the pager's top sits 120 pixels below the top of
                    // the visible area.
                    ptr_scroll.getRefreshableView().smoothScrollTo(0, vpg_content.getTop() - 120);
                }
            }

            @Override
            public void onPageScrolled(int pageIndex, float arg1, int arg2)
            {
            }

            @Override
            public void onPageScrollStateChanged(int arg0)
            {
            }
        });
        // A new adapter each call lets a refreshed banner list replace every page.
        vpg_content.setAdapter(new LivePagerAdapter(listBannerModel, this, getSupportFragmentManager()));

        if (!bannerListenersAdded)
        rv_store_tab.addOnLayoutChangeListener(new View.OnLayoutChangeListener()
        {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom)
            {
                if (selectViewManager != null)
                {
                    selectViewManager.performClick(0);
                }
            }
        });
        bannerListenersAdded = true;
    }


    /**
     * Shows the coupon view only for a non-null, non-empty coupon list and hides it otherwise.
     */
    private void initCoupon()
    {
        List<StoreDetailActModel.YouhuiListBean> listCoupon = model.getYouhui_list();

        if (listCoupon != null && listCoupon.size() > 0)
        {
            coupon_rv.setData(listCoupon);
            coupon_rv.show();
        } else
        {
            coupon_rv.hide();
        }
    }

    /**
     * Decodes the stored url and shows the QR icon; the dialog is made on the first tap and keeps
     * the url it got then.
     */
    private void initQrCode()
    {
        json_url = toURLDecoded(json_url);
        // 二维码
        iv_qrcode.setVisibility(View.VISIBLE);

        iv_qrcode.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                if (shareQrcodeDialog == null)
                {
                    shareQrcodeDialog = new ShowShareQrcodeDialog(StoreDetailActivity.this, json_url);
                }
                shareQrcodeDialog.showCenter();
            }
        });
    }

    /**
     * Returns "" for null or empty input, logging it, and also when decoding throws; otherwise it
     * URL-decodes as UTF-8, e.g. "a%20b+c" becomes "a b c".
     */
    public static String toURLDecoded(String url)
    {
        try
        {
            if (null == url || url.equals(""))
            {
                LogUtil.e("toURLDecoded error:" + url);
                return "";
            }
            // Rebuilds the string from its bytes in the platform charset before decoding.
            url = new String(url.getBytes(), "UTF-8");
            return URLDecoder.decode(url, "UTF-8");
        } catch (Exception ex)
        {
            ex.printStackTrace();
        }
        return "";
    }


    /**
     * Fetches the store detail tab data; the progress dialog shown here is dismissed in onFinish
     * whether the call succeeds or fails.
     */
    protected void requestData()
    {
        showProgressDialog("");
        CommonInterface.requestStoreDetailTab(data_id, new AppRequestCallback<StoreDetailActTabModel>()
        {

            @Override
            protected void onSuccess(SDResponse resp)
            {
                // A response that is not ok changes nothing, so the page keeps its previous
                // content.
                if (actModel.isOk())
                {
                    // Stored first because every init method below reads the model field.
                    model = actModel;

                    // 模块化----初始化-title
                    initTitle();
                    // 模块化----初始化-header
                    initHeader();
                    // 初始化优惠
                    initCoupon();

                    StoreDetailActTabModel.StoreInfoBean storeModel = model.getStore_info();
                    if (storeModel != null)
                    {
                        // 二维码
                        json_url = storeModel.getJson_url();

                        initQrCode();
                        // The pay button shows only when open_store_payment is exactly "1".
                        if ("1".equals(storeModel.getOpen_store_payment()))
                        {
                            SDViewUtil.show(dcbBuyOrder);
                        } else
                        {
                            SDViewUtil.hide(dcbBuyOrder);
                        }
                    }
                    // 模块化----初始化-Banner
                    List<StoreDetailActTabModel.BannerListBean> listBannerModel = model.getBanner_list();
                    if (listBannerModel != null && listBannerModel.size() > 0)
                    {
                        initBanner(listBannerModel);
                    } else
                    {
                        // Fallback tabs are added in a fixed order with fixed types: goods 0,
                        // group buy 1, service 2, event 3, each only when its count is positive.
                        // With deal "3", group buy "0", service "2" and no event count, the tabs
                        // are 商品 and 服务 with types 0 and 2.
                        listBannerModel = new ArrayList<>();

                        String deal_count = model.getDeal_count();
                        String tuan_count = model.getTuan_count();
                        String event_count = model.getEvent_count();
                        // Despite its name this holds the service info count, which drives the 服务
                        // tab.
                        String youhui_count = model.getService_info_count();

                        if (SDNumberUtil.isPositive(deal_count))
                        {
                            StoreDetailActTabModel.BannerListBean dealModel = new StoreDetailActTabModel.BannerListBean();
                            dealModel.setName("商品");
                            dealModel.setType(0);
                            listBannerModel.add(dealModel);

                        }

                        if (SDNumberUtil.isPositive(tuan_count))
                        {
                            StoreDetailActTabModel.BannerListBean tuangouModel = new StoreDetailActTabModel.BannerListBean();
                            tuangouModel.setName("团购");
                            tuangouModel.setType(1);
                            listBannerModel.add(tuangouModel);
                        }

                        if (SDNumberUtil.isPositive(youhui_count))
                        {
                            StoreDetailActTabModel.BannerListBean youhuiModel = new StoreDetailActTabModel.BannerListBean();
                            youhuiModel.setName("服务");
                            youhuiModel.setType(2);
                            listBannerModel.add(youhuiModel);
                        }

                        if (SDNumberUtil.isPositive(event_count))
                        {
                            StoreDetailActTabModel.BannerListBean eventModel = new StoreDetailActTabModel.BannerListBean();
                            eventModel.setName("活动");
                            eventModel.setType(3);
                            listBannerModel.add(eventModel);
                        }

                        // When no count is positive this passes an empty list, leaving a pager
                        // with no pages.
                        initBanner(listBannerModel);
                    }
                }
            }

            @Override
            protected void onError(SDResponse resp)
            {
                super.onError(resp);

            }

            @Override
            protected void onFinish(SDResponse resp)
            {
                super.onFinish(resp);
                dismissProgressDialog();
            }
        });
    }


    /**
     * Makes one StoreDetailTabFragment per banner entry, giving it the entry, the store id and the
     * shared pull-to-refresh scroll view, and records each one in listFragment.
     */
    private class LivePagerAdapter extends SDFragmentPagerAdapter<StoreDetailActTabModel.BannerListBean>
    {

        public LivePagerAdapter(List<StoreDetailActTabModel.BannerListBean> listBannerModel, Activity activity, FragmentManager fm)
        {
            super(listBannerModel, activity, fm);
        }

        @Override
        public Fragment getItemFragment(int position, StoreDetailActTabModel.BannerListBean model)
        {
            StoreDetailTabFragment fragment = new StoreDetailTabFragment();
            fragment.setData(model, data_id, ptr_scroll);
            listFragment.add(fragment);
            return fragment;
        }
    }

    /**
     * Reruns the whole detail request, which rebuilds the title, header, coupons and tabs from the
     * new response.
     */
    @Override
    public void refresh()
    {
        requestData();
    }


}
