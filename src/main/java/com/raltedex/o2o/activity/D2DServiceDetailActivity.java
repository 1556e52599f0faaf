/*
 * Shows the detail screen for one door-to-door service, identified by a data id and a location id
 * taken from the launching intent. init builds the title tabs, and requestData then loads the
 * service. Only on a successful response does it create the two-page pager (detail page and
 * comment page), fill the bottom bar, and wire the tab, share and collect actions. The collect
 * state (isCollect and collect_count) is shared by the bottom collect tab, the title "more" dialog
 * and ECollect events. A reservation date and time slot arrive through an ECommonEvent of type 2
 * and must be set before the buy button can send the stock check that opens the web cart page.
 */
package com.raltedex.o2o.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raltedex.library.adapter.SDFragmentPagerAdapter;
import com.raltedex.library.adapter.http.model.SDResponse;
import com.raltedex.library.common.SDSelectManager;
import com.raltedex.library.customview.SDViewPager;
import com.raltedex.library.utils.SDResourcesUtil;
import com.raltedex.library.utils.SDToast;
import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.library.utils.SDViewUtil;
import com.raltedex.library.view.SDTabUnderline;
import com.raltedex.library.view.select.SDSelectViewManager;
import com.raltedex.o2o.R;
import com.raltedex.o2o.common.CommonInterface;
import com.raltedex.o2o.dao.LocalUserModelDao;
import com.raltedex.o2o.dialog.CheckCollectDialog;
import com.raltedex.o2o.dialog.MoreTitleDialog;
import com.raltedex.o2o.event.ECollect;
import com.raltedex.o2o.event.EDealJump2GoodsDetail;
import com.raltedex.o2o.event.EDealSelectTab;
import com.raltedex.o2o.event.EInitComment;
import com.raltedex.o2o.event.ERefreshGoodsDetail;
import com.raltedex.o2o.event.common_event.ECommonEvent;
import com.raltedex.o2o.fragment.D2DServiceDetailFragment;
import com.raltedex.o2o.fragment.DealCommentFragment;
import com.raltedex.o2o.http.AppRequestCallback;
import com.raltedex.o2o.model.BaseActModel;
import com.raltedex.o2o.model.CommentServiceModel;
import com.raltedex.o2o.model.D2DServiceDetailModel;
import com.raltedex.o2o.model.EJump2StoreDetail;
import com.raltedex.o2o.model.LocalUserModel;
import com.raltedex.o2o.model.XiaoNengGoodsModel;
import com.raltedex.o2o.model.child_deal.CollectModel;
import com.raltedex.o2o.umeng.UmengSocialManager;
import com.raltedex.o2o.view.O2oTabMenuView;
import com.raltedex.o2o.work.AppRuntimeWorker;
import com.sunday.eventbus.SDEventManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class D2DServiceDetailActivity extends BaseTitleActivity
{
    /**
     * Intent extra keys written by start and read by getIntentData; EXTRA_DATA_MODEL is used
     * instead as the fragment argument key under which requestData hands the loaded model to page
     * 0.
     */
    public static final String EXTRA_DATA_ID = "extra_data_id";
    public static final String EXTRA_DATA_MODEL = "extra_data_model";
    public static final String EXTRA_LOCATION_ID = "extra_location_id";

    /**
     * The last successful detail response; it is null until requestData succeeds, which is why the
     * bottom bar and pager are only built inside that callback.
     */
    private D2DServiceDetailModel model;

    /**
     * Tracks which of the three title tabs is selected; its listener maps tab indexes 0 and 1 to
     * pager page 0 and index 2 to page 1.
     */
    private SDSelectViewManager<SDTabUnderline> selectViewManager;
    private PagerAdapter pagerAdapter;

    private SDTabUnderline tab_goods;
    private SDTabUnderline tab_detail;
    private SDTabUnderline tab_comment;
    @BindView(R.id.vpg_content)
    SDViewPager vpg_content;
    @BindView(R.id.tab_collect)
    O2oTabMenuView tabCollect;
    @BindView(R.id.tab_service)
    O2oTabMenuView tabService;
    @BindView(R.id.btn_bug_now)
    Button btnBugNow;
    @BindView(R.id.tab_shop)
    O2oTabMenuView tabShop;
    private ImageView iv_share;
    private ImageView iv_more;
    private MoreTitleDialog titleDialog;
    /**
     * Decides what a collect tap does: true opens the cancel confirmation dialog, false sends an
     * add request at once.
     */
    private boolean isCollect = false;
    /**
     * Collect count text from the server, passed to the more-title dialog each time it opens.
     */
    private String collect_count = "";

    private CheckCollectDialog dialog;

    public String locationId;
    private String dataId;
    /**
     * Both are set only by an ECommonEvent of type 2, and requestCommit refuses to proceed while
     * either is empty.
     */
    private String reservedDate;
    private String reservedTimeId;

    @Override
    protected void init(Bundle savedInstanceState)
    {
        super.init(savedInstanceState);
        setContentView(R.layout.act_d2dservice_detail);
        // Extras must be read before the id check and before any request uses dataId or
        // locationId.
        getIntentData();
        if (TextUtils.isEmpty(dataId))
        {
            SDToast.showToast("id为空");
            finish();
        }
        // initTitle must run before initTabs, because initTabs reads the three tab views that
        // initTitle finds in the inflated title layout.
        initTitle();
        initTabs();
        // The pager and bottom bar are not built here; they need the loaded model, so
        // requestData's success callback builds them.
        requestData();
    }

    private void getIntentData()
    {
        dataId = getIntent().getStringExtra(EXTRA_DATA_ID);
        locationId = getIntent().getStringExtra(EXTRA_LOCATION_ID);
    }

    /**
     * Called from requestData's success path after model is set; one shared listener handles all
     * four bottom views by comparing view ids.
     */
    private void initBottomBar()
    {
        View.OnClickListener onClickListener = new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                int i = v.getId();
                if (i == R.id.btn_bug_now)
                {
                    // Buy flow: with no stored local user it opens login, with a user lacking a
                    // mobile number it opens mobile binding, and only otherwise calls
                    // requestCommit.
                    LocalUserModel localUser = LocalUserModelDao.queryModel();
                    if (localUser == null)
                    {
                        Intent intent = new Intent(D2DServiceDetailActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else
                    {
                        if (TextUtils.isEmpty(localUser.getUser_mobile()))
                        {
                            Intent intent = new Intent(D2DServiceDetailActivity.this, BindMobileActivity.class);
                            startActivity(intent);
                        } else
                        {
                            requestCommit();
                        }
                    }
                } else if (i == R.id.tab_shop)
                {
                    SDEventManager.post(new EJump2StoreDetail());

                } else if (i == R.id.tab_service)
                {
                    XiaoNengGoodsModel goodsModel = new XiaoNengGoodsModel();
                    // Chat is started with the setting id from the loaded model.
                    goodsModel.setSettingid(model.getSettingid());
                    AppRuntimeWorker.startXnChat(goodsModel, D2DServiceDetailActivity.this);
                } else if (i == R.id.tab_collect)
                {
                    // 收藏
                    if (isCollect)
                    {
                        // An already-collected service is not removed directly; the cancel dialog
                        // asks for confirmation first.
                        initCancelCollectDialog().showCenter();
                    } else
                    {
                        requestCollect();
                    }
                }
            }
        };
        tabShop.setOnClickListener(onClickListener);
        btnBugNow.setOnClickListener(onClickListener);
        tabService.setOnClickListener(onClickListener);
        tabCollect.setOnClickListener(onClickListener);

        // The shop tab is visible only when the model has location info with a non-empty id.
        D2DServiceDetailModel.LocationInfoBean locationInfoBean = model.getLocation_info();
        if (locationInfoBean != null && !TextUtils.isEmpty(locationInfoBean.getId()))
        {
            SDViewUtil.show(tabShop);
        } else
        {
            SDViewUtil.hide(tabShop);
        }
        SDViewUtil.show(tabCollect);
        // Syncs isCollect and the collect icon with the model's is_collect value.
        setIsCollect();
    }

    /**
     * Checks that a reservation is chosen, then checks login, then asks the server for stock in
     * that date and slot; on an ok response it opens the "vs_cart" web page with the four values
     * as parameters.
     */
    private void requestCommit()
    {
        if (TextUtils.isEmpty(reservedDate) || TextUtils.isEmpty(reservedTimeId))
        {
            SDToast.showToast("请选择服务时间");
            return;
        }
        // When isLogin returns false no request is sent and no progress dialog is shown.
        if (AppRuntimeWorker.isLogin(D2DServiceDetailActivity.this))
        {

            showProgressDialog("");
            CommonInterface.requestD2DServiceStock(reservedDate, reservedTimeId, locationId, dataId, new AppRequestCallback<BaseActModel>()
            {
                @Override
                protected void onSuccess(SDResponse resp)
                {
                    if (actModel.isOk())
                    {
                        Map<String, String> maps = new HashMap<>();
                        maps.put("rs_date", reservedDate);
                        maps.put("tid", reservedTimeId);
                        maps.put("location_id", locationId);
                        maps.put("service_id", dataId);
                        AppRuntimeWorker.jump2Wap(D2DServiceDetailActivity.this, "vs_cart", null, maps);
                    }
                }

                @Override
                protected void onFinish(SDResponse resp)
                {
                    // Closes the progress dialog shown before the request.
                    dismissProgressDialog();
                }
            });
        }
    }

    /**
     * Any non-empty is_collect other than "0" counts as collected: "1" gives true, while null, ""
     * or "0" give false.
     */
    private void setIsCollect()
    {
        String collectStr = model.getIs_collect();
        if (!TextUtils.isEmpty(collectStr) && !collectStr.equals("0"))
        {
            isCollect = true;
            SDViewBinder.setImageViewResource(tabCollect.getIv_tab_image(), R.drawable.ic_collect, false);
        } else
        {
            isCollect = false;
            SDViewBinder.setImageViewResource(tabCollect.getIv_tab_image(), R.drawable.ic_un_collect, false);
        }
    }

    /**
     * The dialog is created once and reused; its listener reads dataId and locationId from the
     * fields at click time and sends a "del_collect" request.
     */
    private CheckCollectDialog initCancelCollectDialog()
    {
        if (dialog == null)
        {
            dialog = new CheckCollectDialog(this);
            dialog.setDelCollectListener(new CheckCollectDialog.IDelCollectListener()
            {

                @Override
                public void onDelCollectListener(View view)
                {
                    CommonInterface.requestD2DServiceCollect(dataId, locationId, "del_collect", new AppRequestCallback<CollectModel>()
                    {

                        @Override
                        protected void onSuccess(SDResponse resp)
                        {
                            if (this.actModel.isOk())
                            {
                                hideTitleDialog();
                                CollectModel model = actModel;
                                // isCollect follows the server's is_collect in the response, where
                                // 1 means still collected.
                                if (model.getIs_collect() == 1)
                                {
                                    isCollect = true;
                                } else
                                {
                                    isCollect = false;
                                }
                                collect_count = model.getCollect_count();
                                SDViewBinder.setImageViewResource(tabCollect.getIv_tab_image(), R.drawable.ic_un_collect, false);
                                // Broadcasts the new state; this class's ECollect handler copies
                                // the event value into isCollect.
                                SDEventManager.post(new ECollect(false));
                            } else
                            {
                                // A response that is not ok reports the service as still
                                // collected.
                                SDEventManager.post(new ECollect(true));
                            }

                        }

                        @Override
                        protected void onError(SDResponse resp)
                        {
                            super.onError(resp);
                            SDToast.showToast("取消收藏失败");
                        }
                    });

                }
            });
        }
        return dialog;
    }

    /**
     * Sends "add_collect"; on an ok response it stores the new count, closes the more dialog and
     * shows the collected icon, while a response that is not ok or an error leaves isCollect
     * false.
     */
    private void requestCollect()
    {
        CommonInterface.requestD2DServiceCollect(dataId, locationId, "add_collect",
                new AppRequestCallback<CollectModel>()
                {

                    @Override
                    protected void onSuccess(SDResponse resp)
                    {
                        if (this.actModel.isOk())
                        {
                            CollectModel model = actModel;
                            collect_count = model.getCollect_count();
                            hideTitleDialog();
                            isCollect = true;
                            SDToast.showToast("收藏成功");
                            SDViewBinder.setImageViewResource(tabCollect.getIv_tab_image(), R.drawable.ic_collect, false);
                        } else
                        {
                            isCollect = false;
                        }
                    }

                    @Override
                    protected void onError(SDResponse resp)
                    {
                        super.onError(resp);
                        isCollect = false;
                        SDToast.showToast("收藏失败");
                    }
                });
    }

    /**
     * Closes the more-title dialog only when it exists and is showing, so it is reopened with
     * fresh collect state on the next tap.
     */
    private void hideTitleDialog()
    {
        if (titleDialog != null && titleDialog.isShowing())
        {
            titleDialog.dismiss();
        }
    }

    public void requestData()
    {
        showProgressDialog("");
        CommonInterface.requestD2DServiceDetail(dataId, locationId, new AppRequestCallback<D2DServiceDetailModel>()
        {
            @Override
            protected void onSuccess(SDResponse resp)
            {
                // A missing service_info closes the screen, and this is checked before isOk, so it
                // applies to both ok and failed responses.
                if (actModel.getService_info() == null)
                {
                    SDToast.showToast("服务不存在或已删除");
                    finish();
                    return;
                }

                if (actModel.isOk())
                {
                    model = actModel;
                    // Comments are fetched as a separate request whose result is delivered only as
                    // an EInitComment event.
                    requestCommentData();

                    D2DServiceDetailModel.ServiceInfoBean serviceInfoBean = model.getService_info();
                    if (serviceInfoBean != null && !TextUtils.isEmpty(serviceInfoBean.getId()))
                    {
                        // The subscription string is parsed as a double, truncated to int and
                        // clamped at zero: "99.9" becomes 99 and shows as "订金¥99", while "-5"
                        // becomes 0.
                        String subscription = serviceInfoBean.getSubscription();
                        int subscriptionInt = 0;
                        if (!TextUtils.isEmpty(subscription))
                        {
                            subscriptionInt = (int) Double.parseDouble(subscription);
                        }
                        if (subscriptionInt < 0)
                        {
                            subscriptionInt = 0;
                        }
                        SDViewBinder.setTextView(btnBugNow, "订金¥" + subscriptionInt);
                    } else
                    {
                        SDViewBinder.setTextView(btnBugNow, "订金¥" + 0);
                    }
                    // Order matters: the pager adapter must exist before getItem is called below,
                    // and initBottomBar reads model, which was assigned above.
                    initSDViewPager();
                    initBottomBar();
                    // Page 0 receives the whole model plus the location id; page 1 receives the
                    // id, the location and enter type 4.
                    Bundle bundle1 = new Bundle();
                    bundle1.putSerializable(EXTRA_DATA_MODEL, actModel);
                    pagerAdapter.getItem(0).setArguments(bundle1);
                    ((D2DServiceDetailFragment) pagerAdapter.getItem(0)).setLocation_id(locationId);
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("extra_data_id", dataId);
                    bundle2.putString("extra_location_id", locationId);
                    bundle2.putInt("extra_enter_type", 4);
                    pagerAdapter.getItem(1).setArguments(bundle2);
                    // Attached only now: both pages read their arguments when they start.
                    vpg_content.setAdapter(pagerAdapter);
                    // Reselecting the current tab does nothing.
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
                            // Tab 2 shows page 1; tabs 0 and 1 both show page 0, first posting
                            // EDealJump2GoodsDetail with true for tab 0 and false for tab 1.
                            if (index == 2)
                            {
                                vpg_content.setCurrentItem(1);
                            } else
                            {
                                if (index == 1)
                                {
                                    SDEventManager.post(new EDealJump2GoodsDetail(false));
                                } else if (index == 0)
                                {
                                    SDEventManager.post(new EDealJump2GoodsDetail(true));
                                }
                                vpg_content.setCurrentItem(0);
                            }
                        }
                    });
                    // Selecting tab 0 runs the listener above, so the screen opens on page 0.
                    selectViewManager.setSelected(0, true);
                    // The share button is only wired after a successful load, so taps before that
                    // do nothing.
                    iv_share.setOnClickListener(new View.OnClickListener()
                    {

                        @Override
                        public void onClick(View v)
                        {
                            D2DServiceDetailModel.ServiceInfoBean shareModel = model.getService_info();
                            if (shareModel == null)
                            {
                                return;
                            }
                            UmengSocialManager.openShare(shareModel.getShare_title(), shareModel.getShare_content(),
                                    shareModel.getShare_img(), shareModel.getShare_url(), D2DServiceDetailActivity.this,
                                    null);
                        }
                    });
                    // Only the exact string "1" sets isCollect here; any other value leaves the
                    // flag as initBottomBar's setIsCollect left it.
                    String is_collect = model.getIs_collect();
                    collect_count = model.getCollect_count();
                    if ("1".equals(is_collect))
                    {
                        isCollect = true;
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

    private void requestCommentData()
    {
        // Requests the first page of comments for the same id and location.
        CommonInterface.requestD2DServiceComments(dataId, locationId, 1, new AppRequestCallback<CommentServiceModel>()
        {

            @Override
            protected void onSuccess(SDResponse resp)
            {
                EInitComment event = new EInitComment(actModel);
                SDEventManager.post(event);
            }

            @Override
            protected void onFinish(SDResponse resp)
            {
                super.onFinish(resp);
            }
        });
    }

    /**
     * Returns the manager with a raw type; it is null until initTabs runs.
     */
    public SDSelectViewManager getSelectViewManager()
    {
        return selectViewManager;
    }

    /**
     * Inflates a custom middle view holding the three tabs and a custom right view holding the
     * share and more buttons, and puts both into the title bar.
     */
    private void initTitle()
    {
        View titleMiddle = getLayoutInflater().inflate(R.layout.include_title_middle_goods_detail, null);
        View title_text = getLayoutInflater().inflate(R.layout.include_title_right_goods_detail, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        titleMiddle.setLayoutParams(params);
        title_text.setLayoutParams(params);
        tab_goods = (SDTabUnderline) titleMiddle.findViewById(R.id.tab_goods);
        tab_detail = (SDTabUnderline) titleMiddle.findViewById(R.id.tab_detail);
        tab_comment = (SDTabUnderline) titleMiddle.findViewById(R.id.tab_comment);
        iv_share = (ImageView) title_text.findViewById(R.id.iv_share);
        iv_more = (ImageView) title_text.findViewById(R.id.iv_more);
        title.setCustomViewMiddle(titleMiddle);
        title.setCustomViewRight(title_text);
        iv_more.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                // The dialog is created lazily, but its data, listeners and collect state are
                // refreshed on every tap, so it reflects the current isCollect and collect_count.
                if (titleDialog == null)
                {
                    titleDialog = new MoreTitleDialog(D2DServiceDetailActivity.this);
                }
                titleDialog.requestData();
                // The activity is passed as the dialog's refresh listener; its refresh override
                // relaunches this screen.
                titleDialog.setIMoreTitleRefreshListener(D2DServiceDetailActivity.this);
                titleDialog.showIvColoect(isCollect, collect_count);
                titleDialog.showIvShare();
                titleDialog.setCollectListener(new MoreTitleDialog.IMoreTitleCollectListener()
                {
                    @Override
                    public void onClickCollect()
                    {
                        if (isCollect)
                        {
                            initCancelCollectDialog().showCenter();
                        } else
                        {
                            requestCollect();
                        }

                    }

                    @Override
                    public void onClickShare()
                    {
                        // Sharing from the dialog needs a loaded model; before that the tap is
                        // ignored and the dialog stays open.
                        if (model == null)
                        {
                            return;
                        }
                        if (titleDialog != null)
                        {
                            titleDialog.dismiss();
                        }
                        D2DServiceDetailModel.ServiceInfoBean shareModel = model.getService_info();
                        if (shareModel == null)
                        {
                            return;
                        }
                        UmengSocialManager.openShare(shareModel.getShare_title(), shareModel.getShare_content(),
                                shareModel.getShare_img(), shareModel.getShare_url(), D2DServiceDetailActivity.this, null);
                    }
                });
                titleDialog.showTop();
            }
        });
    }

    /**
     * Launches the screen with the two extras that getIntentData reads back.
     */
    public static void start(String dataId, String location_id, Activity activity)
    {
        Intent intent = new Intent(activity, D2DServiceDetailActivity.class);
        intent.putExtra(EXTRA_DATA_ID, dataId);
        intent.putExtra(EXTRA_LOCATION_ID, location_id);
        activity.startActivity(intent);
    }

    private void initSDViewPager()
    {
        // An offscreen limit of 2 keeps both pages alive, so switching tabs does not recreate
        // either fragment.
        vpg_content.setOffscreenPageLimit(2);
        // Two placeholder strings size the adapter to two pages; their contents are never used.
        List<String> listModel = new ArrayList<>();
        listModel.add("");
        listModel.add("");
        // The pager is locked, and page changes are driven by the tab listener set in requestData.
        vpg_content.setLocked(true);
        vpg_content.addOnPageChangeListener(new ViewPager.OnPageChangeListener()
        {

            @Override
            public void onPageSelected(int arg0)
            {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2)
            {
            }

            @Override
            public void onPageScrollStateChanged(int arg0)
            {
            }
        });
        pagerAdapter = new PagerAdapter(listModel, this, getSupportFragmentManager());
    }

    /**
     * The order of this list fixes the tab indexes 0, 1 and 2 that the select listener and
     * EDealSelectTab rely on.
     */
    private void initTabs()
    {
        selectViewManager = new SDSelectViewManager<>();

        initTab(tab_goods, "商品");
        initTab(tab_detail, "详情");
        initTab(tab_comment, "评价");

        List<SDTabUnderline> list = new ArrayList<>();
        list.add(tab_goods);
        list.add(tab_detail);
        list.add(tab_comment);
        selectViewManager.setItems(list);
    }

    private void initTab(SDTabUnderline tab, String text)
    {
        // A tab missing from the title layout is skipped instead of configured.
        if (tab == null)
        {
            return;
        }

        tab.setTextTitle(text);

        // The underline has color 0 when unselected and the main color when selected; the title
        // text changes color only, keeping the same size in both states.
        tab.getViewConfig(tab.mIvUnderline).setBackgroundColorNormal(0).setBackgroundColorSelectedResId(R.color.main_color);
        tab.getViewConfig(tab.mTvTitle).setTextColorNormal(SDResourcesUtil.getColor(R.color.text_content))
                .setTextColorSelected(SDResourcesUtil.getColor(R.color.main_color)).setTextSizeNormal(SDResourcesUtil.getDimensionPixelSize(R.dimen.text_size_title))
                .setTextSizeSelected(SDResourcesUtil.getDimensionPixelSize(R.dimen.text_size_title));
    }

    /**
     * Both fragments are created once, in the constructor; getItemFragment picks one by position
     * and ignores the item string, so the data list must not be longer than two.
     */
    static final class PagerAdapter extends SDFragmentPagerAdapter<String>
    {
        private List<Fragment> fragments = new ArrayList<>();

        public PagerAdapter(List<String> data, Activity activity, FragmentManager fm)
        {
            super(data, activity, fm);

            D2DServiceDetailFragment fDeal = new D2DServiceDetailFragment();
            DealCommentFragment fComment = new DealCommentFragment();

            fragments.add(fDeal);
            fragments.add(fComment);
        }

        @Override
        public Fragment getItemFragment(int position, String item)
        {
            return fragments.get(position);
        }

    }

    @Override
    public void setContentView(int layoutResID)
    {
        super.setContentView(layoutResID);
        // Binding right after the layout is set makes the @BindView fields available for the rest
        // of init.
        ButterKnife.bind(this);
    }

    /**
     * Keeps isCollect in step with collect changes broadcast by the cancel flow.
     */
    public void onEventMainThread(ECollect event)
    {
        isCollect = event.isCollect();
    }

    /**
     * Acts only when the event has a non-empty string and non-null data; type 2 carries a map
     * whose year y and date d become "y-d", with time giving the slot id.
     */
    public void onEventMainThread(ECommonEvent event)
    {
        if (!TextUtils.isEmpty(event.getStr()))
        {
            if (event.getData() != null)
            {
                int type = event.getType();
                // 当前预定
                if (type == 2)
                {
                    Map<String, String> map = (HashMap<String, String>) event.getData();
                    reservedDate = map.get("year") + "-" + map.get("date");
                    reservedTimeId = map.get("time");
                }
            }
        }
    }

    public void onEventMainThread(EDealSelectTab event)
    {
        int index = event.getTabIndex();
        // The index is range-checked against the three tabs, so an out-of-range event is ignored.
        if (index >= 0 && index < selectViewManager.getItems().size())
        {
            selectViewManager.setSelected(index, true);
        }
    }

    public void onEventMainThread(ERefreshGoodsDetail event)
    {
        // Reloads by finishing this screen and launching a new one with the same ids.
        finish();
        start(dataId, locationId, this);

    }

    /**
     * 刷新数据
     */
    @Override
    public void refresh()
    {
        // Reloads the same way as the ERefreshGoodsDetail handler.
        finish();
        start(dataId, locationId, this);
    }
}
