/*
 * Shows the detail screen of one group buy, opened through start with a deal id and a group id.
 * requestData sends both ids to the server and, on a good reply, fills the price, sales, countdown
 * and avatar views, lists the other open groups, wires the join button and the rules dialog, and
 * then loads suggested goods. The header countdown and each other-group row run tick timers, which
 * are stopped before each reload and in onDestroy. A reload comes from refresh or from the header
 * countdown reaching zero.
 */
package com.raltedex.o2o.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raltedex.library.adapter.http.model.SDResponse;
import com.raltedex.library.customview.SDGridLinearLayout;
import com.raltedex.library.utils.SDResourcesUtil;
import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.library.utils.SDViewUtil;
import com.raltedex.library.webview.CustomWebView;
import com.raltedex.o2o.R;
import com.raltedex.o2o.adapter.OtherPtAdapter;
import com.raltedex.o2o.adapter.child_deal.DealSuggestAdapter;
import com.raltedex.o2o.appview.SpellGroupListImgView;
import com.raltedex.o2o.common.CommonInterface;
import com.raltedex.o2o.dialog.MoreTitleDialog;
import com.raltedex.o2o.dialog.NoticeWebDialog;
import com.raltedex.o2o.dialog.ShowSpecDialog;
import com.raltedex.o2o.http.AppRequestCallback;
import com.raltedex.o2o.model.SpellDetailOtherModel;
import com.raltedex.o2o.model.child_deal.DealDetailActModel;
import com.raltedex.o2o.model.child_deal.DealSuggestModel;
import com.raltedex.o2o.utils.GlideUtil;
import com.raltedex.o2o.view.PreSellCountDownView;

import java.util.List;

import org.xutils.view.annotation.ViewInject;

public class SpellGroupDetailActivity extends BaseTitleActivity
{
    /**
     * Intent extra keys written by start and read back by getIntentData; both carry String values.
     */
    public static final String EXTRA_DATA_ID = "extra_data_id";
    public static final String EXTRA_DATA_PT_ID = "extra_data_pt_group_id";
    @ViewInject(R.id.iv_image)
    ImageView ivImage;
    @ViewInject(R.id.tv_spell_state)
    TextView tvSpellState;
    @ViewInject(R.id.tv_recommend)
    TextView tvRecommend;
    @ViewInject(R.id.tv_state_p3)
    TextView tvStateP3;
    @ViewInject(R.id.btn_pt)
    Button btnPt;
    @ViewInject(R.id.tcb_state_p2)
    PreSellCountDownView tcbStateP2;
    @ViewInject(R.id.tv_state_p1)
    TextView tvStateP1;
    @ViewInject(R.id.gll_other_list)
    SDGridLinearLayout gllOtherList;
    @ViewInject(R.id.glv_head)
    SpellGroupListImgView glvHead;
    @ViewInject(R.id.grid_suggest_goods)
    SDGridLinearLayout gridSuggestGoods;
    @ViewInject(R.id.btn_join)
    Button btnJoin;
    @ViewInject(R.id.tv_spell_num)
    TextView tvSpellNum;
    @ViewInject(R.id.tv_origin_price)
    TextView tvOriginPrice;
    @ViewInject(R.id.ll_info)
    LinearLayout llInfo;
    @ViewInject(R.id.ll_other)
    LinearLayout llOther;
    @ViewInject(R.id.tv_note)
    TextView tvNote;
    @ViewInject(R.id.rl_other_pt_empty)
    RelativeLayout rlOtherEmpty;
    @ViewInject(R.id.tv_info_title)
    TextView tvInfoTitle;
    @ViewInject(R.id.tv_instruct)
    TextView tvInstruct;
    @ViewInject(R.id.tv_discount)
    TextView tvDiscount;

    /**
     * Deal id sent with the detail request, the suggestion request and to each other-group
     * adapter; pt_group_id goes only to the detail request.
     */
    private String data_id = null;
    private String pt_group_id = null;
    /**
     * Reset to null on every successful load, so the next tap on the join button builds it from
     * the newest model.
     */
    private ShowSpecDialog specDialog;
    private MoreTitleDialog titleDialog;
    private OtherPtAdapter otherAdapter;
    /**
     * Kept beside otherAdapter so destroyOtherTime can walk the same rows the adapter built and
     * stop their timers.
     */
    List<DealDetailActModel.PtOtherGroupBean> listOther;

    @Override
    protected void init(Bundle savedInstanceState)
    {
        super.init(savedInstanceState);
        setContentView(R.layout.act_spell_group_detail);
        initTitle();
        // The ids must be read before requestData runs, since the request sends them; a missing
        // extra arrives as null.
        getIntentData();
        requestData();
    }

    private void getIntentData()
    {
        Intent intent = getIntent();
        data_id = intent.getStringExtra(EXTRA_DATA_ID);
        pt_group_id = intent.getStringExtra(EXTRA_DATA_PT_ID);
    }

    private void initTitle()
    {
        title.setMiddleTextTop("拼团详情");

        View view = getLayoutInflater().inflate(R.layout.include_title_right_store_detail, null);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(lp);
        ImageView ivMore = (ImageView) view.findViewById(R.id.iv_more);

        title.setCustomViewRight(view);

        // The dialog is built once and kept, but its data is requested again and the activity
        // registered as its refresh listener on every tap, so each showing loads fresh content.
        ivMore.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                if (titleDialog == null)
                {
                    titleDialog = new MoreTitleDialog(SpellGroupDetailActivity.this);
                }
                titleDialog.requestData();
                titleDialog.setIMoreTitleRefreshListener(SpellGroupDetailActivity.this);
                titleDialog.showTop();
            }
        });
    }

    /**
     * Static launcher; the two ids travel as string extras under the keys above, and a null id is
     * read back as null.
     */
    public static void start(String dataId, String groupId, Activity activity)
    {
        Intent intent = new Intent(activity, SpellGroupDetailActivity.class);
        intent.putExtra(SpellGroupDetailActivity.EXTRA_DATA_ID, dataId);
        intent.putExtra(SpellGroupDetailActivity.EXTRA_DATA_PT_ID, groupId);
        activity.startActivity(intent);
    }

    private void requestData()
    {
        // The progress dialog opened here is closed in onFinish of the same callback.
        showProgressDialog("");
        CommonInterface.requestFightGroupDetail(pt_group_id, data_id, new AppRequestCallback<SpellDetailOtherModel>()
        {
            @Override
            protected void onSuccess(SDResponse resp)
            {
                // Views change only when the reply reports success; otherwise the screen keeps
                // whatever the last load showed.
                if (actModel.isOk())
                {
                    GlideUtil.load(actModel.getIcon()).into(ivImage);
                    SDViewBinder.setTextOrHide(tvOriginPrice, "¥" + actModel.getPt_money());
                    SDViewBinder.setTextOrHide(tvSpellNum, "已拼" + actModel.getPt_buy_count() + "件");
                    SDViewBinder.setTextOrHide(tvSpellState, actModel.getPt_success_user_limit() + "人拼单");
                    SDViewBinder.setTextOrHide(tvInstruct, actModel.getName());
                    SDViewBinder.setTextOrHide(tvDiscount, "拼单省" + actModel.getPt_cut_money() + "元");

                    SDViewBinder.setTextOrHide(tvInfoTitle, actModel.getCheck_pt_msg());

                    // Shown only when the server sends a remaining-seat count; an empty or null
                    // value hides the line.
                    String lessNum = actModel.getPt_less_user_number();//仅剩1个名额，
                    if (!TextUtils.isEmpty(lessNum))
                    {
                        SpannableStringBuilder spb = new SpannableStringBuilder("仅剩" + lessNum + "个名额，");
                        // The colour span runs from index 2, just past the two leading characters,
                        // to 2 plus the count's length: for "1" the text is 仅剩1个名额， and only the
                        // character at index 2, the digit, is coloured.
                        spb.setSpan(new ForegroundColorSpan(SDResourcesUtil.getColor(R.color.main_color)), 2, lessNum.length() + 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                        tvStateP1.setText(spb);
                    } else
                    {
                        SDViewUtil.hide(tvStateP1);
                    }
                    // The server time is in seconds and is multiplied by 1000L as a long, so 3600
                    // becomes 3,600,000 ms without int overflow. When it reaches zero the whole
                    // page is requested again to pick up the new group state.
                    tcbStateP2.setTime(actModel.getPt_count_time() * 1000L, "", new PreSellCountDownView.CountDownListener()
                    {
                        @Override
                        public void onFinish()
                        {
                            requestData();
                        }
                    });
                    // The countdown's labels are recoloured and its separators set to colons for
                    // hours and minutes with none after seconds, and its progress flag is cleared.
                    SDViewUtil.setTextViewColorResId(tcbStateP2.tvHeadMsg, R.color.text_black_xx);
                    SDViewUtil.setTextViewColorResId(tcbStateP2.tvDay, R.color.text_black_xx);
                    SDViewUtil.setTextViewColorResId(tcbStateP2.tvHour, R.color.text_black_xx);
                    SDViewUtil.setTextViewColorResId(tcbStateP2.tvMin, R.color.text_black_xx);
                    SDViewUtil.setTextViewColorResId(tcbStateP2.tvSecond, R.color.text_black_xx);
                    tcbStateP2.h = ":";
                    tcbStateP2.m = ":";
                    tcbStateP2.s = "";
                    tcbStateP2.mIsProgress = false;
                    //头像列表
                    SpellDetailOtherModel model = (SpellDetailOtherModel) actModel;
                    glvHead.setData(model.getPt_group_list_img());
                    //其他人拼团
                    initOtherGroup(actModel);

                    // Status 0, 2 or 3 shows the message title and hides the info block; status 1
                    // shows the info block and the join label. Any other status leaves the button
                    // text and both views as they were.
                    final int check_pt_type = actModel.getCheck_pt_type();
                    int check_pt_status = actModel.getCheck_pt_status();
                    switch (check_pt_status)
                    {
                        case 0:
                        case 2:
                        case 3:
                            if (check_pt_type == 0)
                            {
                                // With type 0 in these states the button is relabelled and the
                                // model's group id is set to 0 before the spec dialog is ever
                                // given this model.
                                btnJoin.setText("再次开团");
                                actModel.setPt_group_id(0);
                            }
                            SDViewUtil.show(tvInfoTitle);
                            SDViewUtil.hide(llInfo);
                            break;
                        case 1:
                            btnJoin.setText("一键参团");
                            SDViewUtil.show(llInfo);
                            SDViewUtil.hide(tvInfoTitle);
                            break;
                    }
                    // Dropping the old dialog matters because it holds the previous model; the
                    // listener below rebuilds it lazily.
                    specDialog = null;
                    btnJoin.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            if (specDialog == null)
                            {
                                // The dialog is created on the first click after each load and
                                // reused on later clicks, and its style is forced to DEAL_PT_OTHER
                                // each time before it is shown.
                                specDialog = new ShowSpecDialog(SpellGroupDetailActivity.this, actModel);
                            }
                            if (specDialog.getDialogStyle() != ShowSpecDialog.DialogStyle.DEAL_PT_OTHER)
                            {
                                specDialog.setDialogStyle(ShowSpecDialog.DialogStyle.DEAL_PT_OTHER);
                            }
                            specDialog.showBottom(true);
                        }
                    });
                    //拼团规则
                    if (!TextUtils.isEmpty(actModel.getPt_rule())) {
                        // The rules dialog and its click listener are set only when rule text
                        // exists; with no rule, tvNote keeps any listener set by an earlier load.
                        final NoticeWebDialog noticeDialog = new NoticeWebDialog(SpellGroupDetailActivity.this);
                        noticeDialog.setHtml(CustomWebView.getFullScreenHtml( actModel.getPt_rule()));
                        tvNote.setOnClickListener(new View.OnClickListener()
                        {
                            @Override
                            public void onClick(View v)
                            {
                                noticeDialog.showCenter();
                            }
                        });
                    }
                    // Suggestions are fetched only after a successful detail load, so every reload
                    // fetches them again.
                    requestRecommend();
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

    private void initOtherGroup(SpellDetailOtherModel model)
    {
        // Stop the running row timers first, because the lines below overwrite otherAdapter and
        // listOther, which destroyOtherTime needs to find those rows.
        destroyOtherTime();
        // With the adapter cleared, the null check below always passes, so each load builds a new
        // adapter over the new list.
        otherAdapter = null;
        listOther = model.getPt_other_group();
        // The two checks test the same thing: the list has at least one entry.
        if (!(listOther.isEmpty()) && listOther.size() > 0)
        {
            SDViewUtil.show(llOther);
            SDViewUtil.show(gllOtherList);
            SDViewUtil.hide(rlOtherEmpty);
            if (otherAdapter == null)
            {
                otherAdapter = new OtherPtAdapter(data_id, listOther, SpellGroupDetailActivity.this);
            }
            gllOtherList.setAdapter(otherAdapter);
        } else//listOther.isEmpty()
        {
            SDViewUtil.hide(llOther);
            SDViewUtil.hide(gllOtherList);
        }
    }

    private void requestRecommend()
    {
        // Keyed only by the deal id, so the suggestions don't depend on which group is shown.
        CommonInterface.requestSuggest(data_id, new AppRequestCallback<DealSuggestModel>()
        {
            @Override
            protected void onSuccess(SDResponse resp)
            {
                if (actModel.isOk())
                {
                    List<DealSuggestModel.RecommendDataBean> recommend_data = actModel.getRecommend_data();
                    // A null list hides the header and grid; a non-null list, even an empty one,
                    // shows both.
                    if (recommend_data != null)
                    {
                        SDViewUtil.show(tvRecommend);
                        SDViewUtil.show(gridSuggestGoods);
                        DealSuggestAdapter adapter = new DealSuggestAdapter(recommend_data, SpellGroupDetailActivity.this);
                        // Two columns, with 18-unit dividers in the page background colour on both
                        // axes, so cells look spaced rather than lined.
                        gridSuggestGoods.setColNumber(2);
                        gridSuggestGoods.setAdapter(adapter);
                        int colorResId = ContextCompat.getColor(getApplicationContext(), R.color.bg_act_fra);
                        gridSuggestGoods.setVerticalStrokeColor(colorResId);
                        gridSuggestGoods.setVerticalStrokeWidth(18);
                        gridSuggestGoods.setHorizontalStrokeColor(colorResId);
                        gridSuggestGoods.setHorizontalStrokeWidth(18);
                    } else
                    {
                        SDViewUtil.hide(tvRecommend);
                        SDViewUtil.hide(gridSuggestGoods);
                    }
                }
            }
        });
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // The header timer is stopped and then every row timer, so no tick runs after the screen
        // is gone.
        if (tcbStateP2 != null)
        {
            tcbStateP2.stopTickWork();
        }
        destroyOtherTime();
    }

    private void destroyOtherTime()
    {
        // Nothing to stop before the first load has built an adapter, or when the list has no
        // rows.
        if (otherAdapter != null && listOther != null && listOther.size() > 0)
        {
            int count = listOther.size();
            int positon;
            for (positon = 0; positon < count; positon++)
            {
                // Each row view is fetched by position and its countdown, looked up by id in that
                // row, is stopped; every row layout is expected to contain that countdown view.
                View itemView = otherAdapter.getItemView(positon);
                PreSellCountDownView downView = (PreSellCountDownView) itemView.findViewById(R.id.tcb_countdown);
                downView.stopTickWork();
            }
        }
    }

    @Override
    public void refresh()
    {
        super.refresh();
        // Both kinds of timer are stopped and the avatar row is cleared before the page is
        // requested again.
        if (tcbStateP2 != null)
        {
            tcbStateP2.stopTickWork();
        }
        destroyOtherTime();
        if (glvHead != null)
        {
            glvHead.removeChildView();
        }
        requestData();
    }
}
