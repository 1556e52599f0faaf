/*
 * Shows one event's details, loaded from the server by the id passed in the launching intent. init
 * reads the id, sets a placeholder title and calls requestDetailsInfo; its success callback hands
 * the model to bindEventDetails, which fills the header, instructions, sign-up button, comment
 * preview, first shop location, branch row and collect state, and stores the submit info, event
 * info and comment list for later clicks. Sign-up, collect, share and the comment, branch and
 * detail rows act on those stored fields. A collect change, any bus event or refresh requests the
 * details again, so every part is rebound from a fresh model.
 */
package com.raltedex.o2o.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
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
import com.raltedex.o2o.adapter.EventCommentAdapter;
import com.raltedex.o2o.baidumap.BaiduMapManager;
import com.raltedex.o2o.common.CommonInterface;
import com.raltedex.o2o.dialog.CheckCollectDialog;
import com.raltedex.o2o.dialog.MoreTitleDialog;
import com.raltedex.o2o.http.AppRequestCallback;
import com.raltedex.o2o.model.AllCommentModel;
import com.raltedex.o2o.model.BaseActModel;
import com.raltedex.o2o.model.EventDetailsModel;
import com.raltedex.o2o.model.EventSignupResultModel;
import com.raltedex.o2o.umeng.UmengSocialManager;
import com.raltedex.o2o.utils.GlideUtil;
import com.raltedex.o2o.utils.SDDistanceUtil;
import com.raltedex.o2o.view.ProgressLineView;
import com.raltedex.o2o.work.AppRuntimeWorker;
import com.sunday.eventbus.SDBaseEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class EventDetailsActivity extends BaseMoreTitleActivity
{
    /**
     * Intent extra key that start writes and getIntentData reads, so both sides always agree on
     * the key for the event id.
     */
    public static final String EXTRA_DATA_ID = "extra_data_id";

    /**
     * 活动的数据id
     */
    private String data_id;

    /**
     * 头部信息：主图、箭头、名字、参与人数、进度精度条
     */
    @BindView(R.id.iv_icon)
    ImageView              ivIcon;
    @BindView(R.id.iv_arrow)
    ImageView              ivArrow;
    @BindView(R.id.tv_name)
    TextView               tvName;
    @BindView(R.id.tv_submit_count)
    TextView               tvSubmitCount;
    @BindView(R.id.plv_progress)
    ProgressLineView       plvProgress;
    // 评价
    @BindView(R.id.mrb_rate)
    MaterialRatingBar      mrbRate;
    @BindView(R.id.tv_score)
    TextView               tvScore;
    @BindView(R.id.tv_comment)
    TextView               tvComment;
    @BindView(R.id.rl_comment)
    RelativeLayout         rlComment;
    /**
     * 使用说明
     */
    @BindView(R.id.tv_score_point_limit)
    TextView         tvScorePointLimit;
    @BindView(R.id.tv_submit_end_time_format)
    TextView         tvSubmitEndTimeFormat;
    @BindView(R.id.tv_event_time)
    TextView         tvEventTime;
    @BindView(R.id.tv_event_address)
    TextView         tvEventAddress;
    @BindView(R.id.tv_point_limit)
    TextView         tvPointLimit;
    /**
     * 按钮
     */
    @BindView(R.id.btn_sign_up)
    Button           btnSignUp;
    /**
     * 所有商品详情
     */
    @BindView(R.id.tv_goods_detail)
    TextView         tvGoodsDetail;
    @BindView(R.id.rl_goods_detail)
    RelativeLayout   rlGoodsDetail;
    @BindView(R.id.rl_branches)
    RelativeLayout   rlBranches;
    /**
     * 评论相关
     */
    @BindView(R.id.tv_comment_count)
    TextView               tvCommentCount;
    @BindView(R.id.rl_all_comments)
    RelativeLayout         rlAllComments;
    @BindView(R.id.grid_ll_comment_list)
    SDGridLinearLayout     gridLlCommentList;
    // 暂无评论view
    @BindView(R.id.tv_no_comment)
    TextView tvNoComment;

    /**
     * 店铺地址
     */
    @BindView(R.id.rl_shop_info_1)
    RelativeLayout   rlShopInfo1;
    @BindView(R.id.view_divider_8dp)
    View             viewDivider8dp;
    @BindView(R.id.tv_shop_name)
    TextView         tvShopName;
    @BindView(R.id.rl_shop_info_2)
    RelativeLayout   rlShopInfo2;
    @BindView(R.id.tv_position)
    TextView         tvPosition;
    @BindView(R.id.view_divider_1px)
    View             viewDivider1px;
    // 与分店相关
    @BindView(R.id.tv_branch_count)
    TextView   tvBranchCount;
    @BindView(R.id.iv_tel)
    ImageView        ivTel;
    @BindView(R.id.tv_far)
    TextView         tvFar;

    /**
     * 报名状态
     */
    private int            mStatus;
    /**
     * 活动详情数据实体
     */
    private EventDetailsModel           eventDetailsModel;
    /**
     * 评论列表
     */
    private ArrayList<AllCommentModel> mDpList;
    /**
     * 报名信息
     */
    private EventDetailsModel.Submit      mSubmitInfo;
    /**
     * 活动信息
     */
    private EventDetailsModel.EventInfo   mEventInfo;

    /**
     * Handle from ButterKnife.bind in init; onDestroy releases it, after which the bound view
     * fields are cleared.
     */
    private Unbinder unbinder;
    /**
     * Delete-collect confirmation dialog, created lazily on the first delete request and reused
     * afterwards.
     */
    private CheckCollectDialog dialog;

    @Override
    protected int onCreateContentView()
    {
        return R.layout.act_event_details;
    }

    /**
     * Order matters: views must be bound before requestDetailsInfo, whose callback writes to them,
     * and data_id must be read from the intent before the request uses it.
     */
    @Override
    protected void init(Bundle savedInstanceState)
    {
        unbinder = ButterKnife.bind(this);

        getIntentData();
        initView();
        requestDetailsInfo();
    }

    /**
     * Builds the intent carrying the id under EXTRA_DATA_ID, so callers need not know the key.
     */
    public static void start(Activity activity, String data_id)
    {
        Intent intent = new Intent(activity, EventDetailsActivity.class);
        intent.putExtra(EXTRA_DATA_ID, data_id);
        activity.startActivity(intent);
    }

    private void getIntentData()
    {
        data_id = getIntent().getStringExtra(EXTRA_DATA_ID);
    }

    private void initView()
    {
        // Placeholder title only; bindEventDetails replaces it with the page_title sent by the
        // server.
        title.setMiddleTextTop("活动详情");
    }

    /**
     * Shows a progress dialog, then requests the details for data_id; the collect calls, the bus
     * event and refresh all come back through here.
     */
    private void requestDetailsInfo()
    {
        showProgressDialog("");
        CommonInterface.requestEventDetails(data_id, new AppRequestCallback<EventDetailsModel>()
        {

            @Override
            protected void onSuccess(SDResponse resp)
            {
                // The tvName check skips binding when the response arrives after onDestroy has
                // unbound the views, which would otherwise leave null fields to write to.
                if (actModel.isOk() && tvName != null)
                {
                    bindEventDetails(actModel);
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
                // onFinish dismisses the progress dialog that requestDetailsInfo opened, whether
                // the request succeeded or failed.
                dismissProgressDialog();
            }
        });
    }

    /**
     * Rebinds every section from one model. event_info and submit are bound only when present, so
     * the stored mEventInfo and mSubmitInfo keep their previous values if a reload omits them,
     * while comments, shop, branches and collect state are always rebound.
     */
    private void bindEventDetails(EventDetailsModel event)
    {
        this.eventDetailsModel = event;
        title.setMiddleTextTop(event.getPage_title());

        if (event.getEvent_info() != null)
        {
            // 活动信息
            mEventInfo = event.getEvent_info();
            // 头部信息
            bindEventInfo(event.getEvent_info());
            // 使用说明
            initInstructionsForUse(event.getEvent_info());
        }
        if (event.getSubmit() != null)
        {
            // 报名信息
            mSubmitInfo = event.getSubmit();
            initCouponStatus(event.getSubmit());
        }
        /**********评论相关************/
        initCommentList(event);

        /**********商家地址************/
        initShopInfo(event);
        /**********查看其他分店************/
        if (event.getSupplier_location_list() != null && event.getSupplier_location_list().size() > 0)
        {
            // Passes the number of locations; initSupplierCount hides the branch row unless there
            // are at least two.
            initSupplierCount(event.getSupplier_location_list().size());
        } else
        {
            initSupplierCount(0);
        }
        /**********收藏************/
        initCollect(event.getIs_collect(), event.getCollect_count());
    }

    /**
     * 绑定头部信息：主图、箭头、名字、参与人数、进度精度条
     *
     * @param eventInfo
     */
    private void bindEventInfo(EventDetailsModel.EventInfo eventInfo)
    {
        // Builds the header: image, name with an optional bracketed supplier prefix, and a
        // progress line from the submit and total counts. Both counts arrive as strings and must
        // parse as numbers.
        GlideUtil.load(eventInfo.getImg()).into(ivIcon);
        if (eventInfo.getSupplier_info_name().isEmpty())
        {
            SDViewBinder.setTextView(tvName, eventInfo.getName());
        } else
        {
            // Example: supplier name "A" and event name "B" give "[A]B".
            SDViewBinder.setTextView(tvName, "[" + eventInfo.getSupplier_info_name() + "]" + eventInfo.getName());
        }
        //进度条
        float totalCount = Float.parseFloat(eventInfo.getTotal_count());
        float submitCount = Float.parseFloat(eventInfo.getSubmit_count());
        // Example: submit_count "30" and total_count "100" pass 30f and 100f to the progress line,
        // and the label reads "30人".
        plvProgress.setFinalX(submitCount, totalCount);
        SDViewBinder.setTextView(tvSubmitCount, eventInfo.getSubmit_count() + "人");
    }

    /**
     * Builds the usage text. The score cost and the experience requirement are each added only
     * when non-empty and not "0"; for example, score "10" and point "5" give "报名消耗10积分;报名需要5经验".
     */
    private void initInstructionsForUse(EventDetailsModel.EventInfo eventInfo)
    {
        StringBuilder builder = new StringBuilder();
        // 报名消耗积分
        if (!eventInfo.getScore_limit().isEmpty() && !"0".equals(eventInfo.getScore_limit()))
        {
            builder.append("报名消耗");
            builder.append(eventInfo.getScore_limit());
            builder.append("积分");
        }
        // 报名需要经验
        if (!eventInfo.getPoint_limit().isEmpty() && !"0".equals(eventInfo.getPoint_limit()))
        {
            builder.append(";报名需要");
            builder.append(eventInfo.getPoint_limit());
            builder.append("经验");
        }
        SDViewBinder.setTextViewsVisibility(tvScorePointLimit, builder.toString());
        // 报名截止日期
        if (!eventInfo.getSubmit_end_time_format().isEmpty())
        {
            SDViewBinder.setTextView(tvSubmitEndTimeFormat, "报名截止日期：" + eventInfo.getSubmit_end_time_format());
        } else
        {
            if (!isEmpty(eventInfo.getEvent_end_time_format()))
            {
                SDViewBinder.setTextView(tvSubmitEndTimeFormat, "报名截止日期:" + eventInfo.getEvent_end_time_format());
            } else
            {
                SDViewBinder.setTextView(tvSubmitEndTimeFormat, "报名截止日期:长期有效");
            }
        }
        // 活动时间
        if (!eventInfo.getEvent_begin_time_format().isEmpty() && !eventInfo.getEvent_end_time_format().isEmpty())
        {
            SDViewBinder.setTextView(tvEventTime,
                    "活动时间：" + eventInfo.getEvent_begin_time_format() + "至" + eventInfo.getEvent_end_time_format());
        } else
        {
            SDViewBinder.setTextViewsVisibility(tvEventTime, "活动时间:长期有效");
        }
        // 活动地点
        SDViewBinder.setTextViewsVisibility(tvEventAddress, "活动地点:" + eventInfo.getAddress());
        // 经验值限制
        if (!eventInfo.getPoint_limit().isEmpty() && !"0".equals(eventInfo.getPoint_limit()))
        {
            SDViewBinder.setTextViewsVisibility(tvPointLimit, "经验值" + eventInfo.getPoint_limit() + "以上专享");
        }
    }

    private void initSupplierCount(int supplierCount)
    {
        // Zero or one location means there are no other branches to list; for example, 3 locations
        // show the row with "查看全部3家分店".
        if (supplierCount <= 1)
        {
            SDViewUtil.hide(rlBranches);
        } else
        {
            SDViewUtil.show(rlBranches);
            SDViewBinder.setTextView(tvBranchCount, "查看全部" + supplierCount + "家分店");
        }
    }

    /**
     * 评论列表
     */
    private void initCommentList(EventDetailsModel event)
    {
        // The count label uses the server's dp_count, not the list size, so it can exceed the
        // number of comments shown.
        mDpList = event.getDp_list();
        if (mDpList != null && mDpList.size() > 0)
        {
            SDViewBinder.setTextView(tvCommentCount, "(" + event.getDp_count() + ")");
            // Only the first two comments are previewed. Example: five comments show the "all
            // comments" row, and the adapter gets a new two-element list copied from subList, so
            // later changes to the server list do not reach it.
            if (mDpList.size() > 2)
            {
                SDViewUtil.show(rlAllComments);
                mDpList = new ArrayList<AllCommentModel>(mDpList.subList(0, 2));
                // Replaces the listener ButterKnife set for rl_all_comments through @OnClick; both
                // paths call showAllComment.
                rlAllComments.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        showAllComment();
                    }
                });
            } else
            {
                SDViewUtil.hide(rlAllComments);
            }
            SDViewUtil.hide(tvNoComment);
            // The displayed score and the star rating come from event_info's avg_point, not from
            // the comment list, and are bound only when event_info is present.
            if (event.getEvent_info() != null)
            {
                // avg_point is turned into a string and parsed, so it must have a numeric text
                // form or parsing throws.
                float avg_point = Float.parseFloat("" + event.getEvent_info().getAvg_point());
                SDViewBinder.setTextView(tvScore, "" + event.getEvent_info().getAvg_point());
                mrbRate.setRating(avg_point);
            }
            EventCommentAdapter adapter = new EventCommentAdapter(mDpList, this, false);
            // One column makes the grid lay the two preview comments out as a vertical list.
            gridLlCommentList.setColNumber(1);
            gridLlCommentList.setAdapter(adapter);
        } else
        {
            // With no comments, the count reads "(0)", the placeholder view is shown and the
            // all-comments row is hidden.
            SDViewUtil.hide(rlAllComments);
            SDViewBinder.setTextView(tvCommentCount, "(0)");
            SDViewUtil.show(tvNoComment);
        }
    }

    /**
     * 算平均分数
     *
     * @param datas
     * @return
     */
    public float getTotalScore(List<AllCommentModel> datas)
    {
        float result = 0;
        if (datas == null || datas.size() == 0)
        {
            return result;
        }
        double totalScore = 0;

        for (int i = 0; i < datas.size(); i++)
        {
            totalScore += Double.parseDouble(datas.get(i).getPoint());
        }
        result = (float) SDNumberUtil.roundHalfUp(totalScore / datas.size(), 1);
        return result;
    }

    /**
     * 商家详情（地址等）
     */
    private void initShopInfo(EventDetailsModel event)
    {
        List<EventDetailsModel.SupplierLocationListModel> shopList = event.getSupplier_location_list();
        if (shopList != null && shopList.size() > 0)
        {
            final EventDetailsModel.SupplierLocationListModel bean = event.getSupplier_location_list().get(0);
            // 商家名称
            SDViewBinder.setTextView(tvShopName, bean.getName().trim());
            // 商家地址
            SDViewBinder.setTextView(tvPosition, bean.getAddress().trim());
            final String tel = bean.getTel();
            // The distance from the user's position is computed with y point then x point, in that
            // order, and formatted as a kilometre string.
            double distance = BaiduMapManager.getInstance().getDistanceFromMyLocation(bean.getYpoint(),
                    bean.getXpoint());
            SDViewBinder.setTextView(tvFar, SDDistanceUtil.getKmDistanceString(distance));
            View.OnClickListener click = new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    int id = v.getId();
                    switch (id)
                    {
                    case R.id.tv_shop_name:
                    {
                        Intent intent = new Intent(EventDetailsActivity.this, StoreDetailActivity.class);
                        // Uses the literal key "extra_data_id" to pass the location id, not
                        // EXTRA_DATA_ID, though the two strings are equal.
                        intent.putExtra("extra_data_id", bean.getId());
                        startActivity(intent);
                    }
                    break;
                    case R.id.iv_tel:
                    {
                        // Opens the dialer prefilled with the location's phone number rather than
                        // placing the call directly.
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                    break;
                    case R.id.tv_position:
                    {
                        Map<String, String> param = new HashMap<String, String>();
                        param.put("location_id", bean.getId());
                        // Opens the "position" web page with location_id set to this location's
                        // id.
                        AppRuntimeWorker.jump2Wap(EventDetailsActivity.this, "position", "", param);
                    }
                    break;
                    default:
                        break;
                    }
                }
            };
            ivTel.setOnClickListener(click);
            tvShopName.setOnClickListener(click);
            tvPosition.setOnClickListener(click);
        } else
        {
            // 商家名称
            SDViewUtil.hide(rlShopInfo1);
            // 商家地址
            SDViewUtil.hide(rlShopInfo2);
        }
    }

    /**
     * 报名按钮状态
     *
     * @param submit
     */
    private void initCouponStatus(EventDetailsModel.Submit submit)
    {
        this.mStatus = submit.getStatus();

        String text;
        boolean enable = false;
        String info = submit.getInfo();
        if (mStatus == 0)
        {
            text = info;
            enable = false;
        } else
        {
            text = info;
            enable = true;
        }
        toggleBtnEnable(text, enable);
    }

    /**
     * Sets text and enabled state together and picks colours to match: white on the main-colour
     * selector when enabled, dark grey on the pressed layer when disabled. The button is always
     * made visible.
     */
    public void toggleBtnEnable(String text, boolean enable)
    {
        btnSignUp.setText(text);
        btnSignUp.setEnabled(enable);
        if (enable)
        {
            btnSignUp.setTextColor(SDResourcesUtil.getColor(R.color.white));
            btnSignUp.setBackgroundResource(R.drawable.selector_main_color);
        } else
        {
            btnSignUp.setTextColor(SDResourcesUtil.getColor(R.color.black_d));
            btnSignUp.setBackgroundResource(R.drawable.layer_main_color_press);
        }
        SDViewUtil.show(btnSignUp);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Unbinding after super.onDestroy clears the view fields that the tvName check in the
        // details callback relies on.
        unbinder.unbind();
    }

    /**
     * ButterKnife routes these five ids here; rl_comment and rl_all_comments both open the full
     * comment list.
     */
    @OnClick({R.id.rl_all_comments, R.id.rl_goods_detail, R.id.rl_branches, R.id.rl_comment, R.id.btn_sign_up})
    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
        case R.id.btn_sign_up:
        {
            signUp();
        }
        break;
        case R.id.rl_all_comments:
        {
            showAllComment();
        }
        break;
        case R.id.rl_branches:
        {
            // Lists all stores for this event, passing the type "event" along with the event id.
            AllStoresActivity.start(this, data_id, "event");
        }
        break;
        case R.id.rl_comment:
        {
            showAllComment();
        }
        break;
        case R.id.rl_goods_detail:
        {
            showGraphicDetails();
        }
        break;
        default:
            break;
        }
    }

    /**
     * Requires a completed bind, since mSubmitInfo is read directly. A positive status with event
     * fields to fill opens the registration form; any other case with event info present signs up
     * at once with no field data, and on success shows the server message and closes this screen.
     */
    private void signUp()
    {
        if (mSubmitInfo.getStatus() > 0 && mEventInfo != null && mEventInfo.getEvent_fields().size() > 0)
        {
            ModifyEventRegistrationActivity.start(this, data_id);
        } else if (mEventInfo != null)
        {
            showProgressDialog("");
            CommonInterface.requestEventSignupResult(mEventInfo.getId(), null, null,
                    new AppRequestCallback<EventSignupResultModel>()
                    {

                        @Override
                        protected void onSuccess(SDResponse resp)
                        {
                            if (actModel.isOk())
                            {
                                SDToast.showToast(actModel.getInfo());
                                finish();
                            }
                        }

                        @Override
                        protected void onFinish(SDResponse resp)
                        {
                            super.onFinish(resp);
                            dismissProgressDialog();
                        }
                    });
        }
    }

    /**
     * 是否有收藏
     *
     * @param isCollect
     */
    private void initCollect(final int isCollect, String collectCount)
    {
        if (titleDialog == null)
        {
            titleDialog = new MoreTitleDialog(this);
        }
        if (isCollect == 1)
        {
            titleDialog.showIvColoect(true, collectCount);
        } else
        {
            titleDialog.showIvColoect(false, collectCount);
        }
        titleDialog.setCollectListener(new MoreTitleDialog.IMoreTitleCollectListener()
        {
            @Override
            public void onClickCollect()
            {
                if (isCollect == 1)
                {
                    requestDelCollect();
                } else
                {
                    requestAddCollect();
                }
            }

            @Override
            public void onClickShare()
            {
                share();
            }
        });
    }

    /**
     * 分享
     */
    private void share()
    {
        if (eventDetailsModel != null)
        {
            if (titleDialog != null)
            {
                titleDialog.dismiss();
            }
            EventDetailsModel.EventInfo eventInfo = eventDetailsModel.getEvent_info();
            if (eventInfo != null)
            {
                UmengSocialManager.openShare(eventInfo.getShare_title(), eventInfo.getShare_content(),
                        eventInfo.getShare_img(), eventInfo.getShare_url(), this, null);
            }
        }
    }

    /**
     * 添加收藏
     */
    private void requestAddCollect()
    {
        CommonInterface.requestEventCollect(data_id, "add_collect",
                new AppRequestCallback<BaseActModel>()
                {
                    @Override
                    protected void onSuccess(SDResponse resp)
                    {
                        if (actModel.isOk())
                        {
                            if (titleDialog != null)
                            {
                                titleDialog.dismiss();
                            }
                            SDToast.showToast(actModel.getInfo());
                            requestDetailsInfo();
                        }
                    }

                    @Override
                    protected void onError(SDResponse resp)
                    {
                        super.onError(resp);
                        SDToast.showToast("收藏失败");
                    }
                });
    }

    /**
     * 删除收藏
     */
    private void requestDelCollect()
    {
        if (dialog == null)
        {
            dialog = new CheckCollectDialog(this);
            dialog.setDelCollectListener(new CheckCollectDialog.IDelCollectListener()
            {
                @Override
                public void onDelCollectListener(View v)
                {
                    // Same success path as adding: close the title dialog, toast, and reload so
                    // initCollect rebinds with the new state.
                    CommonInterface.requestEventCollect(data_id, "del_collect",
                            new AppRequestCallback<BaseActModel>()
                            {
                                @Override
                                protected void onSuccess(SDResponse resp)
                                {
                                    if (actModel.isOk())
                                    {
                                        if (titleDialog != null)
                                        {
                                            titleDialog.dismiss();
                                        }
                                        SDToast.showToast(actModel.getInfo());
                                        requestDetailsInfo();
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
        dialog.show();
    }

    /**
     * 显示所有评论
     */
    private void showAllComment()
    {
        if (!isEmpty(mDpList))
        {
            AllCommentActivity.start(data_id, this, 2);
        }
    }

    /**
     * 所有商品详情
     */
    private void showGraphicDetails()
    {
        GraphicDetailsActivity.start(data_id, this, 26);
    }

    /**
     * Every bus event reloads the details, whatever its type.
     */
    @Override
    public void onEventMainThread(SDBaseEvent event)
    {
        requestDetailsInfo();
    }

    /**
     * Refreshing from the base class also reloads and rebinds all sections.
     */
    @Override
    public void refresh()
    {
        requestDetailsInfo();
    }

}
