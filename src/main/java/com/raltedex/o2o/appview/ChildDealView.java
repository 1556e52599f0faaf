/*
 * Renders a deal or product detail page from a DealDetailActModel. setData takes the model out of
 * a Bundle, and initData then runs one init method per page section; each shows or hides its block
 * of injected views, fills them and wires click handlers. Three string flags from the model steer
 * most sections: is_shop chooses the goods or group-buy title block, is_presell turns on presale
 * info, and is_pt turns on group-purchase countdowns and lists. Comments, suggestions, spec
 * changes, cart requests and scroll requests arrive later as event-bus events handled by the
 * onEventMainThread overloads. One lazily created ShowSpecDialog is shared by every path that
 * needs it, and the lifecycle callbacks stop countdowns, the carousel and video playback.
 */
package com.raltedex.o2o.appview;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.raltedex.library.adapter.SDSimpleAdapter;
import com.raltedex.library.adapter.http.model.SDResponse;
import com.raltedex.library.customview.SDGridLinearLayout;
import com.raltedex.library.customview.SDSlidingPlayView;
import com.raltedex.library.drawable.SDDrawable;
import com.raltedex.library.utils.LogUtil;
import com.raltedex.library.utils.SDNumberUtil;
import com.raltedex.library.utils.SDOtherUtil;
import com.raltedex.library.utils.SDResourcesUtil;
import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.library.utils.SDViewUtil;
import com.raltedex.library.view.SDAppView;
import com.raltedex.library.view.SDRecyclerView;
import com.raltedex.library.webview.CustomWebView;
import com.raltedex.o2o.R;
import com.raltedex.o2o.activity.AllStoresActivity;
import com.raltedex.o2o.activity.BaseActivity;
import com.raltedex.o2o.activity.BestCombinationActivity;
import com.raltedex.o2o.activity.GoodsDetailActivity;
import com.raltedex.o2o.activity.ShopCartActivity;
import com.raltedex.o2o.activity.StoreDetailActivity;
import com.raltedex.o2o.adapter.DealHotTuanAdapter;
import com.raltedex.o2o.adapter.GoodsDetailFilterGroupAdapter;
import com.raltedex.o2o.adapter.OtherPtAdapter;
import com.raltedex.o2o.adapter.child_deal.CombinationAdapter;
import com.raltedex.o2o.adapter.child_deal.DealCommentAdapter;
import com.raltedex.o2o.adapter.child_deal.DealSlidingImgAdapter;
import com.raltedex.o2o.adapter.child_deal.DealSuggestAdapter;
import com.raltedex.o2o.adapter.child_deal.RebateListAdapter;
import com.raltedex.o2o.adapter.child_deal.TagListAdapter;
import com.raltedex.o2o.baidumap.BaiduMapManager;
import com.raltedex.o2o.common.CommonInterface;
import com.raltedex.o2o.dao.LocalUserModelDao;
import com.raltedex.o2o.dialog.NotificationDialog;
import com.raltedex.o2o.dialog.OriginWebDialog;
import com.raltedex.o2o.dialog.ShowShareQrcodeDialog;
import com.raltedex.o2o.dialog.ShowSpecDialog;
import com.raltedex.o2o.event.EDealCartDialogEvent;
import com.raltedex.o2o.event.EDealJump2GoodsDetail;
import com.raltedex.o2o.event.EDealSelectTab;
import com.raltedex.o2o.event.EFormatedSelectSpec;
import com.raltedex.o2o.event.EInitComment;
import com.raltedex.o2o.event.EInitSuggest;
import com.raltedex.o2o.event.ERefreshGoodsDetail;
import com.raltedex.o2o.http.AppRequestCallback;
import com.raltedex.o2o.jshandler.AppJsHandler;
import com.raltedex.o2o.model.AddCartResultModel;
import com.raltedex.o2o.model.EJump2StoreDetail;
import com.raltedex.o2o.model.NamePrefixModel;
import com.raltedex.o2o.model.OriginModel;
import com.raltedex.o2o.model.child_deal.DealCommentModel;
import com.raltedex.o2o.model.child_deal.DealDetailActModel;
import com.raltedex.o2o.model.child_deal.DealSuggestModel;
import com.raltedex.o2o.utils.GlideUtil;
import com.raltedex.o2o.utils.LocationUtil;
import com.raltedex.o2o.utils.SDDistanceUtil;
import com.raltedex.o2o.view.DrawableCenterButton;
import com.raltedex.o2o.view.PreSellCountDownView;
import com.raltedex.o2o.view.TuanCountdownButton;
import com.raltedex.o2o.work.AppRuntimeWorker;
import com.sunday.eventbus.SDEventManager;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * A page section that builds its whole layout in init and is filled by setData. As a touch
 * listener it hands events to mGestureDetector when one has been set.
 */
public class ChildDealView extends SDAppView implements View.OnTouchListener {
    Unbinder unbinder;

    /**
     * Null until setData runs, so initData returns early before then. Every init method that
     * initData calls reads this field without a null check.
     */
    private DealDetailActModel model;

    /**
     * Built by initSpecs as the prompt plus each spec name. The EFormatedSelectSpec handler
     * restores it when the event reports that nothing is selected.
     */
    private String unSelectedAllSpecs;//未选中任何规格时，tv_spec显示的文字

    private static final int FLING_MIN_DISTANCE = 50;
    private static final int FLING_MIN_VELOCITY = 0;

    /**
     * Created on first use by the spec row, the start-group button or a cart event, and reused
     * after that. A style set by one path stays until another path changes it. onStop dismisses
     * it.
     */
    private ShowSpecDialog specDialog;
    private GestureDetector mGestureDetector;
    /**
     * Copied from the model's location id in initShopInfo. The EJump2StoreDetail handler opens the
     * store page only when this is non-empty.
     */
    private String store_detail_id;
    /**
     * Built on the first QR-code tap with the json_url value at that moment, then reused for later
     * taps.
     */
    private ShowShareQrcodeDialog shareQrcodeDialog;
    /**
     * Kept so destroyOtherTime can reach each row's countdown view and stop it.
     */
    private OtherPtAdapter otherPtAdapter;

    /**
     * Created once; a second initData call only replaces its data.
     */
    private GoodsDetailFilterGroupAdapter mFilterGroupAdapter;

    /**
     * The outer scroller that the EDealJump2GoodsDetail handler moves.
     */
    @ViewInject(R.id.scroll_container)
    ScrollView scrollContainer;

    @ViewInject(R.id.rl_price_count)
    RelativeLayout rlPriceCount;
    @ViewInject(R.id.rl_specs)
    RelativeLayout rlSpecs;
    @ViewInject(R.id.ll_pre_sell_info)
    LinearLayout llPreSellInfo;
    @ViewInject(R.id.pscd_count_down)
    PreSellCountDownView pscdCountDown;
    @ViewInject(R.id.view_pre_sell_notice)
    LinearLayout viewPreSellNotice;
    @ViewInject(R.id.view_pre_sell_process)
    RelativeLayout viewPreSellProcess;

    @ViewInject(R.id.rl_shop_info_1)
    RelativeLayout rlShopInfo1;
    @ViewInject(R.id.ll_goods_header)
    LinearLayout llGoodsHeader;
    @ViewInject(R.id.rl_other_hot_tuan)
    RelativeLayout rlOtherHotTuan1;
    @ViewInject(R.id.ll_other_hot_tuan3)
    LinearLayout llOtherHotTuan3;
    @ViewInject(R.id.rl_combination)
    RelativeLayout rlCombination;
    @ViewInject(R.id.ll_package_content)
    LinearLayout llPackageContent;
    @ViewInject(R.id.rl_branches)
    RelativeLayout rlBranches;
    @ViewInject(R.id.rl_shop_info_2)
    RelativeLayout rlShopInfo2;
    @ViewInject(R.id.rl_all_comments)
    RelativeLayout rlAllComments;
    @ViewInject(R.id.rl_comment)
    RelativeLayout rlComment;
    @ViewInject(R.id.rl_hot_tuan_click)
    RelativeLayout rlHotTuanClick;
    @ViewInject(R.id.ll_consume_tip)
    LinearLayout llConsumeTip;
    @ViewInject(R.id.comments_container)
    LinearLayout llCommentsContainer;

    @ViewInject(R.id.ll_no_content)
    LinearLayout llNoContent;
    @ViewInject(R.id.view_hot_tuan2)
    LinearLayout viewHotTuan2;
    @ViewInject(R.id.ll_combination)
    LinearLayout llCombination;
    @ViewInject(R.id.ll_suggest_header)
    LinearLayout llSuggestHeader;

    @ViewInject(R.id.ll_tuan_info)
    LinearLayout llTuanInfo;
    @ViewInject(R.id.ll_goods_info)
    LinearLayout llGoodsInfo;
    @ViewInject(R.id.ll_other_pt)
    LinearLayout llOtherPt;


    /**
     * Shown only when there are more than two comments, together with the view-all row.
     */
    @ViewInject(R.id.view_divider_8dp)
    View viewDivider8dp;
    @ViewInject(R.id.view_divider_1px)
    View viewDivider1px;
    /**
     * The view_up_on_* fields are spacers above their sections. Each is hidden together with its
     * section, and their heights feed computeGoodsDetailY.
     */
    @ViewInject(R.id.view_up_on_ll_package_content)
    View viewUpOnLlPackageContent;
    @ViewInject(R.id.view_up_on_rl_shop_info)
    View viewUpOnRlShopInfo;
    @ViewInject(R.id.view_up_on_rl_combination)
    View viewUpOnRlCombination;
    @ViewInject(R.id.view_up_on_comments_container)
    View viewUpOnCommentsContainer;
    @ViewInject(R.id.view_up_on_rl_goods_detail)
    View viewUpOnRlGoodsDetail;
    @ViewInject(R.id.view_up_on_rl_other_hot_tuan)
    View viewUpOnRlOtherHotTuan;
    @ViewInject(R.id.view_up_on_ll_consume_tip)
    View viewUpOnLlConsumeTip;
    @ViewInject(R.id.view_up_on_rl_specs)
    View viewUpOnRlSpecs;


    //轮播图
    @ViewInject(R.id.spv_content)
    SDSlidingPlayView spv_content;

    /**
     * Web views that show server HTML for the description, the consumption notes and the package
     * content.
     */
    @ViewInject(R.id.cwv_goods_detail)
    CustomWebView cwvGoodsDetail;
    @ViewInject(R.id.cwv_info)
    CustomWebView cwvInfo;
    @ViewInject(R.id.cwv_package_content)
    CustomWebView cwvPackageContent;


    @ViewInject(R.id.tv_goods_name)
    TextView tvGoodsName;
    @ViewInject(R.id.tv_shop_name)
    TextView tvShopName;
    @ViewInject(R.id.tv_pre_price)
    TextView tvPrePrice;
    @ViewInject(R.id.tv_current_price)
    TextView tvCurrentPrice;
    @ViewInject(R.id.tv_goods_instruct)
    TextView tvGoodsInstruct;
    @ViewInject(R.id.tv_comment_count)
    TextView tvCommentCount;
    @ViewInject(R.id.tv_score)
    TextView tvScore;
    @ViewInject(R.id.tv_no_comment)
    TextView tvNoComment;
    @ViewInject(R.id.tv_tuan_name)
    TextView tvTuanName;
    @ViewInject(R.id.tv_position)
    TextView tvPosition;
    @ViewInject(R.id.tv_far)
    TextView tvFar;
    @ViewInject(R.id.tv_branch_count)
    TextView tvBranchCount;
    @ViewInject(R.id.tv_tuan_instruct)
    TextView tvTuanInstruct;
    @ViewInject(R.id.tv_combination)
    TextView tvCombination;
    @ViewInject(R.id.tv_sold_count)
    TextView tvSoldCount;
    @ViewInject(R.id.tv_empty_content)
    TextView tvEmptyContent;
    @ViewInject(R.id.tv_ori_price)
    TextView tvHotTuanOriPrice;
    @ViewInject(R.id.tv_price)
    TextView tvHotTuanPrice;
    @ViewInject(R.id.tv_sold)
    TextView tvHotTuanSold;
    @ViewInject(R.id.tv_des)
    TextView tvHotTuanDes;
    @ViewInject(R.id.tv_click)
    TextView tvClick;
    @ViewInject(R.id.tv_comment)
    TextView tvComment;
    @ViewInject(R.id.tv_un_login)
    TextView tvUnLogin;
    @ViewInject(R.id.tv_spec)
    TextView tvSpec;

    @ViewInject(R.id.tv_deposit)//预售
    TextView tvDeposit;
    @ViewInject(R.id.tv_join_wb)//加入旺宝
    TextView tvJoinWb;
    @ViewInject(R.id.tv_wb_price)
    TextView tvWbPrice;
    @ViewInject(R.id.tv_presell_part1)//预售
    TextView tvPresellPart1;
    @ViewInject(R.id.tv_discount_money)//预售
    TextView tvDiscountMoney;

    /**
     * One row per other user's open group, filled by OtherPtAdapter in initOtherPt.
     */
    @ViewInject(R.id.list_other_pt)//拼团
    SDGridLinearLayout listOtherPt;

    @ViewInject(R.id.iv_address)
    ImageView ivAddress;
    @ViewInject(R.id.iv_qrcode)
    ImageView iv_qrcode;

    @ViewInject(R.id.iv_tel)
    ImageView ivTel;
    @ViewInject(R.id.iv_arrow)
    ImageView ivArrow;

    @ViewInject(R.id.btn_pt)
    Button btn_pt;

    @ViewInject(R.id.iv_group)
    ImageView ivHotTuanGroup;
    @ViewInject(R.id.iv_hot_tuan_arrow)
    ImageView ivHotTuanArrow;
    @ViewInject(R.id.iv_hot_tuan_arrow1)
    ImageView ivHotTuanArrow1;
    @ViewInject(R.id.grid_other_hot_tuan)
    SDGridLinearLayout gridOtherHotTuan;
    @ViewInject(R.id.grid_ll_combination)
    SDGridLinearLayout gridLlCombination;
    @ViewInject(R.id.grid_ll_comment_list)
    SDGridLinearLayout gridLlCommentList;

    @ViewInject(R.id.fl_goods_detail)
    FrameLayout flGoodsDetail;
    @ViewInject(R.id.fl_join_wb)
    RelativeLayout flJoinWb;

    @ViewInject(R.id.mrb_rate)
    MaterialRatingBar mrbRate;

    /**
     * Time-limited sale countdown, shown by setCountdown only for plain deals.
     */
    @ViewInject(R.id.btn_countdown)
    TuanCountdownButton btn_countdown;
    @ViewInject(R.id.dcb_suggest)
    DrawableCenterButton dcbSuggest;

    @ViewInject(R.id.grid_suggest_list)
    SDGridLinearLayout gridSuggestList;
    @ViewInject(R.id.elv_rebate)
    ExpandableListView elvRebate;

    @ViewInject(R.id.elv_tags)
    ExpandableListView elvTags;
    @ViewInject(R.id.tv_origin_title)
    TextView tv_origin_title;
    @ViewInject(R.id.rl_origin)
    RelativeLayout rl_origin;
    @ViewInject(R.id.tv_origin)
    TextView tv_origin;

    /**
     * Copies of the model flags, taken at the start of initData and compared against "1" by the
     * section methods.
     */
    private String is_shop;
    private String is_pre_sell;
    /**
     * Held so destroyOtherTime can loop over the same rows that the adapter was built from.
     */
    private List<DealDetailActModel.PtOtherGroupBean> pt_other_group;
    @ViewInject(R.id.rl_other_pt_empty)
    RelativeLayout rlOtherPtEmptey;
    /**
     * Group-purchase end countdown driven by initPT.
     */
    @ViewInject(R.id.pt_count_down)
    PreSellCountDownView ptCountDown;

    @ViewInject(R.id.view_up_on_ll_other_pt)
    View mViewUpOnLlOtherPt;

    /**
     * Two-column grid of filter groups, filled by initFilterGroup.
     */
    @ViewInject(R.id.rv_filter_group)
    SDRecyclerView rv_filter_group;

    @ViewInject(R.id.ll_page_view)
    LinearLayout ll_page_view;
    @ViewInject(R.id.tv_page_current)
    TextView tv_page_current;
    @ViewInject(R.id.tv_page_total)
    TextView tv_page_total;

    /**
     * Starts empty and is replaced in initQrCode by the decoded QR URL. The share dialog reads it
     * when it is first built.
     */
    private String json_url = "";

    /**
     * Carousel adapter. It stays null when the model has no image list, which is why onStop and
     * onDestroy check it before pausing or stopping video.
     */
    private DealSlidingImgAdapter adapter;

    /**
     * Every constructor calls init. At that point model is still null, so initData returns at once
     * and the content arrives later through setData.
     */
    public ChildDealView(Context context) {
        super(context);
        init();
    }

    public ChildDealView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ChildDealView(Context context, AttributeSet attrs,
                         int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Reads the serialized model under the key "extra_data_model" and fills every section. Calling
     * it again runs every init method again on the same views.
     */
    public void setData(Bundle bundle) {
        model = (DealDetailActModel) bundle.getSerializable("extra_data_model");
        initData();
    }

    /**
     * The layout must be set before inject runs, because injection looks up each annotated id in
     * the inflated content. The initData call here only returns early, since no model exists yet.
     */
    @Override
    protected void init() {
        super.init();
        setContentView(R.layout.frag_child_deal);
        x.view().inject(this);
        initData();
    }


    /**
     * Reads is_shop and is_pre_sell first, because many of the following methods read these
     * fields. Each method decides the visibility of its own section, so the calls are independent
     * of one another apart from the shared fields and specDialog.
     */
    public void initData() {
        if (model == null) {
            return;
        }
        is_shop = model.getIs_shop();
        is_pre_sell = model.getIs_presell();
        initPreSell();
        initPT();
        initOtherPt();
        initBuyNote();
        initSlidingPlayView();
        initWangBao();
        initTitleInfo();
        initPrice_Count_Countdown();
        initShopInfo();
        initDealInfo();
        initOtherHotTuan();
        initCombination();
        initPackageContent();
        initSupplierCount();
        initRebate();
        initTags();
        initConsumeTip();
        initSpecs();
        initQrCode();
        initFilterGroup();
        initSuYuan();
    }

    /**
     * Shows the origin badge only when getIs_origin() is 1. With a null origin object the row
     * stays visible but the badge is not styled and has no tap handler.
     */
    private void initSuYuan() {
        if (model.getIs_origin() == 1) {
            rl_origin.setVisibility(View.VISIBLE);
        } else {
            rl_origin.setVisibility(View.GONE);
            return;
        }
        // Rounded background with a 3 dp radius on all four corners, tinted later with the
        // server's background color.
        SDDrawable drawable = new SDDrawable();
        drawable.corner(SDViewUtil.dp2px(3), SDViewUtil.dp2px(3), SDViewUtil.dp2px(3), SDViewUtil.dp2px(3));
        final OriginModel origin = model.getOrigin();
        if (origin == null) {
            return;
        }
        String text_color = origin.getText_color();
        String background_color = origin.getBackground_color();
        String origin_sign = origin.getOrigin_sign();
        final String origin_state = origin.getOrigin_state();
        final String origin_title = origin.getOrigin_title();

        // Empty server values fall back to fixed colors and a default label; a malformed colour
        // falls back to the same fixed color.
        if (TextUtils.isEmpty(text_color)) {
            text_color = "#87CEEB";
        }
        if (TextUtils.isEmpty(background_color)) {
            background_color = "#FF2244";
        }
        if (TextUtils.isEmpty(origin_sign)) {
            origin_sign = "溯源认证";
        }


        // parseColor with a fallback, so a malformed server color gives the same fixed color as an
        // empty one.
        drawable.color(SDResourcesUtil.parseColor(background_color, "#FF2244"));

        SDViewUtil.setBackgroundDrawable(tv_origin, drawable);


        SDViewBinder.setTextView(tv_origin, origin_sign);
        // Hides the title view when origin_state is empty.
        SDViewBinder.setTextOrHide(tv_origin_title, origin_state);
        tv_origin.setTextColor(SDResourcesUtil.parseColor(text_color, "#87CEEB"));

        // The tap opens a web dialog for this deal id and passes origin_title as its content.
        tv_origin.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                OriginWebDialog dialog = new OriginWebDialog(getActivity(), model.getId());
                dialog.setContent(origin_title);
                dialog.show();
            }
        });
    }

    /**
     * Sets up a two-column vertical grid the first time; later calls only hand the adapter the
     * model's current filter groups and refresh it.
     */
    private void initFilterGroup() {
        if (mFilterGroupAdapter == null) {
            mFilterGroupAdapter = new GoodsDetailFilterGroupAdapter(getActivity());
            rv_filter_group.setGridVertical(2);
            rv_filter_group.setAdapter(mFilterGroupAdapter);
        }
        List<DealDetailActModel.FilterGroup> filter_group = model.getFilter_group();
        mFilterGroupAdapter.setData(filter_group);
        mFilterGroupAdapter.notifyDataSetChanged();
    }

    /**
     * Only passes through to the base class.
     */
    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Stops the presale countdown and every row countdown in the other-groups list, closes the
     * spec dialog, and pauses carousel video, so that no timer or player keeps running while the
     * page is hidden.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (pscdCountDown != null) {
            pscdCountDown.stopTickWork();
        }
        destroyOtherTime();
        if (pscdCountDown != null) {
            pscdCountDown.stopTickWork();
        }

        if (specDialog != null) {
            specDialog.dismiss();
        }
        if (adapter != null) {
            adapter.videoPause();
        }
    }

    /**
     * Stops carousel auto-play, the group-purchase countdown and video playback.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        spv_content.stopPlay();
        if (ptCountDown != null) {
            ptCountDown.stopTickWork();
        }

        if (adapter != null) {
            adapter.videoStop();
        }
    }

    /**
     * The page indicator starts at 1 before any list is known. If getF_images returns null the
     * method returns, leaving the carousel without an adapter.
     */
    private void initSlidingPlayView() {
        SDViewBinder.setTextView(tv_page_current, String.valueOf(1));
        spv_content.setMode(SDSlidingPlayView.EnumMode.IMAGE);
        final List<String> f_images = model.getF_images();
        if (f_images == null) {
            return;
        }
        // An empty image list gets the deal icon added, so the carousel always has at least one
        // page.
        if (f_images.size() != 0) {
            adapter = new DealSlidingImgAdapter(f_images, getActivity());
        } else {
            f_images.add(model.getIcon());
            adapter = new DealSlidingImgAdapter(f_images, getActivity());
        }
        final String video = model.getVideo();
        // A video is inserted at index 0, which moves every image one page to the right. For
        // example, 3 images plus a video give 4 pages, the indicator reads "/4", and the video is
        // page 1.
        if (!TextUtils.isEmpty(video)) {
            f_images.add(0, video);
            adapter.setVideoPosition(true, 0);
            // Auto-scroll stops while the video plays so the page does not slide away under it,
            // and restarts with a 5000 ms interval when the video pauses.
            adapter.setVideoListener(new DealSlidingImgAdapter.VideoStateListener() {
                @Override
                public void onPlaying() {
                    spv_content.stopPlay();
                }

                @Override
                public void onPause() {
                    spv_content.startPlay(5000);
                }
            });
        }
        // The page listener and indicator are only used with more than one page; a single page
        // hides the indicator.
        if (f_images.size() > 1) {
            spv_content.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float v, int i1) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Moving to any page other than 0 pauses the video, because the video only
                    // ever sits at position 0.
                    if (!TextUtils.isEmpty(video)) {
                        if (position != 0) {
                            adapter.videoPause();
                        }
                    }
                    SDViewBinder.setTextView(tv_page_current, String.valueOf(position + 1));
                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });
        } else {
            SDViewUtil.hide(ll_page_view);
        }
        // For example, a list of 4 pages shows "/4" beside the current page number.
        SDViewBinder.setTextView(tv_page_total, "/" + f_images.size());
        spv_content.vpg_content.setmHeightFactor(2);
        spv_content.setAdapter(adapter);
        // Hands the final list, including any added icon or video, to the adapter and starts
        // auto-play.
        setListLiveBannerModel(f_images);
    }


    /**
     * The join block is shown only when getAllow_user_fx_discount() is "1" and the deal is not a
     * group purchase. In every other case it is hidden and no price or tap handler is set.
     */
    private void initWangBao() {
        final String user_fx_url = model.getUser_fx_url();
        String user_fx_price = model.getUser_fx_price();


        if ("1".equals(model.getAllow_user_fx_discount()) && !"1".equals(model.getIs_pt())) {
            SDViewUtil.show(flJoinWb);
        } else {
            SDViewUtil.hide(flJoinWb);
            return;
        }
        SpannableString price;
        // Devices from one manufacturer get a smaller price text size (70) than all others (110).
        if (Build.MANUFACTURER.equalsIgnoreCase("OPPO")) {
            price = SDNumberUtil.getFormatedPrice(70, user_fx_price);
        } else {
            price = SDNumberUtil.getFormatedPrice(110, user_fx_price);
        }
        tvWbPrice.setText(price);
        tvJoinWb.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // isLogin gates the tap; when it returns false nothing opens here.
                if (AppRuntimeWorker.isLogin(getActivity())) {
                    Intent intent = AppRuntimeWorker.createIntentByType(0, user_fx_url, "", 0);
                    getActivity().startActivity(intent);
                }
            }
        });

    }

    /**
     * Logs and stores the decoded QR URL. toURLDecoded returns an empty string rather than null
     * for empty or failing input.
     */
    private void initQrCode() {
        String json_url = model.getJson_url();
        LogUtil.i("商品详情二维码：" + toURLDecoded(json_url));
        String qrCode = toURLDecoded(json_url);
        if (qrCode != null) {
            this.json_url = qrCode;
        }
        // The dialog takes this.json_url when it is first created, so the value set here must be
        // in place before the first tap.
        iv_qrcode.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shareQrcodeDialog == null) {
                    shareQrcodeDialog = new ShowShareQrcodeDialog(getActivity(), ChildDealView.this.json_url);
                }
                shareQrcodeDialog.showCenter();
            }
        });


    }

    /**
     * Runs only for group purchases. When other users' groups exist they are listed one per row;
     * otherwise the empty state is shown and btn_pt starts a new group.
     */
    private void initOtherPt() {
        if (!"1".equals(model.getIs_pt())) {
            SDViewUtil.hide(llOtherPt);
            SDViewUtil.hide(mViewUpOnLlOtherPt);
            return;
        }
        SDViewUtil.show(llOtherPt);
        pt_other_group = model.getPt_other_group();
        if (pt_other_group != null && !pt_other_group.isEmpty()) {
            SDViewUtil.show(mViewUpOnLlOtherPt);
            otherPtAdapter = new OtherPtAdapter(model.getId(), pt_other_group, getActivity());
            listOtherPt.setColNumber(1);
            listOtherPt.setAdapter(otherPtAdapter);
        } else {
            SDViewUtil.show(rlOtherPtEmptey);
            SDViewUtil.hide(mViewUpOnLlOtherPt);
            btn_pt.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // If the model has stock JSON, specs must be chosen first, so the shared spec
                    // dialog opens in DEAL_PT style with the group price. Without stock JSON the
                    // button goes straight to the cart request.
                    if (!TextUtils.isEmpty(model.getDeal_attr_stock_json())) {
                        if (specDialog == null) {
                            specDialog = new ShowSpecDialog(getActivity(), model);
                        }
                        specDialog.showBottom(true);

                        if ("1".equals(model.getIs_pt())) {
                            specDialog.setDialogStyle(ShowSpecDialog.DialogStyle.DEAL_PT);
                            specDialog.updatePtPrice();
                        }
                    } else {
                        jump2OrderConfirm(ShowSpecDialog.DialogStyle.DEAL_PT);
                    }
                }
            });
        }
    }

    /**
     * Requires login, then shows a progress dialog and adds one unit of this deal to the cart with
     * no spec. is_pt is "0" only for the DEAL_PT style and null otherwise. The model id is parsed
     * as an int, so it must be numeric text.
     */
    private void jump2OrderConfirm(final ShowSpecDialog.DialogStyle type) {
        if (!AppRuntimeWorker.isLogin(getActivity())) {
            return;
        }
        ((BaseActivity) getActivity()).showProgressDialog("");
        String is_pt = null;
        if (type == ShowSpecDialog.DialogStyle.DEAL_PT) {
            is_pt = "0";
        }

        CommonInterface.requestAddSingleGoodsToCart(Integer.parseInt(model.getId()), null, 1, is_pt, new AppRequestCallback<AddCartResultModel>()

        {
            @Override
            protected void onFinish(SDResponse resp) {
                // Dismisses the progress dialog whether the request succeeded or failed.
                ChildDealView.this.dismissProgressDialog();
                super.onFinish(resp);
            }

            @Override
            protected void onSuccess(SDResponse resp) {
                // Only status 1 counts as added. A buy-now group request for a deal already in the
                // cart opens ShopCartActivity; every other case jumps to the web cart check page
                // with the deal id.
                if (baseActModel.getStatus() == 1) {
                    Map<String, String> param = new HashMap<>();
                    param.put("id", String.valueOf(model.getId()));
                    if (type == ShowSpecDialog.DialogStyle.DEAL_PT_BUY_NOW && model.getIn_cart() == 1) {
                        Intent intent = new Intent(getActivity(), ShopCartActivity.class);
                        getActivity().startActivity(intent);
                    } else {
                        AppRuntimeWorker.jump2Wap(getActivity(), "cart", "check", param);
                    }
                    ((BaseActivity) getActivity()).dismissProgressDialog();
                }
            }
        });
    }

    /**
     * Returns "" for null, empty or failing input, so callers never get null. The string is first
     * turned into bytes with the platform charset and read back as UTF-8, then URL-decoded. For
     * example, "a%2Fb+c" becomes "a/b c".
     */
    public static String toURLDecoded(String url) {
        // 解码
        if (url == null || url.equals("")) {
            LogUtil.i("toURLDecoded error:" + url);
            return "";
        }
        try {
            String str = new String(url.getBytes(), "UTF-8");
            str = URLDecoder.decode(str, "UTF-8");
            return str;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 设置轮播图片
     *
     * @param list
     */
    private void setListLiveBannerModel(List<String> list) {
        // Passes the list to the adapter, then shows the carousel with 5000 ms auto-play if the
        // adapter has data, or hides it if not.
        adapter.updateData(list);
        if (!adapter.getData().isEmpty()) {
            SDViewUtil.show(spv_content);
            spv_content.startPlay(5000);
        } else {
            SDViewUtil.hide(spv_content);
        }

    }

    /**
     * The countdown is shown only for a group purchase whose pt_count_time is non-empty and not
     * "0". The value is in seconds and must be numeric for parseLong; for example, "90" gives
     * 90000 ms.
     */
    private void initPT() {
        String pt_count_time = model.getPt_count_time();
        if ("1".equals(model.getIs_pt()) && !TextUtils.isEmpty(pt_count_time) &&
                !"0".equals(pt_count_time)) {
            long time = Long.parseLong(pt_count_time);
            if (time >= 0) {
                ptCountDown.setTime(time * 1000, "距离结束 ", new PreSellCountDownView.CountDownListener() {
                    @Override
                    public void onFinish() {
                        //一旦到时间就再次请求接口，改为终止状态
                        GoodsDetailActivity.start(model.getId(), getActivity());
                        getActivity().finish();
                    }
                });
                SDViewUtil.show(ptCountDown);
                // Restyles the reused countdown view with black text at 14 sp for this section.
                SDViewUtil.setTextViewColorResId(ptCountDown.tvHeadMsg, R.color.text_black_xx);
                SDViewUtil.setTextViewColorResId(ptCountDown.tvDay, R.color.text_black_xx);
                SDViewUtil.setTextViewColorResId(ptCountDown.tvHour, R.color.text_black_xx);
                SDViewUtil.setTextViewColorResId(ptCountDown.tvMin, R.color.text_black_xx);
                SDViewUtil.setTextViewColorResId(ptCountDown.tvSecond, R.color.text_black_xx);
                SDViewUtil.setTextSizeSp(ptCountDown.tvHeadMsg, 14);
                SDViewUtil.setTextSizeSp(ptCountDown.tvDay, 14);
                SDViewUtil.setTextSizeSp(ptCountDown.tvHour, 14);
                SDViewUtil.setTextSizeSp(ptCountDown.tvMin, 14);
                SDViewUtil.setTextSizeSp(ptCountDown.tvSecond, 14);
            } else {
                SDViewUtil.hide(ptCountDown);
            }
        } else {
            SDViewUtil.hide(ptCountDown);
        }


    }

    /**
     * Applies only to presale or group-purchase deals. Presale text wins when both flags are set.
     * A group purchase needs both pt_notes and notes to be non-empty; a presale only needs
     * presell_notes. If the check fails, the notice row is hidden.
     */
    private void initBuyNote() {
        if ("1".equals(is_pre_sell) || "1".equals(model.getIs_pt())) {

            String notes = model.getNotes();
            String strNotice;
            boolean isShow = true;

            if ("1".equals(is_pre_sell)) {
                strNotice = model.getPresell_notes();
            } else {
                strNotice = model.getPt_notes();
            }

            if ("1".equals(model.getIs_pt())) {
                if (TextUtils.isEmpty(model.getPt_notes())) {
                    isShow = false;
                }
                if (TextUtils.isEmpty(notes)) {
                    isShow = false;
                }
            } else {
                if (TextUtils.isEmpty(model.getPresell_notes())) {
                    isShow = false;
                }
            }

            if (isShow) {
                SDViewUtil.show(viewPreSellNotice);
                // The dialog and its HTML are built once here, and each tap only shows it from the
                // bottom.
                final NotificationDialog noticeDialog = new NotificationDialog(getActivity());
                noticeDialog.setHtml(CustomWebView.getFullScreenHtml(strNotice));
                viewPreSellNotice.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        noticeDialog.showBottom(true);
                    }
                });
            } else {
                SDViewUtil.hide(viewPreSellNotice);
            }
        } else {
            SDViewUtil.hide(viewPreSellNotice);
        }
    }

    /**
     * The presale label depends on presell_type being "1" or not, and the same label feeds into
     * the deposit text.
     */
    private void initPreSell() {
        if ("1".equals(is_pre_sell)) {
            SDViewUtil.show(llPreSellInfo);
            SDViewUtil.show(viewPreSellProcess);
            String formated_presell_type;
            if ("1".equals(model.getPresell_type())) {
                formated_presell_type = "定金";
            } else {
                formated_presell_type = "订金";
            }
            SDViewBinder.setTextView(tvPresellPart1, formated_presell_type);
            SpannableString price = SDNumberUtil.getFormatedPrice(75, 21, model.getF_presell_deposit_money(), formated_presell_type);
            SDViewBinder.setTextOrHide(tvDeposit, price);
            // The discount line is hidden when deposit and discount are numerically equal; for
            // example, "10" and "10.00" both parse to 10.0. Both values must parse as doubles when
            // both are present.
            if (!TextUtils.isEmpty(model.getF_presell_deposit_money()) && !TextUtils.isEmpty(model.getF_presell_discount_money()) && Double.parseDouble(model.getF_presell_deposit_money()) == Double.parseDouble(model.getF_presell_discount_money())) {
                SDViewUtil.hide(tvDiscountMoney);
            }
            // Reading visibility here means a line hidden just above is not filled again.
            if (tvDiscountMoney.getVisibility() == View.VISIBLE) {
                SpannableString discount_price = SDNumberUtil.getFormatedPrice(65, 21, model.getF_presell_discount_money(), "抵扣");
                SDViewBinder.setTextOrHide(tvDiscountMoney, discount_price);
            }
            // count_time is in seconds. When the countdown ends it posts ERefreshGoodsDetail so a
            // listener can reload the page.
            String count_time = model.getCount_time();
            if (!TextUtils.isEmpty(count_time)) {
                long time = Long.parseLong(count_time);
                pscdCountDown.setTime(time * 1000, new PreSellCountDownView.CountDownListener() {
                    @Override
                    public void onFinish() {
                        SDEventManager.post(new ERefreshGoodsDetail());
                    }
                });
            }
            // The presale rules dialog is built once with the rule HTML and shown from the bottom
            // on each tap.
            final NotificationDialog processDialog = new NotificationDialog(getActivity());
            processDialog.setHtml(CustomWebView.getFullScreenHtml(model.getPresell_rule()));
            viewPreSellProcess.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    processDialog.showBottom(true);
                }
            });
        } else {
            SDViewUtil.hide(llPreSellInfo);
            SDViewUtil.hide(viewPreSellProcess);
        }
    }


    /**
     * is_shop "1" shows the goods title block; any other non-null value shows the group-buy block;
     * null leaves both blocks as the layout set them. An empty brief hides the matching
     * description.
     */
    private void initTitleInfo() {
        if (is_shop != null) {
            if (is_shop.equals("1")) {
                SDViewUtil.show(llGoodsInfo);
                SDViewUtil.hide(llTuanInfo);
                String model_name = model.getName();
                if ("1".equals(is_pre_sell)) {
                    // The colored span covers characters 0 to 4, which is exactly the
                    // four-character presale marker in front of the name.
                    String pre_title = "【预售】" + model_name;
                    SpannableStringBuilder sb = new SpannableStringBuilder(pre_title);
                    ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(SDResourcesUtil.getColor(R.color.pink_xxx));
                    sb.setSpan(foregroundColorSpan, 0, 4, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    tvGoodsName.setText(sb);
                } else {
                    SDViewBinder.setTextView(tvGoodsName, model.getName());
                    NamePrefixModel prefix = model.getName_prefix();
                    // The null name view means setPrefix only sets the title.
                    setPrefix(tvGoodsName, null, model_name, prefix);

                }
                if (model.getBrief() != null && model.getBrief().length() > 0) {
                    SDViewBinder.setTextView(tvGoodsInstruct, model.getBrief());
                } else {
                    SDViewUtil.hide(tvGoodsInstruct);
                }
            } else {
                SDViewUtil.hide(llGoodsInfo);
                SDViewUtil.show(llTuanInfo);
                SDViewBinder.setTextView(tvTuanName, model.getName());
                if (model.getBrief() != null && model.getBrief().length() > 0) {
                    SDViewBinder.setTextView(tvTuanInstruct, model.getBrief());
                } else {
                    SDViewUtil.hide(tvTuanInstruct);
                }

            }
        }
    }

    /**
     * Member-price hint: with no stored local user and no group purchase it asks the user to log
     * in; otherwise it shows discount_name when there is one and it is not a group purchase, and
     * hides the hint in any other case.
     */
    private void initPrice_Count_Countdown() {
        String discount_name = model.getDiscount_name();
        if (LocalUserModelDao.queryModel() == null && !"1".equals(model.getIs_pt())) {
            SDViewBinder.setTextView(tvUnLogin, "登录后确认是否享有会员优惠价");
        } else {
            if (!TextUtils.isEmpty(discount_name) && !"1".equals(model.getIs_pt())) {
                SDViewBinder.setTextView(tvUnLogin, discount_name);
            } else {
                SDViewUtil.hide(tvUnLogin);
            }
        }

        String current_price;
        // Group purchases show end_price; all other deals show f_current_price.
        if ("1".equals(model.getIs_pt())) {
            current_price = model.getEnd_price();
        } else {
            current_price = model.getF_current_price();
        }
        SpannableString current_price_spannable = new SpannableString(current_price);

        // When getIntegerIndex finds a position, characters 0 through that position are drawn in a
        // larger absolute size, and the rest keeps the view's own size.
        int indexOf_ = SDNumberUtil.getIntegerIndex(current_price);
        if (indexOf_ != -1) {
            AbsoluteSizeSpan absoluteSpan = new AbsoluteSizeSpan(SDNumberUtil.compatAbsoluteSizeSpan(110, 21));
            current_price_spannable.setSpan(absoluteSpan, 0,
                    indexOf_ + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        // The original price gets a currency sign and is struck through along its whole length.
        String origin_price = "¥" + model.getF_origin_price();
        SpannableString origin_price_spannable = new SpannableString(origin_price);
        StrikethroughSpan span = new StrikethroughSpan();
        origin_price_spannable.setSpan(span, 0, origin_price_spannable.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tvCurrentPrice.setText(current_price_spannable);
        tvPrePrice.setText(origin_price_spannable);

        String buy_count = model.getBuy_count();
        // An empty or "0" sold count hides the line.
        if (!TextUtils.isEmpty(buy_count) && !buy_count.equals("0")) {
            SDViewUtil.show(tvSoldCount);
            SDViewBinder.setTextView(tvSoldCount, "已售" + buy_count);
        } else {
            SDViewUtil.hide(tvSoldCount);
        }

        setCountdown();
    }

    /**
     * Only for deals that are neither presale nor group purchase, and only when both times are
     * present. Both must parse as numeric seconds; for example, end 1000 and now 400 give 600 s,
     * which becomes 600000 ms. A zero or negative difference leaves the button as the layout had
     * it.
     */
    private void setCountdown() {
        String ent_time = model.getEnd_time();
        String now_time = model.getNow_time();
        if (!TextUtils.isEmpty(ent_time) && !TextUtils.isEmpty(now_time) &&
                !"1".equals(is_pre_sell) && !"1".equals(model.getIs_pt())) {
            long countdown = Long.parseLong(ent_time) - Long.parseLong(now_time);
            if (countdown > 0) {
                SDViewUtil.show(btn_countdown);
                btn_countdown.setTime(countdown * 1000);
            }
        }
    }

    /**
     * The whole section is hidden for an empty or null list and for presale deals. Otherwise the
     * first deal fills the fixed card and any others go into a collapsible grid.
     */
    private void initOtherHotTuan() {
        List<DealDetailActModel.OtherLocationDealBean> other_location_deal = model.getOther_location_deal();
        if ((other_location_deal == null || other_location_deal.size() <= 0) || "1".equals(is_pre_sell)) {
            SDViewUtil.hide(viewUpOnRlOtherHotTuan);
            SDViewUtil.hide(viewHotTuan2);
            SDViewUtil.hide(rlOtherHotTuan1);
            SDViewUtil.hide(llOtherHotTuan3);
            return;
        }
        final DealDetailActModel.OtherLocationDealBean firstItem = other_location_deal.get(0);
        String group_icon = firstItem.getIcon();
        String group_des = firstItem.getName();
        String origin_price;
        // Adds ".00" only when there is no decimal point. For example, "58" becomes "¥58.00",
        // while "58.5" stays "¥58.5".
        if (firstItem.getOrigin_price().contains(".")) {
            origin_price = "¥" + firstItem.getOrigin_price();
        } else {
            origin_price = "¥" + firstItem.getOrigin_price() + ".00";
        }
        SpannableString origin_price_spannable = new SpannableString(origin_price);
        StrikethroughSpan span = new StrikethroughSpan();
        origin_price_spannable.setSpan(span, 0, origin_price_spannable.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tvHotTuanOriPrice.setText(origin_price_spannable);
        SpannableString other_price_spannable = SDNumberUtil.getFormatedPrice(SDNumberUtil.compatAbsoluteSizeSpan(40, 21), firstItem.getCurrent_price());
        tvHotTuanPrice.setText(other_price_spannable);
        String sold_count = firstItem.getBuy_count();
        GlideUtil.load(group_icon).centerCrop().override(80,80).into(ivHotTuanGroup);
        SDViewBinder.setTextView(tvHotTuanDes, group_des);
        if (!TextUtils.isEmpty(sold_count) && !sold_count.equals("0")) {
            SDViewUtil.show(tvHotTuanSold);
            SDViewBinder.setTextView(tvHotTuanSold, "已售" + sold_count);
        } else {
            SDViewUtil.hide(tvHotTuanSold);
        }
        viewHotTuan2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                GoodsDetailActivity.start(firstItem.getId(), getActivity());
            }
        });
        // The remaining deals start collapsed. With 4 deals the toggle reads "查看剩余3个团购"; each tap
        // switches between showing the grid with "收起" and hiding it with the count again, and
        // flips the arrow.
        if (other_location_deal.size() > 1) {
            final List<DealDetailActModel.OtherLocationDealBean> otherList = other_location_deal.subList(1, other_location_deal.size());
            DealHotTuanAdapter adapter = new DealHotTuanAdapter(otherList, getActivity());
            gridOtherHotTuan.setColNumber(1);
            gridOtherHotTuan.setAdapter(adapter);
            SDViewUtil.hide(gridOtherHotTuan);
            SDViewBinder.setTextView(tvClick, "查看剩余" + otherList.size() + "个团购");
            SDViewUtil.setImageViewImageDrawableRes(ivHotTuanArrow1, R.drawable.ic_arrow_down);
            rlHotTuanClick.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (gridOtherHotTuan.getVisibility() == View.VISIBLE) {
                        SDViewUtil.hide(gridOtherHotTuan);
                        SDViewBinder.setTextView(tvClick, "查看剩余" + otherList.size() + "个团购");
                        SDViewUtil.setImageViewImageDrawableRes(ivHotTuanArrow1, R.drawable.ic_arrow_down);
                    } else {
                        SDViewUtil.show(gridOtherHotTuan);
                        SDViewBinder.setTextView(tvClick, "收起");
                        SDViewUtil.setImageViewImageDrawableRes(ivHotTuanArrow1, R.drawable.ic_arrow_up_gray);
                    }
                }
            });
        } else {
            // INVISIBLE keeps the arrow's space in the layout, while the toggle row is removed.
            ivHotTuanArrow.setVisibility(View.INVISIBLE);
            SDViewUtil.hide(llOtherHotTuan3);
        }
    }

    /**
     * 商品图文详情
     */
    private void initDealInfo() {
        // Description HTML that fails isValidHtml shows a 320 dp placeholder. Valid HTML is
        // wrapped as a full-screen page and loaded with image taps and the app's JavaScript
        // handler turned on.
        String description = model.getDescription();
        if (!SDOtherUtil.isValidHtml(description)) {
            llNoContent.getLayoutParams().height = SDViewUtil.dp2px(320);
            SDViewUtil.show(llNoContent);
            SDViewBinder.setTextView(tvEmptyContent, "暂无详情");


        } else {
            SDViewUtil.hide(llNoContent);
            String tml = CustomWebView.getFullScreenHtml(description);
            cwvGoodsDetail.setEnableImageClick(true);
            cwvGoodsDetail.addJavascriptInterface(new AppJsHandler(getActivity()));
            cwvGoodsDetail.loadData(tml);
        }

    }

    /**
     * Hidden for presale deals or when there is no related data or goods list.
     */
    private void initCombination() {
        if (model.getRelate_data() == null  || "1".equals(is_pre_sell)) {
            SDViewUtil.hide(viewUpOnRlCombination);
            SDViewUtil.hide(llCombination);
            return;
        }
        List<DealDetailActModel.RelateDataBean.GoodsListBean> goodsList = model.getRelate_data().getGoodsList();
        if (goodsList == null || goodsList.size() <= 0) {
            SDViewUtil.hide(viewUpOnRlCombination);
            SDViewUtil.hide(llCombination);
            return;
        }
        List<DealDetailActModel.RelateDataBean.GoodsListBean> list;
        // At most the first three goods are shown, in a three-column row. Tapping the header opens
        // the full combination page for this deal.
        if (goodsList.size() > 3) {
            list = goodsList.subList(0, 3);
        } else {
            list = goodsList;
        }
        CombinationAdapter adapter = new CombinationAdapter(list, getActivity());
        gridLlCombination.setColNumber(3);
        gridLlCombination.setAdapter(adapter);
        rlCombination.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                BestCombinationActivity.start(getActivity(), model.getId());
            }
        });

    }

    /**
     * Uses only the first supplier location. store_detail_id is set before the check, so it is
     * updated even when the location list is empty.
     */
    private void initShopInfo() {
        store_detail_id = model.getLocation_id();
        List<DealDetailActModel.SupplierLocationListBean> supplier_location_list = model.getSupplier_location_list();
        if (supplier_location_list != null && supplier_location_list.size() > 0) {
            final DealDetailActModel.SupplierLocationListBean item = model.getSupplier_location_list().get(0);
            SDViewBinder.setTextView(tvShopName, model.getSupplier_name().trim());
            SDViewBinder.setTextView(tvPosition, item.getAddress().trim());
            String tel = item.getTel();
            String xPoint = item.getXpoint();
            String yPoint = item.getYpoint();
            // Empty coordinates become "0" before parsing, so navigation gets 0.0 instead of a
            // parse error. Non-numeric text would still throw.
            xPoint = TextUtils.isEmpty(xPoint) ? "0" : xPoint;
            yPoint = TextUtils.isEmpty(yPoint) ? "0" : yPoint;
            double xpt = Double.parseDouble(xPoint);
            double ypt = Double.parseDouble(yPoint);
            final String address = item.getAddress();
            // Distance from the current location is read from the raw point strings. A zero or
            // negative result hides the distance text.
            double distanceFromMyLocation = BaiduMapManager.getInstance().getDistanceFromMyLocation(item.getYpoint(), item.getXpoint());
            if (distanceFromMyLocation <= 0) {
                SDViewUtil.hide(tvFar);
            } else {
                SDViewUtil.show(tvFar);
                SDViewBinder.setTextView(tvFar, SDDistanceUtil.getKmDistanceString(distanceFromMyLocation));
            }
            final double finalXpt = xpt;
            final double finalYpt = ypt;
            final String finalTel = tel;
            // One listener serves four views and branches on the view id. The address, position
            // and shop-name views all start navigation to this point; the phone icon opens the
            // dialer with the number filled in, without placing the call.
            OnClickListener listener = new OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (v.getId()) {
                        case R.id.iv_address:
                        case R.id.tv_position:
                            LocationUtil.getInstance().navigation(getActivity(), finalYpt, finalXpt, 18, address);
                            break;
                        case R.id.tv_shop_name:
                            LocationUtil.getInstance().navigation(getActivity(), finalYpt, finalXpt, 18, address);
                            break;
                        case R.id.iv_tel:
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + finalTel));
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            getActivity().startActivity(intent);
                            break;

                        default:
                            break;
                    }
                }
            };

            tvPosition.setOnClickListener(listener);
            ivAddress.setOnClickListener(listener);
            ivTel.setOnClickListener(listener);
            tvShopName.setOnClickListener(listener);


        } else {
            SDViewUtil.hide(viewUpOnRlShopInfo);
            SDViewUtil.hide(rlShopInfo1);
            SDViewUtil.hide(rlShopInfo2);
        }

    }

    /**
     * Hidden when the package HTML fails isValidHtml; otherwise loaded like the description, with
     * image taps and the JavaScript handler.
     */
    private void initPackageContent() {
        String set_meal = model.getSet_meal();
        if (!SDOtherUtil.isValidHtml(set_meal)) {
            SDViewUtil.hide(viewUpOnLlPackageContent);
            SDViewUtil.hide(llPackageContent);
            return;
        }
        String tml = CustomWebView.getFullScreenHtml(set_meal);
        cwvPackageContent.setEnableImageClick(true);
        cwvPackageContent.loadData(tml);
        cwvPackageContent.addJavascriptInterface(new AppJsHandler(getActivity()));
    }

    /**
     * The branches row is hidden for an empty count, "0" or "1". For example, "5" gives
     * "查看全部5家分店", and a tap opens the store list for this deal.
     */
    private void initSupplierCount() {
        String supplier_location_count = model.getSupplier_location_count();
        if (TextUtils.isEmpty(supplier_location_count) || supplier_location_count.equals("0") || supplier_location_count.equals("1")) {
            SDViewUtil.hide(rlBranches);
        } else {
            SDViewBinder.setTextView(tvBranchCount, "查看全部" + supplier_location_count + "家分店");
            rlBranches.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    AllStoresActivity.start(getActivity(), model.getId());
                }
            });
        }
    }

    /**
     * The parameter shadows the field, so this.model below means the deal model while model means
     * the comment model. At most two comments are shown; more than two also show the divider and
     * the view-all row.
     */
    private void initCommentList(DealCommentModel model) {
        List<DealCommentModel.DPBean> dealCommentList = model.getList();
        if (model == null || dealCommentList == null || dealCommentList.size() <= 0) {
            SDViewUtil.hide(viewUpOnCommentsContainer);
            SDViewUtil.hide(llCommentsContainer);
            return;
        } else {
            // Both the view-all row and the comment header post a tab switch: tab 1 when the deal
            // model's fromType is "2", tab 2 otherwise.
            View.OnClickListener listener = new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ChildDealView.this.model.getFromType().equals("2")) {
                        SDEventManager.post(new EDealSelectTab(2));
                    } else {
                        SDEventManager.post(new EDealSelectTab(1));
                    }
                }
            };
            SDViewBinder.setTextView(tvCommentCount, "(" + model.getDp_count() + ")");
            if (dealCommentList.size() > 2) {
                SDViewUtil.show(viewDivider8dp);
                SDViewUtil.show(rlAllComments);
                dealCommentList = dealCommentList.subList(0, 2);
                rlAllComments.setOnClickListener(listener);
            } else {
                SDViewUtil.hide(viewDivider8dp);
                SDViewUtil.hide(rlAllComments);
            }
            // The rating defaults to 0 when avg_point is empty. Otherwise avg_point must parse as
            // a float.
            float f = 0;
            if (!TextUtils.isEmpty(this.model.getAvg_point())) {
                f = Float.parseFloat(this.model.getAvg_point());
            }
            SDViewBinder.setTextView(tvScore, this.model.getAvg_point());

            mrbRate.setRating(f);

            DealCommentAdapter adapter = new DealCommentAdapter(dealCommentList, getActivity(), false);
            gridLlCommentList.setColNumber(1);
            gridLlCommentList.setAdapter(adapter);
            rlComment.setOnClickListener(listener);
        }
    }


    /**
     * The double cast through a raw Class lets the concrete adapter class pass where
     * Class<SDSimpleAdapter> is expected. Hidden for presale deals or when there are no
     * promotions.
     */
    private void initRebate() {
        List<DealDetailActModel.PromotesListBean> promotes_list = model.getPromotes_list();
        if (promotes_list != null && promotes_list.size() > 0 && !"1".equals(is_pre_sell)) {
            elvRebate.setData(getActivity(), promotes_list, 1, (Class<SDSimpleAdapter>) (Class) RebateListAdapter.class);
        } else {
            SDViewUtil.hide(elvRebate);
        }
    }

    /**
     * Hidden when the notes HTML fails isValidHtml and for presale or group-purchase deals; those
     * deal types show their notes through the notice dialog in initBuyNote instead.
     */
    private void initConsumeTip() {
        String notes = model.getNotes();
        if (!SDOtherUtil.isValidHtml(notes) || "1".equals(is_pre_sell) || "1".equals(model.getIs_pt())) {
            SDViewUtil.hide(viewUpOnLlConsumeTip);
            SDViewUtil.hide(llConsumeTip);
            return;
        }
        String tml = CustomWebView.getFullScreenHtml(notes);
        cwvInfo.setEnableImageClick(true);
        cwvInfo.addJavascriptInterface(new AppJsHandler(getActivity()));
        cwvInfo.loadData(tml);
    }

    /**
     * Hidden when there are no tags; otherwise passed to the expandable list with TagListAdapter.
     */
    private void initTags() {
        List<DealDetailActModel.DealTagsBean> deal_tags = model.getDeal_tags();
        if (deal_tags != null && deal_tags.size() > 0) {
            elvTags.setData(getActivity(), deal_tags, 3, (Class<SDSimpleAdapter>) (Class) TagListAdapter.class);
        } else {
            SDViewUtil.hide(elvTags);
        }
    }

    /**
     * 初始化规格模型集合
     */
    private void initSpecs() {
        // The prompt lists every spec name with a trailing space. For specs named A and B it reads
        // "请选择 A B ". That exact string is stored so it can be shown again when a selection is
        // cleared.
        List<DealDetailActModel.DealAttrBean> deal_attr = model.getDeal_attr();
        if (deal_attr != null && deal_attr.size() > 0) {
            SDViewUtil.show(rlSpecs);

            StringBuilder sb = new StringBuilder("请选择 ");
            for (int i = 0; i < deal_attr.size(); i++) {
                sb.append(deal_attr.get(i).getName()).append(" ");
            }
            unSelectedAllSpecs = sb.toString();
            SDViewBinder.setTextView(tvSpec, sb);
            rlSpecs.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (specDialog == null) {
                        specDialog = new ShowSpecDialog(getActivity(), model);
                    }
                    // The row always shows the dialog in select-specs style. For group purchases
                    // the style is then switched to group buy-now and the group price refreshed,
                    // after the dialog is already showing.
                    if (specDialog.getDialogStyle() != ShowSpecDialog.DialogStyle.DEAL_SELECT_SPECS) {
                        specDialog.setDialogStyle(ShowSpecDialog.DialogStyle.DEAL_SELECT_SPECS);
                    }
                    specDialog.showBottom(true);
                    if ("1".equals(model.getIs_pt())) {
                        specDialog.setDialogStyle(ShowSpecDialog.DialogStyle.DEAL_PT_BUY_NOW);
                        specDialog.updatePtPrice();
                    }
                }
            });
        } else {
            SDViewUtil.hide(viewUpOnRlSpecs);
            SDViewUtil.hide(rlSpecs);
        }
    }

    /**
     * Shown only with at least one recommendation, in two columns. The header reads as a group-buy
     * label when is_shop is "0" and as a goods label otherwise.
     */
    private void initSuggest(List<DealSuggestModel.RecommendDataBean> recommend_data) {
        if (recommend_data != null && recommend_data.size() > 0) {
            SDViewUtil.show(llSuggestHeader);
            SDViewUtil.show(gridSuggestList);
            if ("0".equals(is_shop)) {
                dcbSuggest.setText("推荐团购");
            } else {
                dcbSuggest.setText("推荐商品");
            }
            StringBuilder sb = new StringBuilder("请选择 ");
            DealSuggestAdapter adapter = new DealSuggestAdapter(recommend_data, getActivity());
            gridSuggestList.setColNumber(2);
            gridSuggestList.setAdapter(adapter);
        } else {
            SDViewUtil.hide(llSuggestHeader);
            SDViewUtil.hide(gridSuggestList);
        }
    }

    /**
     * 被选中规格的商品信息
     *
     * @param event
     */
    public void onEventMainThread(EFormatedSelectSpec event) {
        // Shows the chosen spec text, or the full prompt built by initSpecs when nothing is
        // selected.
        if (event.isHasSelected()) {
            SDViewBinder.setTextView(tvSpec, event.getSelectSpec());
        } else {
            SDViewBinder.setTextView(tvSpec, unSelectedAllSpecs);
        }
    }

    public void onEventMainThread(EDealCartDialogEvent event) {
        // A group purchase or presale deal with no stock JSON has no specs to pick, so it skips
        // the dialog and goes straight to the cart request. Every other case opens the shared
        // dialog in the event's style, refreshing the group price for group purchases.
        boolean shouldSpellGroup = "1".equals(model.getIs_pt()) && TextUtils.isEmpty(model.getDeal_attr_stock_json());
        boolean shouldPreSell = "1".equals(is_pre_sell) && TextUtils.isEmpty(model.getDeal_attr_stock_json());
        //加入购物车、立即购要在弹在弹出的时候判断 stock deal_attr
        if (!shouldSpellGroup && !shouldPreSell) {
            if (specDialog == null) {
                specDialog = new ShowSpecDialog(getActivity(), model);
            }
            ShowSpecDialog.DialogStyle dialogType = event.getDialogType();
            // The dialog is shown before its style is set, so the style change applies to a dialog
            // that is already visible.
            specDialog.showBottom(true);
            specDialog.setDialogStyle(dialogType);
            if ("1".equals(model.getIs_pt())) {
                specDialog.updatePtPrice();
            }
        } else {
            jump2OrderConfirm(event.getDialogType());
        }

    }

    /**
     * Opens the store detail page only when initShopInfo found a location id.
     */
    public void onEventMainThread(EJump2StoreDetail event) {
        if (!TextUtils.isEmpty(store_detail_id)) {
            Intent intent = new Intent(getActivity(), StoreDetailActivity.class);
            intent.putExtra("extra_data_id", store_detail_id);
            getActivity().startActivity(intent);
        }
    }

    /**
     * Ignores events with no comment model.
     */
    public void onEventMainThread(EInitComment event) {
        if (event.getDealCommentModel() != null) {
            initCommentList(event.getDealCommentModel());
        }
    }

    /**
     * Needs both the suggest model and its recommendation list to be non-null; an empty list still
     * reaches initSuggest, which hides the section.
     */
    public void onEventMainThread(EInitSuggest event) {
        if (event.getDealSuggestModel() != null && event.getDealSuggestModel().getRecommend_data() != null) {
            List<DealSuggestModel.RecommendDataBean> recommend_data = event.getDealSuggestModel().getRecommend_data();
            initSuggest(recommend_data);
        }
    }

    /**
     * For each group row, finds that row's countdown in the adapter's item view by id and stops
     * it. This expects one item view per entry in pt_other_group.
     */
    private void destroyOtherTime() {
        if (otherPtAdapter != null && pt_other_group != null && pt_other_group.size() > 0) {
            for (int i = 0, length = pt_other_group.size(); i < length; i++) {
                PreSellCountDownView tcb = (PreSellCountDownView) otherPtAdapter.getItemView(i).findViewById(R.id.tcb_countdown);
                tcb.stopTickWork();
            }
        }
    }


    /**
     * 滚动到固定位置Y值, 商品详情位置
     *
     * @param event
     */
    public void onEventMainThread(EDealJump2GoodsDetail event) {
        // Scrolls either to the top or to the computed offset of the goods detail block.
        if (event.isShouldScrollToTop()) {
            scrollContainer.smoothScrollTo(0, 0);
        } else {
            float dy = computeGoodsDetailY();
            scrollContainer.smoothScrollTo(0, (int) dy);
        }
    }

    /**
     * Cached sum of section heights. Zero means not yet computed, so if the views had not been
     * laid out the first time, the sum is 0 and is computed again on the next call.
     */
    float fixedY;

    private float computeGoodsDetailY() {
        if (0 == fixedY) {
            // Adds the heights of every section above the detail block plus 3 px. Presale deals
            // add their presale blocks and group purchases add the other-groups list.
            fixedY = viewUpOnRlShopInfo.getHeight() + 3 + viewUpOnRlSpecs.getHeight() +
                    viewUpOnLlPackageContent.getHeight() + viewUpOnRlCombination.getHeight() + viewUpOnRlGoodsDetail.getHeight()
                    + viewUpOnLlConsumeTip.getHeight() + llGoodsHeader.getHeight() +
                    rlPriceCount.getHeight() + rlShopInfo1.getHeight() + rlBranches.getHeight() + rlShopInfo2.getHeight() +
                    rlSpecs.getHeight() + llCombination.getHeight();

            if ("1".equals(is_pre_sell)) {
                fixedY += llPreSellInfo.getHeight() +
                        viewPreSellNotice.getHeight() + viewPreSellProcess.getHeight();
            } else if ("1".equals(model.getIs_pt())) {
                fixedY += llOtherPt.getHeight() + mViewUpOnLlOtherPt.getHeight();
            }
        }
        // These four sections are measured on every call and added to the cached part. Only fixedY
        // is kept between calls.
        float variableY = elvRebate.getHeight() + elvTags.getHeight() + llPackageContent.getHeight() + llConsumeTip.getHeight();
        return fixedY + variableY;
    }

    /**
     * With a non-empty prefix name the title becomes the bracketed prefix plus the name, for
     * example "【X】Y" with characters 0 to 3 colored. The color comes from the prefix and falls
     * back to the main color when parsing throws. Without a prefix, the name is shown or the title
     * view hidden.
     */
    private void setPrefix(TextView titleTv, TextView nameTv, String name, NamePrefixModel prefix) {
        if (prefix != null) {
            String prefixName = prefix.getName();
            if (!TextUtils.isEmpty(prefixName)) {
                String fragment1 = "【" + prefix.getName() + "】";
                String fragment2 = name;
                String title = fragment1 + fragment2;
                SpannableStringBuilder sb = new SpannableStringBuilder(title);
                int mainColor = SDResourcesUtil.getColor(R.color.main_color);
                try {
                    mainColor = Color.parseColor(prefix.getColor());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ForegroundColorSpan fcs = new ForegroundColorSpan(mainColor);
                sb.setSpan(fcs, 0, fragment1.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

                if (titleTv != null) {
                    titleTv.setText(sb);
                }

                // A null name view ends here. Otherwise it shows only the bracketed prefix when
                // is_shadow is "1", and is hidden in any other case.
                if (nameTv == null) {
                    return;
                }

                if ("1".equals(prefix.getIs_shadow())) {
                    SDViewUtil.show(nameTv);
                    SDViewBinder.setTextView(nameTv, fragment1);
                    return;
                } else {
                    SDViewUtil.hide(nameTv);
                    return;
                }

            }
        }
        SDViewBinder.setTextOrHide(titleTv, name);
    }

    /**
     * Returns the detector's result when one is set; returning false otherwise leaves the event to
     * other handlers.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (mGestureDetector != null) {
            return mGestureDetector.onTouchEvent(event);
        }
        return false;
    }

}
