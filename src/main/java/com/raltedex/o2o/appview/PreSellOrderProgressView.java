/*
 * Shows the status header of a pre-sale or group-buy order: status text, a countdown or title
 * line, a three-step progress row and a background picked from the status id. setData is the only
 * entry point; it stores the group-buy flag, fills the texts from order_status_arr, and chooses
 * between a live countdown and a static title. It then shows or hides the progress row and sets
 * the background. When the countdown finishes it posts ERefreshRequest, and onDestroy or cleanData
 * stop its ticking.
 */
package com.raltedex.o2o.appview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.library.utils.SDViewUtil;
import com.raltedex.library.view.SDAppView;
import com.raltedex.o2o.R;
import com.raltedex.o2o.event.ERefreshRequest;
import com.raltedex.o2o.model.UcOrderWapViewItemActModel;
import com.raltedex.o2o.view.PreSellCountDownView;
import com.sunday.eventbus.SDEventManager;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 预售订单进度的view
 */
public class PreSellOrderProgressView extends SDAppView {
    @ViewInject(R.id.ll_pre_sell_process)
    private LinearLayout ll_icon;
    @ViewInject(R.id.iv_ops_deposit_cir_pro)
    private ImageView iv_cir_deposit;
    @ViewInject(R.id.iv_ops_retainage_cir_pro)
    private ImageView iv_cir_retainage;
    @ViewInject(R.id.iv_ops_deliver_cir_pro)
    private ImageView iv_cir_deliver;
    @ViewInject(R.id.iv_ops_deposit_line_pro)
    private ImageView iv_line_deposit;
    @ViewInject(R.id.iv_ops_retainage_line_pro)
    private ImageView iv_line_retainage;
    @ViewInject(R.id.tv_ops_state_des)
    private TextView tv_state_des;
    @ViewInject(R.id.tv_ops_state)
    private TextView tv_state;
    @ViewInject(R.id.ll_pre_sell_process_txt)
    private LinearLayout ll_txt;
    @ViewInject(R.id.ll_pre_sell_process_top)
    private LinearLayout ll_ops_top;
    /**
     * Used both as the live countdown and as the plain title line that setTitle writes or hides.
     */
    @ViewInject(R.id.tv_ops_count_down)
    private PreSellCountDownView tv_time;

    @ViewInject(R.id.tv_ops_deposit)
    private TextView tv_process_1;
    @ViewInject(R.id.tv_ops_retainage)
    private TextView tv_process_2;
    @ViewInject(R.id.tv_ops_deliver)
    private TextView tv_process_3;

    /**
     * "1" marks a group-buy order; it switches the step labels, the progress colouring rules and
     * the background for status 0.
     */
    private String is_pt_order;


    public PreSellOrderProgressView(Context context) {
        super(context);
        init();
    }

    public PreSellOrderProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PreSellOrderProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    protected void init() {
        super.init();
        setContentView(R.layout.view_pre_sell_order_process);
        x.view().inject(this);
    }

    /**
     * statusId is a float so that fractional states such as 3.5 can be told apart; all comparisons
     * below are exact equality.
     */
    public void setData(UcOrderWapViewItemActModel.Order_status_arr order_status_arr, int is_pre_sale, String depositStatus, float statusId, String deliverStatus, String is_pt_order) {
        // setProgressState and setProgressBackground read this field, not the parameter.
        this.is_pt_order = is_pt_order;
        if (order_status_arr != null) {
            String state_tip = order_status_arr.getOrder_tip();
            String time_tip = order_status_arr.getOrder_title();
            String state = order_status_arr.getOrder_status();
            SDViewBinder.setTextView(tv_state, state);
            SDViewBinder.setTextView(tv_state_des, state_tip);
            // Statuses 1, 7 and 8 take count_time as whole seconds: "90" starts a 90000 ms
            // countdown, "0" or a negative value shows time_tip followed by "0秒", and an empty
            // value shows time_tip alone; a non-numeric value makes Long.parseLong throw
            // NumberFormatException.
            if (statusId == 1 || statusId == 7 || statusId == 8) {
                String count_time = order_status_arr.getCount_time();
                if (!TextUtils.isEmpty(count_time)) {
                    if (Long.parseLong(count_time) > 0) {
                        SDViewUtil.show(tv_time);
                        tv_time.setTime(Long.parseLong(count_time) * 1000, time_tip, new PreSellCountDownView.CountDownListener() {
                            @Override
                            public void onFinish() {
                                // Asks subscribers to reload the order once the remaining time
                                // runs out.
                                SDEventManager.post(new ERefreshRequest());
                            }
                        });
                    } else {
                        setTitle(time_tip + "0秒");
                    }
                } else {
                    setTitle(time_tip);
                }

            } else if (statusId == 2) {
                // Status 2 shows no title, so the time line is hidden.
                setTitle(null);
            } else {
                setTitle(time_tip);
            }
        }

        // The progress row and its labels appear only for pre-sale type 8 or a group-buy order;
        // otherwise both rows are hidden and the step views keep whatever state they had.
        if (is_pre_sale == 8 || "1".equals(is_pt_order)) {
            setProgressState(depositStatus, deliverStatus);
        } else {
            SDViewUtil.hide(ll_icon);
            SDViewUtil.hide(ll_txt);
        }

        // Runs even when order_status_arr is null, so the background always follows statusId.
        setProgressBackground(statusId);
    }

    private void setTitle(String text) {
        // A null or empty text hides the time line instead of showing an empty string.
        if (TextUtils.isEmpty(text)) {
            SDViewUtil.invisible(tv_time);
        } else {
            SDViewUtil.show(tv_time);
            tv_time.setText(text);
        }
    }

    /**
     * 设置预售类型后续状态的进度
     */
    private void setProgressState(String depositStatus, String deliverStatus) {
        SDViewUtil.show(ll_icon);
        SDViewUtil.show(ll_txt);
        // An empty deposit status counts as 0 (nothing paid); a non-numeric one makes
        // Integer.parseInt throw.
        int depositSta = 0;
        if (!TextUtils.isEmpty(depositStatus)) {
            depositSta = Integer.parseInt(depositStatus);
        }

        // Group-buy: the first circle is always red, 1 or more also reddens the first line, second
        // circle and second line, and 2 also reddens the third circle. With 1 the third circle
        // keeps its previous drawable; with 0 every later part is greyed.
        if ("1".equals(is_pt_order)) {
            SDViewBinder.setTextView(tv_process_1, "付货款");
            SDViewBinder.setTextView(tv_process_2, "待成团");
            SDViewBinder.setTextView(tv_process_3, "成团发货");
            SDViewBinder.setImageViewResource(iv_cir_deposit, R.drawable.bg_red_circle_stroke, true);
            if (depositSta >= 1) {
                SDViewBinder.setImageViewResource(iv_line_deposit, R.color.bg_pre_sell_btn, true);
                SDViewBinder.setImageViewResource(iv_cir_retainage, R.drawable.bg_red_circle_stroke, true);
                SDViewBinder.setImageViewResource(iv_line_retainage, R.color.bg_pre_sell_btn, true);
                if (depositSta == 2) {
                    SDViewBinder.setImageViewResource(iv_cir_deliver, R.drawable.bg_red_circle_stroke, true);
                }
            } else {
                SDViewBinder.setImageViewResource(iv_line_deposit, R.color.text_content, true);
                SDViewBinder.setImageViewResource(iv_cir_retainage, R.drawable.bg_gray_circle_stroke, true);
                SDViewBinder.setImageViewResource(iv_cir_deliver, R.drawable.bg_gray_circle_stroke, true);
                SDViewBinder.setImageViewResource(iv_line_retainage, R.color.text_content, true);
            }
        } else {
            // Pre-sale: greater than 0 marks the deposit step, and exactly 2 also marks the
            // balance step. Any other value leaves the balance step as previously set.
            if (depositSta > 0) {
                SDViewBinder.setImageViewResource(iv_cir_deposit, R.drawable.bg_red_circle_stroke, true);
                SDViewBinder.setImageViewResource(iv_line_deposit, R.color.bg_pre_sell_btn, true);
                if (depositSta == 2) {
                    SDViewBinder.setImageViewResource(iv_cir_retainage, R.drawable.bg_red_circle_stroke, true);
                    SDViewBinder.setImageViewResource(iv_line_retainage, R.color.bg_pre_sell_btn, true);
                }
            } else {
                SDViewBinder.setImageViewResource(iv_cir_deposit, R.drawable.bg_gray_circle_stroke, true);
                SDViewBinder.setImageViewResource(iv_line_deposit, R.color.text_content, true);
                SDViewBinder.setImageViewResource(iv_cir_retainage, R.drawable.bg_gray_circle_stroke, true);
                SDViewBinder.setImageViewResource(iv_line_retainage, R.color.text_content, true);
            }

            // The delivery circle depends only on deliverStatus, so it can be red even while
            // earlier steps are grey.
            if ("2".equals(deliverStatus)) {
                SDViewBinder.setImageViewResource(iv_cir_deliver, R.drawable.bg_red_circle_stroke, true);
            } else {
                SDViewBinder.setImageViewResource(iv_cir_deliver, R.drawable.bg_gray_circle_stroke, true);
            }
        }

    }


    /**
     * 设置背景
     */
    private void setProgressBackground(float statusId) {
        // Group-buy status 0, status 7 and every unlisted value, such as a non-group status 0 or
        // status 8, all end up with the bg_order_status_id7 drawable; 3.5 selects the refund
        // background.
        if (statusId == 0 && "1".equals(is_pt_order)) {
            ll_ops_top.setBackgroundResource(R.drawable.bg_order_status_id7);
        } else if (statusId == 1) {
            ll_ops_top.setBackgroundResource(R.drawable.bg_order_status_id1);
        } else if (statusId == 2) {
            ll_ops_top.setBackgroundResource(R.drawable.bg_order_status_id2);
        } else if (statusId == 3) {
            ll_ops_top.setBackgroundResource(R.drawable.bg_order_status_id3);
        } else if (statusId == 3.5) {
            ll_ops_top.setBackgroundResource(R.drawable.bg_order_status_id_refund);
        } else if (statusId == 4) {
            ll_ops_top.setBackgroundResource(R.drawable.bg_order_status_id4);
        } else if (statusId == 7) {
            ll_ops_top.setBackgroundResource(R.drawable.bg_order_status_id7);
        } else {//默认背景
            ll_ops_top.setBackgroundResource(R.drawable.bg_order_status_id7);
        }
    }


    @Override
    public void onDestroy() {
        // Stops the countdown so its listener no longer fires after the view is torn down.
        super.onDestroy();
        if (tv_time != null) {
            tv_time.stopTickWork();
        }
    }

    /**
     * Stops the countdown without the base-class teardown.
     */
    public void cleanData() {
        if (tv_time != null) {
            tv_time.stopTickWork();
        }
    }
}
