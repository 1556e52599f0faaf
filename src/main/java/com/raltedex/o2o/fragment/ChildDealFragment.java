/*
 * Renders a deal or goods detail screen from a serialized DealDetailActModel passed in the
 * fragment arguments. onStart calls initData, which reads the model and runs a fixed sequence of
 * init methods; each one shows or hides its section based on string flags such as is_shop,
 * is_presell and is_pt, where only the value "1" counts as set. The onEventMainThread overloads
 * handle later input: comments and suggestions, spec selections, cart dialog requests, store jumps
 * and scroll requests. A single spec dialog is created lazily and shared by the spec row, the
 * group-buy button and cart events. onStop stops the countdown timers and dismisses that dialog.
 * onDestroyView stops banner playback and then releases the ButterKnife bindings.
 */
package com.raltedex.o2o.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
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
import com.raltedex.library.webview.CustomWebView;
import com.raltedex.o2o.R;
import com.raltedex.o2o.activity.AllStoresActivity;
import com.raltedex.o2o.activity.BaseActivity;
import com.raltedex.o2o.activity.BestCombinationActivity;
import com.raltedex.o2o.activity.GoodsDetailActivity;
import com.raltedex.o2o.activity.ShopCartActivity;
import com.raltedex.o2o.activity.StoreDetailActivity;
import com.raltedex.o2o.adapter.DealHotTuanAdapter;
import com.raltedex.o2o.adapter.OtherPtAdapter;
import com.raltedex.o2o.adapter.child_deal.CombinationAdapter;
import com.raltedex.o2o.adapter.child_deal.DealCommentAdapter;
import com.raltedex.o2o.adapter.child_deal.DealSlidingImgAdapter;
import com.raltedex.o2o.adapter.child_deal.DealSuggestAdapter;
import com.raltedex.o2o.adapter.child_deal.RebateListAdapter;
import com.raltedex.o2o.adapter.child_deal.TagListAdapter;
import com.raltedex.o2o.appview.ExpandableListView;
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

/**
 * Holds the model and the lazily built dialogs across lifecycle calls. Because onStart runs
 * initData again on every start, each init method must work when it is repeated on the same views.
 */
public class ChildDealFragment extends BaseFragment {

    /**
     * Decoded share link for the QR dialog. It stays empty when the model's link is null or empty,
     * or fails to decode, because toURLDecoded returns an empty string in those cases.
     */
    private String json_url = "";
    @BindView(R.id.spv_content)
    SDSlidingPlayView spv_content;
    @BindView(R.id.rl_price_count)
    RelativeLayout rlPriceCount;
    @BindView(R.id.tv_current_price)
    TextView tvCurrentPrice;
    @BindView(R.id.tv_pre_price)
    TextView tvPrePrice;
    @BindView(R.id.tv_sold_count)
    TextView tvSoldCount;
    @BindView(R.id.ll_goods_info)
    LinearLayout llGoodsInfo;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_goods_instruct)
    TextView tvGoodsInstruct;
    @BindView(R.id.ll_tuan_info)
    LinearLayout llTuanInfo;
    @BindView(R.id.tv_tuan_name)
    TextView tvTuanName;
    @BindView(R.id.tv_tuan_instruct)
    TextView tvTuanInstruct;
    @BindView(R.id.ll_goods_header)
    LinearLayout llGoodsHeader;
    @BindView(R.id.view_up_on_rl_other_hot_tuan)
    View viewUpOnRlOtherHotTuan;
    @BindView(R.id.rl_other_hot_tuan)
    RelativeLayout rlOtherHotTuan1;
    @BindView(R.id.rl_hot_tuan_click)
    RelativeLayout rlHotTuanClick;
    @BindView(R.id.tv_click)
    TextView tvClick;
    @BindView(R.id.iv_hot_tuan_arrow1)
    ImageView ivHotTuanArrow1;
    @BindView(R.id.view_hot_tuan2)
    LinearLayout viewHotTuan2;
    @BindView(R.id.grid_other_hot_tuan)
    SDGridLinearLayout gridOtherHotTuan;
    @BindView(R.id.tv_empty_content)
    TextView tvEmptyContent;
    @BindView(R.id.ll_no_content)
    LinearLayout llNoContent;
    @BindView(R.id.cwv_goods_detail)
    CustomWebView cwvGoodsDetail;
    @BindView(R.id.view_up_on_rl_goods_detail)
    View viewUpOnRlGoodsDetail;
    @BindView(R.id.ll_other_hot_tuan3)
    LinearLayout llOtherHotTuan3;
    @BindView(R.id.fl_goods_detail)
    FrameLayout flGoodsDetail;
    @BindView(R.id.iv_group)
    ImageView ivHotTuanGroup;
    @BindView(R.id.tv_des)
    TextView tvHotTuanDes;
    @BindView(R.id.tv_price)
    TextView tvHotTuanPrice;
    @BindView(R.id.tv_sold)
    TextView tvHotTuanSold;
    @BindView(R.id.tv_ori_price)
    TextView tvHotTuanOriPrice;
    @BindView(R.id.iv_hot_tuan_arrow)
    ImageView ivHotTuanArrow;
    @BindView(R.id.iv_arrow)
    ImageView ivArrow;
    @BindView(R.id.grid_ll_combination)
    SDGridLinearLayout gridLlCombination;
    @BindView(R.id.rl_combination)
    RelativeLayout rlCombination;
    @BindView(R.id.tv_combination)
    TextView tvCombination;
    @BindView(R.id.ll_combination)
    LinearLayout llCombination;
    @BindView(R.id.view_up_on_rl_combination)
    View viewUpOnRlCombination;
    @BindView(R.id.ll_suggest_header)
    LinearLayout llSuggestHeader;
    @BindView(R.id.dcb_suggest)
    DrawableCenterButton dcbSuggest;
    @BindView(R.id.grid_suggest_list)
    SDGridLinearLayout gridSuggestList;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.tv_position)
    TextView tvPosition;
    @BindView(R.id.rl_shop_info_1)
    RelativeLayout rlShopInfo1;
    @BindView(R.id.rl_shop_info_2)
    RelativeLayout rlShopInfo2;
    @BindView(R.id.rl_branches)
    RelativeLayout rlBranches;
    @BindView(R.id.view_up_on_rl_shop_info)
    View viewUpOnRlShopInfo;
    @BindView(R.id.tv_far)
    TextView tvFar;
    @BindView(R.id.tv_branch_count)
    TextView tvBranchCount;
    @BindView(R.id.iv_tel)
    ImageView ivTel;
    @BindView(R.id.ll_package_content)
    LinearLayout llPackageContent;
    @BindView(R.id.cwv_package_content)
    CustomWebView cwvPackageContent;
    @BindView(R.id.view_up_on_ll_package_content)
    View viewUpOnLlPackageContent;
    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.tv_no_comment)
    TextView tvNoComment;
    @BindView(R.id.tv_comment_count)
    TextView tvCommentCount;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.mrb_rate)
    MaterialRatingBar mrbRate;
    @BindView(R.id.view_divider_1px)
    View viewDivider1px;
    @BindView(R.id.grid_ll_comment_list)
    SDGridLinearLayout gridLlCommentList;
    @BindView(R.id.rl_comment)
    RelativeLayout rlComment;
    @BindView(R.id.view_divider_8dp)
    View viewDivider8dp;
    @BindView(R.id.rl_all_comments)
    RelativeLayout rlAllComments;
    @BindView(R.id.view_up_on_comments_container)
    View viewUpOnCommentsContainer;
    @BindView(R.id.comments_container)
    LinearLayout llCommentsContainer;
    @BindView(R.id.elv_rebate)
    ExpandableListView elvRebate;
    @BindView(R.id.cwv_info)
    CustomWebView cwvInfo;
    @BindView(R.id.ll_consume_tip)
    LinearLayout llConsumeTip;
    @BindView(R.id.view_up_on_ll_consume_tip)
    View viewUpOnLlConsumeTip;
    @BindView(R.id.elv_tags)
    ExpandableListView elvTags;
    @BindView(R.id.ll_pre_sell_info)
    LinearLayout llPreSellInfo;
    @BindView(R.id.btn_pt)
    Button btn_pt;
    @BindView(R.id.pscd_count_down)
    PreSellCountDownView pscdCountDown;
    @BindView(R.id.tv_presell_part1)
    TextView tvPresellPart1;
    @BindView(R.id.tv_deposit)
    TextView tvDeposit;
    @BindView(R.id.tv_discount_money)
    TextView tvDiscountMoney;
    @BindView(R.id.view_pre_sell_process)
    RelativeLayout viewPreSellProcess;
    @BindView(R.id.view_pre_sell_notice)
    LinearLayout viewPreSellNotice;
    @BindView(R.id.rl_specs)
    RelativeLayout rlSpecs;
    @BindView(R.id.tv_spec)
    TextView tvSpec;
    @BindView(R.id.view_up_on_rl_specs)
    View viewUpOnRlSpecs;
    @BindView(R.id.scroll_container)
    ScrollView scrollContainer;
    @BindView(R.id.fl_join_wb)
    RelativeLayout flJoinWb;
    @BindView(R.id.tv_join_wb)
    TextView tvJoinWb;
    @BindView(R.id.rl_origin)
    RelativeLayout rl_origin;
    @BindView(R.id.tv_origin)
    TextView tv_origin;
    @BindView(R.id.tv_origin_title)
    TextView tv_origin_title;
    @BindView(R.id.btn_countdown)
    TuanCountdownButton btn_countdown;
    @BindView(R.id.tv_wb_price)
    TextView tvWbPrice;
    @BindView(R.id.ll_other_pt)
    LinearLayout llOtherPt;
    @BindView(R.id.list_other_pt)
    SDGridLinearLayout listOtherPt;
    @BindView(R.id.pt_count_down)
    PreSellCountDownView ptCountDown;
    @BindView(R.id.tv_un_login)
    TextView tvUnLogin;
    @BindView(R.id.ll_page_view)
    LinearLayout ll_page_view;
    @BindView(R.id.tv_page_current)
    TextView tv_page_current;
    @BindView(R.id.tv_page_total)
    TextView tv_page_total;
    @BindView(R.id.rl_other_pt_empty)
    RelativeLayout rlOtherPtEmptey;
    @BindView(R.id.view_up_on_ll_other_pt)
    View mViewUpOnLlOtherPt;
    @BindView(R.id.iv_qrcode)
    ImageView iv_qrcode;
    private DealSlidingImgAdapter adapter;
    private DealDetailActModel model;
    private String is_shop;
    private String is_pre_sell;
    private OtherPtAdapter otherPtAdapter;
    /**
     * Built on first need and reused by the spec row, the group-buy button and cart events. Each
     * caller sets its style before or after showing it, and onStop dismisses it.
     */
    private ShowSpecDialog specDialog;
    private String store_detail_id;
    /**
     * Placeholder prompt that lists every spec name. initSpecs builds it, and it is restored when
     * a spec event reports that nothing is selected.
     */
    private String unSelectedAllSpecs;
    private ShowShareQrcodeDialog shareQrcodeDialog;
    /**
     * Kept so that destroyOtherTime knows how many group rows have countdowns to stop.
     */
    private List<DealDetailActModel.PtOtherGroupBean> pt_other_group;
    /**
     * Records which banner view already has the page listener, so repeated initData runs don't
     * stack duplicate listeners on the same view.
     */
    private SDSlidingPlayView pageListenerOwner;
    Unbinder unbinder;

    @Override
    protected int onCreateContentView() {
        return R.layout.frag_child_deal;
    }

    /**
     * Fills every section from the argument model and binds nothing when the model is absent.
     * is_shop and is_pre_sell are cached first because several init methods read those fields
     * instead of the model.
     */
    public void initData() {
        getIntentData();
        if (model == null)
            return;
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
        initSuYuan();
    }

    private void initSuYuan() {
        // The origin row appears only when the flag is exactly 1. The rounded background is
        // prepared before the null check, so a flagged deal with no origin data shows the row
        // without any text or colors set here.
        if (model.getIs_origin() != 1) {
            rl_origin.setVisibility(View.GONE);
            return;
        }
        rl_origin.setVisibility(View.VISIBLE);
        SDDrawable drawable = new SDDrawable();
        drawable.corner(SDViewUtil.dp2px(3), SDViewUtil.dp2px(3), SDViewUtil.dp2px(3), SDViewUtil.dp2px(3));

        OriginModel originModel = model.getOrigin();
        if (originModel == null)
            return;

        String text_color = originModel.getText_color();
        String background_color = originModel.getBackground_color();
        String origin_sign = originModel.getOrigin_sign();
        final String origin_state = originModel.getOrigin_state();
        final String origin_title = originModel.getOrigin_title();

        // Empty server values fall back to fixed defaults. parseColor also receives the same
        // defaults as its second argument.
        if (TextUtils.isEmpty(text_color))
            text_color = "#87CEEB";
        if (TextUtils.isEmpty(background_color))
            background_color = "#FF2244";
        if (TextUtils.isEmpty(origin_sign))
            origin_sign = "溯源认证";

        int color = SDResourcesUtil.parseColor(background_color, "#FF2244");
        drawable.color(color);
        SDViewUtil.setBackgroundDrawable(tv_origin, drawable);
        SDViewBinder.setTextView(tv_origin, origin_sign);
        SDViewBinder.setTextOrHide(tv_origin_title, origin_state);
        tv_origin.setTextColor(SDResourcesUtil.parseColor(text_color, "#87CEEB"));

        // origin_state labels the row. origin_title goes, together with the deal id, to the web
        // dialog that opens on tap.
        tv_origin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OriginWebDialog dialog = new OriginWebDialog(getActivity(), model.getId());
                dialog.setContent(origin_title);
                dialog.show();
            }
        });
    }

    private void getIntentData() {
        // Requires arguments that carry the serialized model under this key. A missing key leaves
        // model null, and initData then stops.
        model = (DealDetailActModel) getArguments().getSerializable("extra_data_model");
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initSlidingPlayView() {
        spv_content.setMode(SDSlidingPlayView.EnumMode.IMAGE);
        final List<String> listBanner = model.getF_images();
        // A null image list skips the banner setup entirely. An empty list falls back to a
        // one-item list holding the deal icon, so the banner still shows one picture.
        if (listBanner == null)
            return;
        if (listBanner.size() != 0) {
            adapter = new DealSlidingImgAdapter(listBanner, getActivity());
        } else {
            listBanner.add(model.getIcon());
            adapter = new DealSlidingImgAdapter(listBanner, getActivity());
        }
        // The page listener and counter only matter with two or more images. With a single image,
        // the page indicator is hidden.
        if (listBanner.size() > 1) {
            if (pageListenerOwner != spv_content) {
                pageListenerOwner = spv_content;
                spv_content.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int i, float v, int i1) {

                    }

                    @Override
                    public void onPageSelected(int i) {
                        // Pages are zero-based, so the first image shows as 1 against the total,
                        // e.g. 1 followed by /4.
                        SDViewBinder.setTextView(tv_page_current, String.valueOf(i + 1));
                    }

                    @Override
                    public void onPageScrollStateChanged(int i) {

                    }
                });
            }
        } else {
            SDViewUtil.hide(ll_page_view);
        }
        SDViewBinder.setTextView(tv_page_total, "/" + listBanner.size());
        spv_content.vpg_content.setmHeightFactor(2);
        spv_content.setAdapter(adapter);
        // Autoplay starts only when the adapter ends up holding data; otherwise the banner view is
        // hidden.
        setListLiveBannerModel(listBanner);
    }

    private void initWangBao() {
        final String link = model.getUser_fx_url();
        String price = model.getUser_fx_price();
        // Joining is offered only when the discount flag is 1 and the deal isn't a group buy. In
        // every other case the row is hidden and nothing else is bound.
        if (("1").equals(model.getAllow_user_fx_discount()) && !("1").equals(model.getIs_pt())) {
            SDViewUtil.show(flJoinWb);
        } else {
            SDViewUtil.hide(flJoinWb);
            return;
        }
        SpannableString spannableString = null;
        // The price is drawn at the smaller formatted size, 70 instead of 110, on devices whose
        // manufacturer string equals OPPO, ignoring case.
        if (Build.MANUFACTURER.equalsIgnoreCase("OPPO")) {
            spannableString = SDNumberUtil.getFormatedPrice(70, price);
        } else {
            spannableString = SDNumberUtil.getFormatedPrice(110, price);
        }
        tvWbPrice.setText(spannableString);
        tvJoinWb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps do nothing unless AppRuntimeWorker reports a logged-in user.
                if (AppRuntimeWorker.isLogin(getActivity())) {
                    Intent intent = AppRuntimeWorker.createIntentByType(0, link, "", 0);
                    getBaseActivity().startActivity(intent);
                }
            }
        });
    }

    private void initQrCode() {
        // Decoding turns escapes such as %20 into a space. A null or empty link leaves json_url as
        // its empty default.
        String url = model.getJson_url();
        LogUtil.i("商品详情二维码："+toURLDecoded(url));
        String decoded = toURLDecoded(url);
        if (decoded != null) {
            json_url = decoded;
        }
        iv_qrcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is built with the current link on the first tap and reused
                // afterwards.
                if (shareQrcodeDialog == null) {
                    shareQrcodeDialog = new ShowShareQrcodeDialog(getActivity(), json_url);
                }
                shareQrcodeDialog.showCenter();
            }
        });
    }

    private void initOtherPt() {
        // Only group-buy deals show other open groups. The divider above the section follows the
        // same flag.
        if (!("1").equals(model.getIs_pt())) {
            SDViewUtil.hide(llOtherPt);
            SDViewUtil.hide(mViewUpOnLlOtherPt);
            return;
        }
        SDViewUtil.show(llOtherPt);
        pt_other_group = model.getPt_other_group();
        // With no other groups, the empty placeholder is shown and the join button is wired here.
        // With groups, the list is filled instead and btn_pt gets no listener in this method.
        if (pt_other_group == null || pt_other_group.isEmpty()) {
            SDViewUtil.show(rlOtherPtEmptey);
            SDViewUtil.hide(mViewUpOnLlOtherPt);
            btn_pt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A deal with stock/spec data goes through the spec dialog in group style,
                    // with the group price refreshed. Without that data, the deal goes straight to
                    // the cart with one unit.
                    if (!TextUtils.isEmpty(model.getDeal_attr_stock_json())) {
                        if (specDialog == null) {
                            specDialog = new ShowSpecDialog(getActivity(), model);
                        }
                        specDialog.showBottom(true);
                        if (("1").equals(model.getIs_pt())) {
                            specDialog.setDialogStyle(ShowSpecDialog.DialogStyle.DEAL_PT);
                            specDialog.updatePtPrice();
                        }
                    } else {
                        jump2OrderConfirm(ShowSpecDialog.DialogStyle.DEAL_PT);
                    }
                }
            });
            return;
        } else
            SDViewUtil.show(mViewUpOnLlOtherPt);
        otherPtAdapter = new OtherPtAdapter(model.getId(), pt_other_group, getActivity());
        // One column, so each open group sits on its own row.
        listOtherPt.setColNumber(1);
        listOtherPt.setAdapter(otherPtAdapter);
    }

    /**
     * Adds one unit of the deal to the cart, then routes by dialog type. It returns silently for
     * guests. Only DEAL_PT sends order type 0; other types send null. The deal id must parse as an
     * int, or parseInt throws before any request is made.
     */
    private void jump2OrderConfirm(final ShowSpecDialog.DialogStyle type) {
        if (!AppRuntimeWorker.isLogin(getActivity()))
            return;
        ((BaseActivity) getActivity()).showProgressDialog("");
        String deal_order_type = null;
        if (type == ShowSpecDialog.DialogStyle.DEAL_PT)
            deal_order_type = "0";
        CommonInterface.requestAddSingleGoodsToCart(Integer.parseInt(model.getId()), null, 1, deal_order_type, new AppRequestCallback<AddCartResultModel>() {
            @Override
            protected void onFinish(SDResponse resp) {
                // onFinish hides the progress dialog whatever the outcome, so a failed request
                // doesn't leave the dialog on screen.
                dismissProgressDialog();
                super.onFinish(resp);
            }

            @Override
            protected void onSuccess(SDResponse resp) {
                // Only status 1 counts as success; any other status leaves the user on this
                // screen.
                if (baseActModel.getStatus() == 1) {
                    // A buy-now group request for a deal already in the cart opens the cart
                    // screen. Every other success opens the wap cart check page with the deal id.
                    if (type == ShowSpecDialog.DialogStyle.DEAL_PT_BUY_NOW && model.getIn_cart() == 1) {
                        Intent intent = new Intent(getActivity(), ShopCartActivity.class);
                        startActivity(intent);
                    } else {
                        Map<String, String> map = new HashMap<String, String>();
                        map.put("id", String.valueOf(model.getId()));
                        AppRuntimeWorker.jump2Wap(getActivity(), "cart", "check", map);
                    }
                    ((BaseActivity) getActivity()).dismissProgressDialog();
                }
            }
        });
    }

    /**
     * Returns the URL-decoded form of the string, or an empty string for null, empty or
     * undecodable input, so callers never get null. Example: a%20b%2Bc becomes a b+c, while a
     * literal plus becomes a space.
     */
    public static String toURLDecoded(String paramString) {
        if (paramString == null || paramString.equals("")) {
            LogUtil.i("toURLDecoded error:" + paramString);
            return "";
        }
        try {
            // Round-trips the text through the platform default charset and reads it as UTF-8
            // before decoding; with a UTF-8 default this yields the same text.
            String str = new String(paramString.getBytes(), "UTF-8");
            str = URLDecoder.decode(str, "UTF-8");
            return str;
        } catch (Exception localException) {
            localException.printStackTrace();
        }
        return "";
    }

    private void setListLiveBannerModel(List<String> listBanner) {
        adapter.updateData(listBanner);
        if (!adapter.getData().isEmpty()) {
            SDViewUtil.show(spv_content);
            spv_content.startPlay(5000);
        } else {
            SDViewUtil.hide(spv_content);
        }
    }

    private void initPT() {
        String time = model.getPt_count_time();
        // The group-buy countdown runs only for a non-empty, non-zero remaining time. The value is
        // taken as seconds, e.g. 90 becomes 90000 ms. A non-numeric value makes parseLong throw.
        if (("1").equals(model.getIs_pt()) && !TextUtils.isEmpty(time) && !("0").equals(time)) {
            long timere = Long.parseLong(time);
            if (timere >= 0) {
                ptCountDown.setTime(timere * 1000, "距离结束 ", new PreSellCountDownView.CountDownListener() {
                    @Override
                    public void onFinish() {
                        // At zero the screen closes and reopens the same deal. finish() only
                        // schedules the close, so getActivity() still returns the activity for the
                        // restart.
                        getActivity().finish();
                        GoodsDetailActivity.start(model.getId(), getActivity());
                    }
                });
                SDViewUtil.show(ptCountDown);
                // Every countdown label gets the same dark color and a 14sp size.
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
                return;
            }
        }
        // Reached for non-group deals, for an empty or zero time, or for a negative time.
        SDViewUtil.hide(ptCountDown);
    }

    private void initBuyNote() {
        boolean f = true;
        // The notice row exists only for pre-sell or group-buy deals.
        if (!("1").equals(is_pre_sell) && !("1").equals(model.getIs_pt())) {
            SDViewUtil.hide(viewPreSellNotice);
            return;
        }
        String notice = model.getNotes();
        String note = null;
        // Pre-sell notes take priority for the dialog text; otherwise the group notes are used.
        if (("1").equals(is_pre_sell))
            note = model.getPresell_notes();
        else
            note = model.getPt_notes();
        // Visibility follows a separate rule. A group deal needs both its group notes and the
        // general notes non-empty; for example, group notes set but general notes empty hides the
        // row. Any other deal needs non-empty pre-sell notes.
        if (("1").equals(model.getIs_pt())) {
            if (TextUtils.isEmpty(model.getPt_notes()) || TextUtils.isEmpty(notice))
                f = false;
        } else
            f = !TextUtils.isEmpty(model.getPresell_notes());
        if (f) {
            SDViewUtil.show(viewPreSellNotice);
        } else {
            SDViewUtil.hide(viewPreSellNotice);
            return;
        }
        // A new dialog is built on each initData run and opened when the row is tapped.
        final NotificationDialog dialog = new NotificationDialog(getActivity());
        dialog.setHtml(CustomWebView.getFullScreenHtml(note));
        viewPreSellNotice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.showBottom(true);
            }
        });
    }

    private void initPreSell() {
        // Deals that aren't pre-sell hide both pre-sell rows and skip the rest of the method.
        if (("1").equals(is_pre_sell)) {
            SDViewUtil.show(llPreSellInfo);
        } else {
            SDViewUtil.hide(llPreSellInfo);
            SDViewUtil.hide(viewPreSellProcess);
            return;
        }
        SDViewUtil.show(viewPreSellProcess);

        String tmp1 = "定金";
        // Presell type 1 keeps the first deposit label; any other value, including null, switches
        // to the second label.
        if (!"1".equals(model.getPresell_type())) {
            tmp1 = "订金";
        }
        SDViewBinder.setTextView(tvPresellPart1, tmp1);

        SDViewBinder.setTextOrHide(tvDeposit, SDNumberUtil.getFormatedPrice(75, 21,
                model.getF_presell_deposit_money(), tmp1));
        // The discount text is hidden when it equals the deposit numerically; for example, 50 and
        // 50.00 both parse to 50.0. Both values must be non-empty for the comparison, and they
        // must then be numeric or parseDouble throws.
        if (!TextUtils.isEmpty(model.getF_presell_deposit_money()) &&
                !TextUtils.isEmpty(model.getF_presell_discount_money())
                && Double.parseDouble(model.getF_presell_deposit_money()) == Double.parseDouble(model.getF_presell_discount_money())) {
            SDViewUtil.hide(tvDiscountMoney);
        }
        // The view's current visibility decides whether the discount text is set, so a row hidden
        // by an earlier run stays hidden.
        if (tvDiscountMoney.getVisibility() == View.VISIBLE) {
            SDViewBinder.setTextOrHide(tvDiscountMoney, SDNumberUtil.getFormatedPrice(65, 21,
                    model.getF_presell_discount_money(), "抵扣"));
        }

        String time = model.getCount_time();
        // The remaining pre-sell time is in seconds. Reaching zero posts a refresh event for the
        // detail screen rather than restarting the activity.
        if (!TextUtils.isEmpty(time)) {
            pscdCountDown.setTime(Long.parseLong(time) * 1000, new PreSellCountDownView.CountDownListener() {
                @Override
                public void onFinish() {
                    SDEventManager.post(new ERefreshGoodsDetail());
                }
            });
        }

        final NotificationDialog dialog = new NotificationDialog(getActivity());
        dialog.setHtml(CustomWebView.getFullScreenHtml(model.getPresell_rule()));
        viewPreSellProcess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.showBottom(true);
            }
        });
    }

    private void initTitleInfo() {
        // Nothing is set when is_shop is null. A value of 1 selects the goods header; any other
        // value selects the group-deal header.
        if (is_shop != null) {
            if (is_shop.equals("1")) {//商品
                SDViewUtil.show(llGoodsInfo);
                SDViewUtil.hide(llTuanInfo);
                String goods_name = model.getName();
                if (("1").equals(is_pre_sell)) {
                    String tmp = "【预售】";
                    tmp += goods_name;
                    SpannableStringBuilder style = new SpannableStringBuilder(tmp);
                    // A span end of 4 covers exactly the four characters of the bracketed pre-sell
                    // tag, so only the tag is colored.
                    style.setSpan(new ForegroundColorSpan(SDResourcesUtil.getColor(R.color.pink_xxx)),
                            0, 4,
                            Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    tvGoodsName.setText(style);
                } else {
                    SDViewBinder.setTextView(tvGoodsName, model.getName());
                    // setPrefix overwrites the text just set when the model carries a prefix name.
                    // Without one, it sets the same name again or hides the view.
                    setPrefix(tvGoodsName, null, goods_name, model.getName_prefix());
                }

                // A null or empty brief hides the line under the name.
                if (model.getBrief() != null && model.getBrief().length() > 0) {
                    SDViewBinder.setTextView(tvGoodsInstruct, model.getBrief());
                } else {
                    SDViewUtil.hide(tvGoodsInstruct);
                }
            } else {//团购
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

    private void initPrice_Count_Countdown() {
        String discount_name = model.getDiscount_name();
        // Guests see a login hint, and logged-in users see the discount name if there is one.
        // Group-buy deals never show this line.
        if (null == LocalUserModelDao.queryModel() && !("1").equals(model.getIs_pt()) ) {
            SDViewBinder.setTextView(tvUnLogin, "登录后确认是否享有会员优惠价");
        } else if (!(TextUtils.isEmpty(discount_name)) && !("1").equals(model.getIs_pt())) {
            SDViewBinder.setTextView(tvUnLogin, discount_name);
        } else {
            SDViewUtil.hide(tvUnLogin);
        }
        String priceAndUnit;
        // Group deals show their group end price; other deals show the current price.
        if (("1").equals(model.getIs_pt())) {
            priceAndUnit = model.getEnd_price();
        } else {
            priceAndUnit = model.getF_current_price();
        }
        SpannableString priceStr = new SpannableString(priceAndUnit);
        // getIntegerIndex gives an index into the price string, and characters 0 through that
        // index, inclusive, are drawn at the larger size. A result of -1 leaves the string
        // unstyled.
        int start = SDNumberUtil.getIntegerIndex(priceAndUnit);
        if (start != -1) {
            priceStr.setSpan(new AbsoluteSizeSpan(SDNumberUtil.compatAbsoluteSizeSpan(110, 21)), 0, start + 1,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        // The origin price is prefixed with ¥ and struck through over its full length.
        String prePriceAndUnit = "¥" + model.getF_origin_price();
        SpannableString prePriceStr = new SpannableString(prePriceAndUnit);
        prePriceStr.setSpan(new StrikethroughSpan(), 0, prePriceStr.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        tvCurrentPrice.setText(priceStr);
        tvPrePrice.setText(prePriceStr);

        String countStr = model.getBuy_count();
        // The sold count is hidden when it is empty or 0.
        if (!TextUtils.isEmpty(countStr) && !countStr.equals("0")) {
            SDViewUtil.show(tvSoldCount);
            SDViewBinder.setTextView(tvSoldCount, "已售" + countStr);
        } else {
            SDViewUtil.hide(tvSoldCount);
        }
        setCountdown();
    }

    private void setCountdown() {
        String countStr = model.getEnd_time();
        String nowStr = model.getNow_time();
        // The countdown applies only to plain group deals: not goods, not pre-sell, not group-buy,
        // and with both timestamps present. Remaining seconds are end minus now, e.g. 1000 − 400 =
        // 600 s, set as 600000 ms. This method never hides the button.
        if (!"1".equals(is_shop) && !TextUtils.isEmpty(countStr) && !TextUtils.isEmpty(nowStr)
                && !"1".equals(is_pre_sell) && !("1").equals(model.getIs_pt())) {
            SDViewUtil.show(btn_countdown);
            long count = Long.parseLong(countStr) - Long.parseLong(nowStr);
            btn_countdown.setTime(count * 1000);
        }
    }

    private void initOtherHotTuan() {
        List<DealDetailActModel.OtherLocationDealBean> list = model.getOther_location_deal();
        // Other deals appear only when the list is non-empty and the deal isn't pre-sell.
        if (list != null && list.size() > 0 && !"1".equals(is_pre_sell)) {
            // the first deal is shown in the header, the rest in a collapsible grid
            final DealDetailActModel.OtherLocationDealBean firstDealBean = list.get(0);
            String iconStr = firstDealBean.getIcon();
            String nameStr = firstDealBean.getName();
            String oriPriceAndUnit = firstDealBean.getOrigin_price();
            // Prices without a decimal point get .00 appended, e.g. 99 becomes ¥99.00, while 99.5
            // stays ¥99.5.
            if (oriPriceAndUnit.contains(".")) {
                oriPriceAndUnit = "¥" + firstDealBean.getOrigin_price();
            } else {
                oriPriceAndUnit = "¥" + firstDealBean.getOrigin_price() + ".00";
            }
            SpannableString oriPriceStr = new SpannableString(oriPriceAndUnit);
            oriPriceStr.setSpan(new StrikethroughSpan(), 0, oriPriceStr.length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tvHotTuanOriPrice.setText(oriPriceStr);

            String currentPriceAndUnit = firstDealBean.getCurrent_price();
            SpannableString currentPriceStr = SDNumberUtil.getFormatedPrice(SDNumberUtil.compatAbsoluteSizeSpan(40, 21),
                    currentPriceAndUnit);
            tvHotTuanPrice.setText(currentPriceStr);

            String countStr = firstDealBean.getBuy_count();

            // The icon is loaded center-cropped with an 80 by 80 override size.
            int width = 80;
            int height = width;
            GlideUtil.load(iconStr).centerCrop().override(width, height).into(ivHotTuanGroup);
            SDViewBinder.setTextView(tvHotTuanDes, nameStr);

            if (!TextUtils.isEmpty(countStr) && !countStr.equals("0")) {
                SDViewUtil.show(tvHotTuanSold);
                SDViewBinder.setTextView(tvHotTuanSold, "已售" + countStr);
            } else {
                SDViewUtil.hide(tvHotTuanSold);
            }

            viewHotTuan2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GoodsDetailActivity.start(firstDealBean.getId(), getActivity());
                }
            });


            // Deals after the first start collapsed in a one-column grid. Each tap on the row
            // toggles the grid, its label and its arrow, and the label counts the hidden deals;
            // for example, four other deals give a count of 3.
            if (list != null && list.size() > 1) {
                final List<DealDetailActModel.OtherLocationDealBean> otherList = list.subList(1, list.size());
                DealHotTuanAdapter adapter = new DealHotTuanAdapter(otherList, getActivity());
                gridOtherHotTuan.setColNumber(1);
                gridOtherHotTuan.setAdapter(adapter);
                SDViewUtil.hide(gridOtherHotTuan);
                SDViewBinder.setTextView(tvClick, "查看剩余" + otherList.size() + "个团购");
                SDViewUtil.setImageViewImageDrawableRes(ivHotTuanArrow1, R.drawable.ic_arrow_down);
                rlHotTuanClick.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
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
                // With a single other deal there is nothing to expand. INVISIBLE keeps the arrow's
                // space in the layout, while the expand row is removed.
                ivHotTuanArrow.setVisibility(View.INVISIBLE);
                SDViewUtil.hide(llOtherHotTuan3);
            }
        } else {
            // No other deals, or a pre-sell deal: the divider, the first-deal header and both
            // containers are all hidden.
            SDViewUtil.hide(viewUpOnRlOtherHotTuan);
            SDViewUtil.hide(viewHotTuan2);
            SDViewUtil.hide(rlOtherHotTuan1);
            SDViewUtil.hide(llOtherHotTuan3);
        }
    }

    private void initDealInfo() {
        String detailStr = model.getDescription();
        // When SDOtherUtil doesn't accept the description as HTML, a 320dp placeholder with a
        // no-detail message stands in for the web view.
        if (!SDOtherUtil.isValidHtml(detailStr)) {
            ViewGroup.LayoutParams params = llNoContent.getLayoutParams();
            params.height = SDViewUtil.dp2px(320);
            SDViewUtil.show(llNoContent);
            SDViewBinder.setTextView(tvEmptyContent, "暂无详情");
        } else {
            SDViewUtil.hide(llNoContent);
            String temp = CustomWebView.getFullScreenHtml(detailStr);
            // The JS bridge is added before loading so that page scripts can reach AppJsHandler.
            cwvGoodsDetail.addJavascriptInterface(new AppJsHandler(getBaseActivity()));
            cwvGoodsDetail.loadData(temp);
        }
    }

    private void initCombination() {
        // Combinations are shown only when related data exists and the deal isn't pre-sell. At
        // most three items are kept, filling one row of three columns.
        if (model.getRelate_data() != null && !"1".equals(model.getIs_presell())) {
            List<DealDetailActModel.RelateDataBean.GoodsListBean> list = model.getRelate_data().getGoodsList();
            if (list != null && list.size() > 0) {
                if (list.size() > 3) {
                    list = list.subList(0, 3);
                }
                CombinationAdapter adapter = new CombinationAdapter(list, getActivity());
                gridLlCombination.setColNumber(3);
                gridLlCombination.setAdapter(adapter);
                rlCombination.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BestCombinationActivity.start(getActivity(), model.getId());
                    }
                });
            } else {
                SDViewUtil.hide(viewUpOnRlCombination);
                SDViewUtil.hide(llCombination);
            }
        } else {
            SDViewUtil.hide(viewUpOnRlCombination);
            SDViewUtil.hide(llCombination);
        }
    }

    private void initShopInfo() {
        // The store id is read before the location check, so the store-detail event can still open
        // a store when no locations are listed.
        store_detail_id = model.getLocation_id();
        List<DealDetailActModel.SupplierLocationListBean> list = model.getSupplier_location_list();
        if (list != null && list.size() > 0) {
        } else {
            SDViewUtil.hide(viewUpOnRlShopInfo);
            SDViewUtil.hide(rlShopInfo1);
            SDViewUtil.hide(rlShopInfo2);
            return;
        }
        final DealDetailActModel.SupplierLocationListBean first = model.getSupplier_location_list().get(0);
        first.getId();

        SDViewBinder.setTextView(tvShopName, model.getSupplier_name().trim());
        SDViewBinder.setTextView(tvPosition, first.getAddress().trim());

        final String tel = first.getTel();
        String strLongitude = first.getXpoint();
        String strLatitude = first.getYpoint();
        // Empty coordinates become 0 so that parseDouble doesn't throw for navigation. The
        // distance call gets the raw strings, with latitude from ypoint and longitude from xpoint.
        if (TextUtils.isEmpty(strLongitude)) {
            strLongitude = "0";
        }
        if (TextUtils.isEmpty(strLatitude)) {
            strLatitude = "0";
        }
        final double longitude = Double.parseDouble(strLongitude);
        final double latitude = Double.parseDouble(strLatitude);
        final String locationName = first.getAddress();
        double distance = BaiduMapManager.getInstance().getDistanceFromMyLocation(first.getYpoint(), first.getXpoint());
        // A distance of zero or less is treated as unknown and hides the label.
        if (distance <= 0) {
            SDViewUtil.hide(tvFar);
        } else {
            SDViewUtil.show(tvFar);
            SDViewBinder.setTextView(tvFar, SDDistanceUtil.getKmDistanceString(distance));
        }

        // One listener serves the name, address and phone. Name and address start navigation to
        // the first location, and the phone icon opens the dialer with its number.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_shop_name:
                        LocationUtil.getInstance().navigation(getActivity(), latitude, longitude, 18, locationName);
                        break;
                    case R.id.tv_position:
                        LocationUtil.getInstance().navigation(getActivity(), latitude, longitude, 18, locationName);
                        break;

                    case R.id.iv_tel:
                        Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + tel));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        break;
                }
            }
        };
        tvPosition.setOnClickListener(listener);
        ivTel.setOnClickListener(listener);
        tvShopName.setOnClickListener(listener);
    }

    private void initPackageContent() {
        final String packageContent = model.getSet_meal();
        // The package content must pass the HTML check; otherwise both the section and its divider
        // are hidden.
        if (!SDOtherUtil.isValidHtml(packageContent)) {
            SDViewUtil.hide(viewUpOnLlPackageContent);
            SDViewUtil.hide(llPackageContent);
        } else {
            String content = CustomWebView.getFullScreenHtml(packageContent);
            cwvPackageContent.loadData(content);
            cwvPackageContent.addJavascriptInterface(new AppJsHandler(getBaseActivity()));
        }
    }

    private void initSupplierCount() {
        String storeCountStr = model.getSupplier_location_count();
        // The branch row appears only for more than one store: empty, 0 and 1 all hide it.
        if (TextUtils.isEmpty(storeCountStr) || storeCountStr.equals("0") || storeCountStr.equals("1") ) {
            SDViewUtil.hide(rlBranches);
        } else {
            SDViewBinder.setTextView(tvBranchCount, "查看全部" + storeCountStr + "家分店");
        }
    }

    /**
     * The parameter shadows the field, so the fragment's deal is reached through this.model or
     * ChildDealFragment.this.model.
     */
    private void initCommentList(DealCommentModel model) {
        List list = model.getList();
        if (model != null && list != null && list.size() > 0) {

        } else {
            SDViewUtil.hide(viewUpOnCommentsContainer);
            SDViewUtil.hide(llCommentsContainer);
            return;
        }
        // Tapping comments asks the host to switch tabs: to index 2 normally, or to index 1 when
        // the deal's from type is 2.
        final View.OnClickListener commentClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!ChildDealFragment.this.model.getFromType().equals("2")) {
                    SDEventManager.post(new EDealSelectTab(2));
                } else {
                    SDEventManager.post(new EDealSelectTab(1));
                }
            }
        };

        SDViewBinder.setTextView(tvCommentCount, "(" + model.getDp_count() + ")");
        // At most two comments are listed. Three or more comments reveal the all-comments row and
        // its divider.
        if (list.size() > 2) {
            SDViewUtil.show(viewDivider8dp);
            SDViewUtil.show(rlAllComments);
            list = list.subList(0, 2);
            rlAllComments.setOnClickListener(commentClickListener);
        } else {
            SDViewUtil.hide(viewDivider8dp);
            SDViewUtil.hide(rlAllComments);
        }
        // The average score comes from the deal, not from the comment model. An empty value gives
        // 0 stars, and a non-numeric value makes parseFloat throw.
        String pointStr = this.model.getAvg_point();
        float point = 0;
        if (!TextUtils.isEmpty(pointStr)) {
            point = Float.parseFloat(pointStr);
        }
        SDViewBinder.setTextView(tvScore, this.model.getAvg_point());
        mrbRate.setRating(point);
        DealCommentAdapter adapter = new DealCommentAdapter(list, getActivity(), false);
        gridLlCommentList.setColNumber(1);
        gridLlCommentList.setAdapter(adapter);
        rlComment.setOnClickListener(commentClickListener);
    }

    private void initRebate() {
        List<DealDetailActModel.PromotesListBean> promotes = model.getPromotes_list();
        // Promotions are hidden for pre-sell deals and when the list is empty. The double cast
        // lets the concrete adapter class pass as the raw SDSimpleAdapter class.
        if (promotes != null && promotes.size() > 0 && !"1".equals(is_pre_sell)) {
            elvRebate.setData(getActivity(), promotes, 1, (Class<SDSimpleAdapter>) (Class) RebateListAdapter.class);
        } else {
            SDViewUtil.hide(elvRebate);
        }
    }

    private void initConsumeTip() {
        final String consumeTip = model.getNotes();
        // Consume tips use the general notes. They are hidden when the notes fail the HTML check,
        // and for pre-sell and group-buy deals.
        if (!SDOtherUtil.isValidHtml(consumeTip) || "1".equals(is_pre_sell) || ("1").equals(model.getIs_pt())) {
            SDViewUtil.hide(viewUpOnLlConsumeTip);
            SDViewUtil.hide(llConsumeTip);
        } else {
            String content = CustomWebView.getFullScreenHtml(consumeTip);
            cwvInfo.addJavascriptInterface(new AppJsHandler(getBaseActivity()));
            cwvInfo.loadData(content);
        }
    }

    private void initTags() {
        List<DealDetailActModel.DealTagsBean> listTags = model.getDeal_tags();
        if (listTags != null && listTags.size() > 0) {
            // Tags use the same expandable list view and cast trick as the rebate list; an empty
            // list hides the view.
            elvTags.setData(getActivity(), listTags, 3, (Class<SDSimpleAdapter>) (Class) TagListAdapter.class);
        } else {
            SDViewUtil.hide(elvTags);
        }
    }

    private void initSpecs() {
        List<DealDetailActModel.DealAttrBean> deal_attr = model.getDeal_attr();
        if (deal_attr != null && deal_attr.size() > 0) {
            SDViewUtil.show(rlSpecs);
        } else {
            SDViewUtil.hide(viewUpOnRlSpecs);
            SDViewUtil.hide(rlSpecs);
            return;
        }
        // Builds the prompt followed by each spec name and a trailing space; for example, specs
        // Color and Size give the prompt, then Color, then Size. The result is kept for resetting
        // the label.
        StringBuilder sb = new StringBuilder();
        sb.append("请选择 ");
        for (int i = 0; i < deal_attr.size(); i++) {
            sb.append(deal_attr.get(i).getName()).append(" ");
        }
        unSelectedAllSpecs = sb.toString();
        SDViewBinder.setTextView(tvSpec, sb);

        rlSpecs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (specDialog == null) {
                    specDialog = new ShowSpecDialog(getActivity(), model);
                }
                // The style is forced to spec selection before showing. Group deals then switch to
                // buy-now and refresh the group price after the dialog is visible.
                if (specDialog.getDialogStyle() != ShowSpecDialog.DialogStyle.DEAL_SELECT_SPECS) {
                    specDialog.setDialogStyle(ShowSpecDialog.DialogStyle.DEAL_SELECT_SPECS);
                }
                specDialog.showBottom(true);
                if (("1").equals(model.getIs_pt())) {
                    specDialog.setDialogStyle(ShowSpecDialog.DialogStyle.DEAL_PT_BUY_NOW);
                    specDialog.updatePtPrice();
                }
            }
        });
    }

    private void initSuggest(List<DealSuggestModel.RecommendDataBean> datas) {
        if (datas != null && datas.size() > 0) {
            SDViewUtil.show(llSuggestHeader);
            SDViewUtil.show(gridSuggestList);
        } else {
            SDViewUtil.hide(llSuggestHeader);
            SDViewUtil.hide(gridSuggestList);
            return;
        }
        // An is_shop value of 0 labels the list as recommended deals; anything else labels it as
        // recommended goods.
        if (is_shop.equals("0")) {
            dcbSuggest.setText("推荐团购");
        } else {
            dcbSuggest.setText("推荐商品");
        }

        StringBuilder sb = new StringBuilder();
        sb.append("请选择 ");

        DealSuggestAdapter adapter = new DealSuggestAdapter(datas, getActivity());
        // Suggestions are laid out in two columns.
        gridSuggestList.setColNumber(2);
        gridSuggestList.setAdapter(adapter);
    }

    /**
     * The spec dialog reports the formatted selection; with nothing selected, the placeholder
     * prompt returns.
     */
    public void onEventMainThread(EFormatedSelectSpec event) {
        if (event.isHasSelected()) {
            SDViewBinder.setTextView(tvSpec, event.getSelectSpec());
        } else {
            SDViewBinder.setTextView(tvSpec, unSelectedAllSpecs);
        }
    }

    public void onEventMainThread(EDealCartDialogEvent event) {
        // Group-buy and pre-sell deals without stock json skip the dialog and go straight to the
        // cart with the event's style. Otherwise the shared dialog is shown, then given that
        // style, and group deals refresh their price.
        boolean PtNo = "1".equals(model.getIs_pt()) && TextUtils.isEmpty(model.getDeal_attr_stock_json());
        boolean preSellNo = "1".equals(is_pre_sell) && TextUtils.isEmpty(model.getDeal_attr_stock_json());
        if (PtNo || preSellNo) {
            jump2OrderConfirm(event.getDialogType());
            return;
        }
        if (specDialog == null) {
            specDialog = new ShowSpecDialog(getActivity(), model);
        }
        ShowSpecDialog.DialogStyle type = event.getDialogType();
        specDialog.showBottom(true);
        specDialog.setDialogStyle(type);

        if (("1").equals(model.getIs_pt())) {
            specDialog.updatePtPrice();
        }
    }

    public void onEventMainThread(EJump2StoreDetail event) {
        // Opens the store screen only when the deal had a location id.
        if (!TextUtils.isEmpty(store_detail_id)) {
            Intent intent = new Intent(getActivity(), StoreDetailActivity.class);
            intent.putExtra("extra_data_id", store_detail_id);
            getActivity().startActivity(intent);
        }
    }

    public void onEventMainThread(EInitComment event) {
        // Comments arrive separately from the main model, through this event; a null payload is
        // ignored.
        if (event.getDealCommentModel() != null) {
            initCommentList(event.getDealCommentModel());
        }
    }

    public void onEventMainThread(EInitSuggest event) {
        // Suggestions are bound only when both the event model and its recommendation list are
        // present.
        if (event.getDealSuggestModel() != null && event.getDealSuggestModel().getRecommend_data() != null) {
            this.initSuggest(event.getDealSuggestModel().getRecommend_data());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // initData runs on every start, rebuilding the sections and restarting the timers that
        // onStop stopped.
        initData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = super.onCreateView(inflater, container, savedInstanceState);
        // ButterKnife binds to the view returned by the base class, and the unbinder is kept for
        // onDestroyView.
        unbinder = ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Banner playback is stopped before unbind, because ButterKnife clears the bound view
        // fields.
        spv_content.stopPlay();
        unbinder.unbind();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops every countdown, including those inside other-group rows, so none keep ticking
        // while the screen is stopped.
        if (ptCountDown != null) {
            ptCountDown.stopTickWork();
        }
        if (pscdCountDown != null) {
            pscdCountDown.stopTickWork();
        }
        if (specDialog != null) {
            specDialog.dismiss();
        }
        destroyOtherTime();
    }

    /**
     * Stops the countdown inside each other-group row, found by id in the adapter's item view.
     * Nothing happens when no groups were listed or no adapter was built.
     */
    private void destroyOtherTime() {
        int count;
        PreSellCountDownView v;
        if (otherPtAdapter == null || pt_other_group == null || pt_other_group.size() <= 0)
            return;
        count = pt_other_group.size();
        for (int i = 0; i < count; i++) {
            v = (PreSellCountDownView) otherPtAdapter.getItemView(i).findViewById(R.id.tcb_countdown);
            v.stopTickWork();
        }
    }

    /**
     * Only the branch row is bound through ButterKnife; tapping it opens the list of all stores
     * for the deal.
     */
    @OnClick({R.id.rl_branches})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.rl_branches:
                AllStoresActivity.start(getActivity(), model.getId());
                break;
        }
    }

    public void onEventMainThread(EDealJump2GoodsDetail event) {
        // Scrolls either to the top or to the computed offset of the goods detail.
        if (event.isShouldScrollToTop()) {
            scrollContainer.smoothScrollTo(0, 0);
        } else {
            float fixedY = this.computeGoodsDetailY();
            scrollContainer.smoothScrollTo(0, (int) fixedY);
        }
    }

    /**
     * Cached sum of fixed section heights above the goods detail; a value of 0 means it hasn't
     * been computed yet.
     */
    float fixedY;

    private float computeGoodsDetailY() {
        // The sum is computed only while fixedY is still 0. If layout hasn't run, every height is
        // 0 and the sum is tried again on the next call. Pre-sell or group-buy sections are added
        // only for those deal types.
        if (fixedY == 0) {
            fixedY += viewUpOnRlShopInfo.getHeight() + 3;
            fixedY += viewUpOnRlSpecs.getHeight();
            fixedY += viewUpOnLlPackageContent.getHeight();
            fixedY += viewUpOnRlCombination.getHeight();
            fixedY += viewUpOnRlGoodsDetail.getHeight();
            fixedY += viewUpOnLlConsumeTip.getHeight();

            fixedY += llGoodsHeader.getHeight();
            fixedY += rlPriceCount.getHeight();
            fixedY += rlShopInfo1.getHeight();
            fixedY += rlBranches.getHeight();
            fixedY += rlShopInfo2.getHeight();
            fixedY += rlSpecs.getHeight();
            fixedY += llCombination.getHeight();
            if (("1").equals(is_pre_sell)) {
                fixedY += llPreSellInfo.getHeight() + viewPreSellNotice.getHeight() + viewPreSellProcess.getHeight();
            } else if (("1").equals(model.getIs_pt())) {
                fixedY += llOtherPt.getHeight() + mViewUpOnLlOtherPt.getHeight();
            }
        }
        // Rebate, tag, package and tip heights are read again on every call rather than cached.
        // Example: fixed parts of 900 px plus 300 px here give a scroll target of 1200.
        float yIncreaseArea = elvRebate.getHeight() + elvTags.getHeight() + llPackageContent.getHeight() + llConsumeTip.getHeight();

        return fixedY + yIncreaseArea;
    }

    /**
     * Prepends the prefix name in brackets, colored from the prefix, or in the main color when
     * that color fails to parse. The span covers only the bracketed part; for example, a
     * one-character name gives a three-character span. With no prefix or an empty name, the plain
     * text is set or the view hidden. The only caller passes null for tvShadow.
     */
    private void setPrefix(TextView tv, TextView tvShadow, String str, NamePrefixModel prefix) {
        if (prefix != null) {
            String name = prefix.getName();
            if (!TextUtils.isEmpty(name)) {
                String namePrefix = String.format("【%s】", name);
                String tmp = namePrefix + str;
                SpannableStringBuilder style = new SpannableStringBuilder(tmp);
                int color = SDResourcesUtil.getColor(R.color.main_color);
                try {
                    color = Color.parseColor(prefix.getColor());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                style.setSpan(new ForegroundColorSpan(color), 0, namePrefix.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                if (tv != null) {
                    tv.setText(style);
                }
                if (tvShadow != null) {
                    String is_shadow = prefix.getIs_shadow();
                    // The shadow view shows the bracketed prefix only when is_shadow is 1;
                    // otherwise it is hidden.
                    if ("1".equals(is_shadow)) {
                        SDViewUtil.show(tvShadow);
                        SDViewBinder.setTextView(tvShadow, namePrefix);
                    } else {
                        SDViewUtil.hide(tvShadow);
                    }
                }
            } else {
                SDViewBinder.setTextOrHide(tv, str);
            }
        } else {
            SDViewBinder.setTextOrHide(tv, str);
        }
    }
}
