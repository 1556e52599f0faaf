/*
 * Shows one coupon, identified by an id passed in the launching Intent, and lets the user claim
 * it, add or remove it as a favorite, share it, and open related screens. Each resume, and each
 * refresh, requests the details from the server. bindCouponDetails then hands the response to
 * helpers that fill the discount header, the usage rules, the claim button, a two-item comment
 * preview and the first shop. The status field written by initCouponStatus decides what a tap on
 * the claim button does. After a successful claim, add-favorite or remove-favorite request, the
 * details are requested again so the screen matches the server.
 */
package com.raltedex.o2o.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.raltedex.library.adapter.http.model.SDResponse;
import com.raltedex.library.customview.SDGridLinearLayout;
import com.raltedex.library.utils.SDNumberUtil;
import com.raltedex.library.utils.SDResourcesUtil;
import com.raltedex.library.utils.SDToast;
import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.library.utils.SDViewUtil;
import com.raltedex.o2o.R;
import com.raltedex.o2o.activity.base.BaseMoreTitleActivity;
import com.raltedex.o2o.adapter.CouponCommentAdapter;
import com.raltedex.o2o.baidumap.BaiduMapManager;
import com.raltedex.o2o.common.CommonInterface;
import com.raltedex.o2o.dialog.CheckCollectDialog;
import com.raltedex.o2o.dialog.MoreTitleDialog;
import com.raltedex.o2o.http.AppRequestCallback;
import com.raltedex.o2o.model.AllCommentModel;
import com.raltedex.o2o.model.BaseActModel;
import com.raltedex.o2o.model.CouponDetailsModel;
import com.raltedex.o2o.model.CouponResultsModel;
import com.raltedex.o2o.umeng.UmengSocialManager;
import com.raltedex.o2o.utils.GlideUtil;
import com.raltedex.o2o.utils.SDDistanceUtil;
import com.raltedex.o2o.view.ProgressLineView;
import com.raltedex.o2o.work.AppRuntimeWorker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

/**
 * 优惠券详情
 */
public class CouponDetailsActivity extends BaseMoreTitleActivity {

    /**
     * Key under which start() stores the coupon id. It is also reused as the key when the store
     * detail screen is opened with a shop location id.
     */
    public static final String EXTRA_DATA_ID = "extra_data_id";

    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_robbed)
    TextView tvRobbed;
    @BindView(R.id.plv_progress)
    ProgressLineView plvProgress;
    @BindView(R.id.btn_receive)
    Button btnReceive;
    @BindView(R.id.tv_branch_count)
    TextView tvBranchCount;
    @BindView(R.id.rl_branches)
    RelativeLayout rlBranches;
    @BindView(R.id.view_divider_8dp)
    View viewDivider8dp;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.mrb_rate)
    MaterialRatingBar mrbRate;
    @BindView(R.id.grid_ll_comment_list)
    SDGridLinearLayout gridLlCommentList;
    @BindView(R.id.iv_arrow)
    ImageView ivArrow;
    @BindView(R.id.rl_all_comments)
    RelativeLayout rlAllComments;
    @BindView(R.id.tv_goods_detail)
    TextView tvGoodsDetail;
    @BindView(R.id.rl_goods_detail)
    RelativeLayout rlGoodsDetail;
    @BindView(R.id.tv_score_limit)
    TextView tvScoreLimit;
    @BindView(R.id.tv_user_limit)
    TextView tvUserLimit;
    @BindView(R.id.tv_point_limit)
    TextView tvPointLimit;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.tv_position)
    TextView tvPosition;
    @BindView(R.id.rl_shop_info_1)
    RelativeLayout rlShopInfo1;
    @BindView(R.id.iv_tel)
    ImageView ivTel;
    @BindView(R.id.rl_shop_info_2)
    RelativeLayout rlShopInfo2;
    @BindView(R.id.tv_format_expire)
    TextView tvFormatExpire;
    @BindView(R.id.tv_format_end_time)
    TextView tvFormatEndTime;
    @BindView(R.id.ll_instructions_for_use)
    LinearLayout ll_instructions_for_use;
    @BindView(R.id.tv_far)
    TextView tvFar;
    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.tv_comment_count)
    TextView tvCommentCount;
    @BindView(R.id.view_divider_1px)
    View viewDivider1px;
    @BindView(R.id.tv_no_comment)
    TextView tvNoComment;

    /**
     * Returned by ButterKnife.bind in init and released in onDestroy.
     */
    private Unbinder unbinder;
    /**
     * Comment preview list, cut to at most two entries in initCommentList; showAllComment opens
     * the full list only when this is non-empty.
     */
    private ArrayList<AllCommentModel> mDpLists; // 点评列表

    /**
     * Coupon id from the launching Intent; used as the key for every request made here and for the
     * comment, branch and graphic-detail screens.
     */
    private String data_id;
    private CouponDetailsModel.YouhuiInfoBean youhuiInfoModel;

    /**
     * Last details response; share() does nothing until this has been set by a successful load.
     */
    private CouponDetailsModel couponDetailsModel;// 详情

    /**
     * Confirmation dialog for removing the favorite; created on first use and reused for later
     * taps.
     */
    private CheckCollectDialog dialog;

    /**
     * Claim state from the last details response; onClick reads it so a tap does what the button
     * text set by initCouponStatus says.
     */
    private int status;

    @Override
    protected int onCreateContentView() {
        return R.layout.activity_coupon_details;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Views must be bound before onResume runs the first details request, whose success
        // handler writes into them.
        unbinder = ButterKnife.bind(this);
        getIntentData();
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume means that coming back from login or another screen shows the
        // current claim state and favorite count.
        requestCouponDetails();
    }

    private void initView() {
        title.setMiddleTextTop("优惠券详情");
    }

    private void getIntentData() {
        data_id = getIntent().getStringExtra(EXTRA_DATA_ID);
    }

    public static void start(Activity activity, String dataId) {
        Intent intent = new Intent(activity, CouponDetailsActivity.class);
        intent.putExtra(EXTRA_DATA_ID, dataId);
        activity.startActivity(intent);
    }

    /**
     * 请求优惠券详情
     */
    private void requestCouponDetails() {
        // Dismissed in the callback's onFinish below, so the dialog does not depend on which of
        // success or error ran.
        showProgressDialog("");
        CommonInterface.requestCouponDetails(data_id, new AppRequestCallback<CouponDetailsModel>() {

            @Override
            protected void onSuccess(SDResponse resp) {
                // Once onDestroy has called unbinder.unbind(), ButterKnife clears the bound
                // fields, so a null tvName stops a late response from writing into a closed
                // screen.
                if (actModel.isOk() && tvName != null) {
                    if (actModel != null) {
                        bindCouponDetails(actModel);
                    }
                }
            }

            @Override
            protected void onError(SDResponse resp) {
                super.onError(resp);
            }

            @Override
            protected void onFinish(SDResponse resp) {
                super.onFinish(resp);
                dismissProgressDialog();
            }
        });
    }

    private void bindCouponDetails(CouponDetailsModel model) {
        // Stored before anything else so share() can use the latest share title, content, image
        // and url.
        couponDetailsModel = model;
        // 收藏
        initCollect(model.getIs_collect(),model.getCollect_count());
        // The header, the rules and the claim button are only updated when youhui_info is present;
        // otherwise they keep whatever the previous load set.
        if (model.getYouhui_info() != null) {
            youhuiInfoModel = model.getYouhui_info();
            bindDiscountInfo(model.getYouhui_info());
            initInstructionsForUse(model.getYouhui_info());
            // 初始化按钮的状态
            initCouponStatus(model.getYouhui_info());
        }

        // 评论列表
        initCommentList(model);

        // 门店详情
        initShopInfo(model);

        // These two sections are shown after every successful load, whether or not youhui_info was
        // present.
        SDViewUtil.show(rlGoodsDetail);
        SDViewUtil.show(ll_instructions_for_use);

    }

    /**
     * Maps the server status code to button text and enabled state. Only 0 (log in to claim) and 9
     * (claim now) enable the button, matching the only two codes onClick acts on. Codes 1 to 6
     * disable it and show the reason. Any other code, for example 7, leaves the button exactly as
     * it was.
     */
    private void initCouponStatus(CouponDetailsModel.YouhuiInfoBean youhui_info) {
        status = youhui_info.getStatus();
        switch (status) {
            case 0:
                toggleBtnEnable("登录后领取", true);
                break;
            case 1:
                toggleBtnEnable("您来晚了，领取已结束", false);
                break;
            case 2:
                toggleBtnEnable("未开始", false);
                break;
            case 3:
                toggleBtnEnable("您来晚了，已抢光", false);
                break;
            case 4:
                toggleBtnEnable("今日优惠券已领完", false);
                break;
            case 5:
                toggleBtnEnable("您的经验值不足", false);
                break;
            case 6:
                toggleBtnEnable("您的积分不足", false);
                break;
            case 9:
                toggleBtnEnable("马上领取", true);
                break;
            default:
                break;
        }
    }

    /**
     * Runs on every details load so the menu shows the latest favorite flag and count. The dialog
     * is created once, but the listener is set again each time and captures this load's isCollect,
     * so a tap removes the favorite when it is 1 and adds it otherwise.
     */
    private void initCollect(final int isCollect,final String  collectCount) {
        if (titleDialog == null) {
            titleDialog = new MoreTitleDialog(this);
        }
        if (isCollect == 1) {
            titleDialog.showIvColoect(true,collectCount);
        }else {
            titleDialog.showIvColoect(false,collectCount);
        }
        titleDialog.setCollectListener(new MoreTitleDialog.IMoreTitleCollectListener() {
            @Override
            public void onClickCollect() { // 收藏或删除收藏
                if (isCollect == 1) {
                    requestDelCollect();
                }else {
                    requestAddCollect();
                }
            }

            @Override
            public void onClickShare() { // 分享
                share();
            }
        });
    }

    /**
     * 分享
     */
    private void share() {
        // Skipped until details have loaded; the menu is closed before the share sheet opens.
        if (couponDetailsModel != null) {
            if (titleDialog != null) {
                titleDialog.dismiss();
            }
            UmengSocialManager.openShare(couponDetailsModel.getShare_title(), couponDetailsModel.getShare_content(), couponDetailsModel.getShare_img(), couponDetailsModel.getShare_url(), CouponDetailsActivity.this, null);
        }
    }

    /**
     * Enabled and disabled states use different text colours and backgrounds. The button is made
     * visible in both cases.
     */
    public void toggleBtnEnable(String text, boolean enable) {
        btnReceive.setText(text);
        btnReceive.setEnabled(enable);
        if (enable) {
            btnReceive.setTextColor(SDResourcesUtil.getColor(R.color.white));
            btnReceive.setBackgroundResource(R.drawable.selector_main_color);
        } else {
            btnReceive.setTextColor(SDResourcesUtil.getColor(R.color.black_d));
            btnReceive.setBackgroundResource(R.drawable.layer_main_color_press);
        }
        SDViewUtil.show(btnReceive);
    }

    /**
     * When a supplier name is present it is put in brackets before the coupon name, e.g. supplier
     * "A" and name "B" give "[A]B".
     */
    private void bindDiscountInfo(CouponDetailsModel.YouhuiInfoBean data) {
        // 商品图标
        GlideUtil.load(data.getImage_3()).into(ivIcon);
        // 商品名称
        if (isEmpty(data.getSupplier_info_name())) {
            SDViewBinder.setTextView(tvName, data.getName());
        } else {
            SDViewBinder.setTextView(tvName, "[" + data.getSupplier_info_name() + "]" + data.getName());
        }

        // 底部的进度条
        float total_num = Float.parseFloat(data.getTotal_num());
        // Both counts arrive as strings and are parsed to floats. The progress bar and the
        // percentage label are both computed from these two values.
        float user_count = Float.parseFloat(data.getUser_count());
        plvProgress.setFinalX(user_count, total_num);
        // 百分比
        SDViewBinder.setTextView(tvRobbed, "已抢" + calPercent(user_count, total_num) + "%");

        // 分店
        initSupplierCount(data.getLocation_count());
    }

    /**
     * Divides the smaller value by the larger, so the result never exceeds 100 whichever order the
     * arguments come in. Whole numbers print without decimals, others with one. For example, 30 of
     * 120 gives 25.0, which equals its int 25, so the result is "25". 1 of 3 gives 33.33…, which
     * is greater than 33, so it prints "33.3". With 0 of 0 the division gives NaN, NaN > 0 is
     * false, and the result is "0".
     */
    public String calPercent(float a, float b) {
        float per;
        if (a < b) {
            per = a * 100 / b;
        } else {
            per = b * 100 / a;
        }
        int pInt = (int) per;
        return (per > pInt ? String.format("%.1f", per) : String.valueOf((int) per)) + "";
    }

    private void initInstructionsForUse(CouponDetailsModel.YouhuiInfoBean data) {
        // The expiry and end-time texts are handed to SDViewBinder together with their views.
        SDViewBinder.setTextViewsVisibility(tvFormatExpire, data.getFormat_expire());// 优惠券有效期
        SDViewBinder.setTextViewsVisibility(tvFormatEndTime, data.getFormat_end_time());// 结束时间
        // Each limit line is filled and shown only when its value is not the string "0"; a line
        // that is skipped keeps its previous visibility.
        if (!"0".equals(data.getScore_limit())) { // 优惠券领取需消耗积分
            SDViewBinder.setTextView(tvScoreLimit, "优惠券领取需消耗" + data.getScore_limit() + "积分");
            SDViewUtil.show(tvScoreLimit);
        }
        if (!"0".equals(data.getUser_limit())) { // 每个会员每日限领多少张
            SDViewBinder.setTextView(tvUserLimit, "每个会员每日限领" + data.getUser_limit() + "张");
            SDViewUtil.show(tvUserLimit);
        }
        if (!"0".equals(data.getPoint_limit())) { // 经验值达到要求以上专享
            SDViewBinder.setTextView(tvPointLimit, "经验值" + data.getPoint_limit() + "以上专享");
            SDViewUtil.show(tvPointLimit);
        }
    }

    // 分店
    private void initSupplierCount(int locationCount) {
        // Zero or one location hides the branches row. For example, 3 locations show the row with
        // the text "查看全部3家分店".
        if (locationCount <= 1) {
            SDViewUtil.hide(rlBranches);
        } else {
            SDViewUtil.show(rlBranches);
            SDViewBinder.setTextView(tvBranchCount, "查看全部" + locationCount + "家分店");
        }
    }

    /**
     * Shows at most two comments, but the count label and the "all comments" row follow the
     * server's total dp_count, not the length of the list. The average score and star rating are
     * only set when at least one comment came back.
     */
    private void initCommentList(CouponDetailsModel model) {
        // 评论
        mDpLists = model.getDp_list();
        // 有无评论
        if (mDpLists != null && mDpLists.size() > 0) {
            // 显示隐藏view
            if (!mDpLists.isEmpty()) { // 大于0条
                SDViewBinder.setTextView(tvCommentCount, "(" + model.getDp_count() + ")");

            }
            if (mDpLists.size() > 2) { // 如果大于2，只显示前两条
                // subList is a view backed by the response list, so it is copied into a new list
                // that no longer depends on it.
                mDpLists = new ArrayList<>(mDpLists.subList(0, 2));
                // This listener replaces the one ButterKnife set through @OnClick on the same row;
                // both end in showAllComment.
                rlAllComments.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showAllComment();
                    }
                });
            }
            // Parsed from a string. For example, a returned list of 2 with dp_count "5" still
            // shows the row leading to all five comments.
            if (Integer.valueOf(model.getDp_count()) > 2) { // 有两条以上点评
                SDViewUtil.show(rlAllComments);
            } else {
                SDViewUtil.hide(rlAllComments);
            }
            SDViewUtil.hide(tvNoComment);

            // 评分
            if (model.getYouhui_info() != null) {
                // The average point is turned into a string and parsed, then used both for the
                // score text and for the star bar.
                float point = Float.parseFloat(model.getYouhui_info().getAvg_point() + "");
                SDViewBinder.setTextView(tvScore, model.getYouhui_info().getAvg_point() + "");
                mrbRate.setRating(point);
            }

            CouponCommentAdapter adapter = new CouponCommentAdapter(mDpLists, this, false);
            // One column, so the preview comments are stacked vertically.
            gridLlCommentList.setColNumber(1);
            gridLlCommentList.setAdapter(adapter);
        } else {
            // With a null or empty list the count reads "(0)", the no-comment hint shows, and the
            // all-comments row is hidden.
            SDViewUtil.hide(rlAllComments);
            SDViewBinder.setTextView(tvCommentCount, "(0" + ")");
            SDViewUtil.show(tvNoComment);
        }
    }

    /**
     * 获得全部点评综合评分 （四舍五入）
     */
    public float getTotalScore(List<AllCommentModel> list) {
        if (list == null || list.size() == 0) return 0;
        float score;
        double scoreAll = 0;
        for (int i = 0; i < list.size(); i++) {
            scoreAll = scoreAll + Double.parseDouble(list.get(i).getPoint());
        }
        score = (float) SDNumberUtil.roundHalfUp((scoreAll / list.size()), 1);
        return score;
    }

    private void initShopInfo(CouponDetailsModel data) {
        // Only the first entry of the other-locations list is shown.
        List<CouponDetailsModel.OtherSupplierLocationBean> shops = data.getOther_supplier_location();
        if (shops != null && shops.size() > 0) {
            final CouponDetailsModel.OtherSupplierLocationBean bean = data.getOther_supplier_location().get(0);
            // 门店名称
            SDViewBinder.setTextView(tvShopName, bean.getName().trim());
            // 门店位置
            SDViewBinder.setTextView(tvPosition, bean.getAddress().trim());
            // Captured as final so the dial branch of the listener below can use it.
            final String tel = bean.getTel();

            // 距离
            double distance = BaiduMapManager.getInstance().getDistanceFromMyLocation(bean.getYpoint(), bean.getXpoint());
            SDViewBinder.setTextView(tvFar, SDDistanceUtil.getKmDistanceString(distance));

            // One listener serves three views and picks its action by view id. ACTION_DIAL opens
            // the dialer with the number filled in, without placing the call. The shop name opens
            // store details for this location id. The address opens the "position" web page with
            // location_id set.
            View.OnClickListener clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (v.getId()) {
                        case R.id.iv_tel:
                            Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel));
                            callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(callIntent);
                            break;
                        case R.id.tv_shop_name: // 商家
                            Intent intent = new Intent(CouponDetailsActivity.this, StoreDetailActivity.class);
                            intent.putExtra(EXTRA_DATA_ID, bean.getId());
                            startActivity(intent);
                            break;
                        case R.id.tv_position: // 地图
                            Map<String, String> m = new HashMap<>();
                            m.put("location_id", bean.getId());
                      AppRuntimeWorker.jump2Wap(CouponDetailsActivity.this, "position", "", m);

                            break;
                        default:
                            break;
                    }
                }
            };
            // These listeners are attached again on every details load and replace the earlier
            // ones, so the captured shop and phone number always come from the latest response.
            ivTel.setOnClickListener(clickListener);
            tvShopName.setOnClickListener(clickListener);
            tvPosition.setOnClickListener(clickListener);

            SDViewUtil.show(rlShopInfo1);
            SDViewUtil.show(rlShopInfo2);
        } else {
            // With no other locations both shop rows are hidden.
            SDViewUtil.hide(rlShopInfo1);
            SDViewUtil.hide(rlShopInfo2);
        }
    }

    /**
     * The claim button only acts for status 0 (opens login) or 9 (sends the claim request); for
     * every other status a tap does nothing. The all-comments and comment rows both lead to
     * showAllComment.
     */
    @Override
    @OnClick({R.id.btn_receive, R.id.rl_all_comments, R.id.rl_branches, R.id.rl_comment, R.id.rl_goods_detail})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_receive:
                switch (status) {
                    case 0:
                        gotoLogin();// 跳转到登录界面
                        break;
                    case 9:
                        requestReceiveCoupon();// 领取优惠券
                        break;
                    default:
                        break;
                }
                break;
            case R.id.rl_all_comments: // 点评
                showAllComment();
                break;
            case R.id.rl_branches: // 商家的分店
                // Passes the coupon id, not a location id, to the branch list.
                AllStoresActivity.start(this, data_id);
                break;
            case R.id.rl_comment: // 点评
                showAllComment();
                break;
            case R.id.rl_goods_detail: // 图文详情
                showGraphicDetails();
                break;
        }
    }

    private void showAllComment() {
        // Only opens when the preview list has at least one comment.
        if (!isEmpty(mDpLists)) {
            AllCommentActivity.start(data_id, this, 1);
        }
    }

    // 跳转登录界面
    private void gotoLogin() {
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
    }

    // 图文详情
    public void showGraphicDetails() {
        GraphicDetailsActivity.start(data_id, this, 863);
    }

    /**
     * 领取优惠券
     */
    private void requestReceiveCoupon() {
        CommonInterface.requestReceiveCoupon(data_id, new AppRequestCallback<CouponResultsModel>() {
            @Override
            protected void onSuccess(SDResponse resp) {
                if (actModel.isOk()) {
                    requestCouponDetails();
                    SDToast.showToast(actModel.getInfo());
                }
            }

            @Override
            protected void onError(SDResponse resp) {
                super.onError(resp);
            }

            @Override
            protected void onFinish(SDResponse resp) {
                super.onFinish(resp);
            }
        });
    }

    /**
     * 收藏
     */
    private void requestAddCollect() {
        // On success the menu closes, the server message is shown and the details reload, which
        // flips isCollect in initCollect so the next tap asks to remove the favorite instead.
        CommonInterface.requestCouponCollect(data_id, "add_collect", new AppRequestCallback<BaseActModel>() {
            @Override
            protected void onSuccess(SDResponse resp) {
                if (actModel.isOk()) {
                    if (titleDialog != null) {
                        titleDialog.dismiss();
                    }
                    SDToast.showToast(actModel.getInfo());
                    requestCouponDetails();
                }
            }

            @Override
            protected void onError(SDResponse resp) {
                super.onError(resp);
                // Shown after the parent error handling runs.
                SDToast.showToast("收藏失败");
            }
        });
    }

    /**
     * 删除收藏
     */
    private void requestDelCollect() {
        // The dialog and its listener are built only once. The listener reads the data_id field
        // when it fires, so each confirmation sends del_collect for the current coupon and then
        // reloads on success.
        if (dialog == null) {
            dialog = new CheckCollectDialog(CouponDetailsActivity.this);
            dialog.setDelCollectListener(new CheckCollectDialog.IDelCollectListener() {
                @Override
                public void onDelCollectListener(View v) {
                    CommonInterface.requestCouponCollect(data_id, "del_collect", new AppRequestCallback<BaseActModel>() {
                        @Override
                        protected void onSuccess(SDResponse resp) {
                            if (actModel.isOk()) {
                                if (titleDialog != null) {
                                    titleDialog.dismiss();
                                }
                                SDToast.showToast(actModel.getInfo());
                                requestCouponDetails();
                            }
                        }

                        @Override
                        protected void onError(SDResponse resp) {
                            super.onError(resp);
                            SDToast.showToast("取消收藏失败");
                        }
                    });
                }

            });
        }
        // Every tap on the favorite menu item while the coupon is a favorite shows the
        // confirmation; the delete request is sent only from its listener.
        dialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound views, which is what the tvName check in the details callback depends
        // on.
        unbinder.unbind();
    }

    @Override
    public void refresh() {
        // Same reload as onResume, so the details are fetched again from the server.
        requestCouponDetails();
    }

}
