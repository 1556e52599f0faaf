/*
 * Shows the outcome of a payment for the order id passed in through start. init builds the title
 * and reads the id; when the id is not empty it calls requstData and wires the home button. The
 * response then picks one of three layouts (coupon redemption, a top-up, or an ordinary purchase),
 * or, on failure, shows only the message. initListData renders any coupons the order produced,
 * collapsed behind a toggle when there are more than three. Closing the screen opens the order
 * details unless the activity recorded as last is already an order details screen.
 */
package com.raltedex.o2o.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raltedex.library.adapter.http.model.SDResponse;
import com.raltedex.library.common.SDActivityManager;
import com.raltedex.library.customview.SDGridLinearLayout;
import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.library.utils.SDViewUtil;
import com.raltedex.o2o.R;
import com.raltedex.o2o.activity.base.BaseMoreTitleActivity;
import com.raltedex.o2o.adapter.PayReslultAdapter;
import com.raltedex.o2o.common.CommonInterface;
import com.raltedex.o2o.event.EIntentAppMain;
import com.raltedex.o2o.http.AppRequestCallback;
import com.raltedex.o2o.model.PayResultActModel;
import com.raltedex.o2o.work.AppRuntimeWorker;
import com.sunday.eventbus.SDEventManager;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;

public class PayResultActivity extends BaseMoreTitleActivity {

    /**
     * 支付结果Activity
     */

    @ViewInject(R.id.fair_information)
    private TextView info;// 提示

    @ViewInject(R.id.pay_information)
    private RelativeLayout relativeLayout_information;// 个人信息

    @ViewInject(R.id.pay_btn)
    private LinearLayout linearLayout_btn;// 查看详情或者验证优惠券按钮

    @ViewInject(R.id.show_rc)
    private LinearLayout linearLayout_show_rc;// 是否显示优惠券

    @ViewInject(R.id.receive_fair)
    private ImageView ivDown;

    @ViewInject(R.id.recharge)
    private TextView pay_info;
    @ViewInject(R.id.order_name)
    private LinearLayout order_name;
    @ViewInject(R.id.goods_person)
    private TextView consignee;
    @ViewInject(R.id.person_phone)
    private TextView mobile;
    @ViewInject(R.id.order_address)
    private TextView address;

    @ViewInject(R.id.security_Order)
    private TextView password;
    @ViewInject(R.id.order_line)
    private LinearLayout layout;
    @ViewInject(R.id.order_id)
    private TextView order_sn;

    @ViewInject(R.id.check_btn)
    private Button redBtn;// 验证优惠券
    @ViewInject(R.id.more_btn)
    private Button orgBtn;// 返回首页

    @ViewInject(R.id.security_name)
    private TextView coupon_name;
    @ViewInject(R.id.item_pay_list)
    private LinearLayout llExpandList;

    /**
     * Order id read from the intent extra; it keys the result request and every order-details
     * screen opened from here, and stays null if the caller passed none.
     */
    private String order_id;
    @ViewInject(R.id.list)
    private SDGridLinearLayout listLayout;
    /**
     * Copy of the response's coupon list that the adapter renders.
     */
    private List<PayResultActModel.CouponListBean> list;
    /**
     * Extra key shared by start and getIntentData.
     */
    private static final String EXTRA_ORDER_ID = "order_id";
    private PayReslultAdapter adapter;
    /**
     * Whether the adapter shows every coupon or the collapsed list; flipped by the arrow and reset
     * by refresh.
     */
    private boolean isShowAll = false;

    /**
     * Callers must pass the order id here, since init stops before any request when it is empty.
     */
    public static void start(Activity activity, String orderId) {
        Intent intent = new Intent(activity, PayResultActivity.class);
        intent.putExtra(EXTRA_ORDER_ID, orderId);
        activity.startActivity(intent);
    }

    private void initTitle() {

        title.setMiddleTextTop("支付结果");
        title.initRightItem(1);
        title.getItemRight(0).setImageRight(R.drawable.ic_title_more);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        setContentView(R.layout.act_pay_result);
        initTitle();
        getIntentData();
        // An empty or missing id returns before the request and before the home button gets its
        // listener, leaving the page unfilled.
        if (TextUtils.isEmpty(order_id)) {
            return;
        }
        requstData();
        orgBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Posts the event for the main screen before starting MainActivity.
                SDEventManager.post(new EIntentAppMain());
                Intent intent = new Intent(PayResultActivity.this, MainActivity.class);
                startActivity(intent);
            }
        });

    }

    private void requstData() {
        showProgressDialog("");
        CommonInterface.requsetPayResultInfo(order_id, new AppRequestCallback<PayResultActModel>() {
            @Override
            protected void onSuccess(SDResponse resp) {
                // isOk selects the success layouts; otherwise the final branch shows the message
                // and hides the information and button sections.
                if (actModel.isOk()) {
                    // Coupons are rendered first in every success case, before buy_type and
                    // order_type pick the layout; buy_type "1" is tested first, so an order with
                    // both fields set to "1" is shown as a redemption.
                    initListData(actModel);
                    if ("1".equals(actModel.getBuy_type())) {// 兑换优惠券
                        SDViewBinder.setTextView(pay_info, "兑换成功");
                        SDViewBinder.setTextView(order_sn, actModel.getOrder_sn());
                        // Without consignee info the whole order_name block is hidden here, while
                        // the ordinary-purchase branch hides the order_line block instead.
                        if (actModel.getConsignee_info() != null) {
                            SDViewBinder.setTextView(consignee, actModel.getConsignee_info().getConsignee());
                            SDViewBinder.setTextView(mobile, actModel.getConsignee_info().getMobile());
                            SDViewBinder.setTextView(address, actModel.getConsignee_info().getAddress());
                        } else {
                            SDViewUtil.hide(order_name);
                        }
                        redBtn.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(PayResultActivity.this, OrderDetailsActivity.class);
                                intent.putExtra("extra_id", order_id);
                                startActivity(intent);

                            }
                        });
                    } else if ("1".equals(actModel.getOrder_type())) {// 飞豆充值
                        SDViewBinder.setTextView(pay_info, actModel.getPay_info());
                        SDViewBinder.setTextView(order_sn, actModel.getOrder_sn());
                        // For a top-up the coupon list and order line are hidden, and the button
                        // is relabelled to open the balance page.
                        listLayout.setVisibility(View.GONE);
                        layout.setVisibility(View.GONE);
                        redBtn.setText("查看余额");
                        redBtn.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {

                                // Opens the web page under the "uc_money" key with an empty second
                                // argument and null third argument.
                                AppRuntimeWorker.jump2Wap(PayResultActivity.this, "uc_money", "", null);
                            }
                        });
                    } else { // 优惠券 以外的产品
                        SDViewBinder.setTextView(pay_info, "付款成功");
                        SDViewBinder.setTextView(order_sn, actModel.getOrder_sn());
                        if (actModel.getConsignee_info() != null) {
                            SDViewBinder.setTextView(consignee, actModel.getConsignee_info().getConsignee());
                            SDViewBinder.setTextView(mobile, actModel.getConsignee_info().getMobile());
                            SDViewBinder.setTextView(address, actModel.getConsignee_info().getAddress());
                        } else {
                            SDViewUtil.hide(layout);
                        }
                        redBtn.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                // is_main "1" sends the user to the order list with 0, 0; any
                                // other value opens this order's details with the id under
                                // "extra_id".
                                if ("1".equals(actModel.getIs_main())) {
                                    // 是否购买多个产品
                                    OrderListActivity.start(PayResultActivity.this, 0, 0);
                                } else {
                                    Intent intent = new Intent(PayResultActivity.this, OrderDetailsActivity.class);
                                    intent.putExtra("extra_id", order_id);
                                    startActivity(intent);
                                }
                            }
                        });
                    }
                } else {
                    // 支付失败
                    info.setVisibility(View.VISIBLE);
                    SDViewBinder.setTextView(info, actModel.getInfo());
                    relativeLayout_information.setVisibility(View.GONE);
                    linearLayout_btn.setVisibility(View.GONE);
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

    private void initListData(PayResultActModel actModel) {
        // A null or empty list makes the section INVISIBLE, which keeps its space in the layout,
        // rather than GONE.
        if (actModel.getCouponlist() != null && actModel.getCouponlist().size() > 0) {
            llExpandList.setVisibility(View.VISIBLE);
            // Each call builds a new list and adapter, so a refresh replaces the rows instead of
            // appending to them.
            list = new ArrayList<PayResultActModel.CouponListBean>();
            list.addAll(actModel.getCouponlist());
            new PayResultActModel.CouponListBean();
            adapter = new PayReslultAdapter(list, PayResultActivity.this, actModel.getCoupon_name());

            listLayout.setAdapter(adapter);
            // Coupons are laid out in a single column.
            listLayout.setColNumber(1);
            // The toggle arrow appears only above three coupons: with 5 it shows, and with 3 it is
            // hidden.
            if (list.size() > 3) {
                SDViewUtil.show(ivDown);
                ivDown.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each tap flips isShowAll, swaps the arrow icon to match, and makes the
                        // adapter redraw with the new setting.
                        if (isShowAll) {
                            isShowAll = false;
                            SDViewUtil.setImageViewImageDrawableRes(ivDown, R.drawable.ic_arrow_down);
                        } else {
                            isShowAll = true;
                            SDViewUtil.setImageViewImageDrawableRes(ivDown, R.drawable.ic_arrow_up_gray);
                        }
                        adapter.setShowAll(isShowAll);
                        adapter.notifyDataSetChanged();

                    }
                });
            } else {
                SDViewUtil.hide(ivDown);
            }
        } else {
            llExpandList.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void refresh() {
        // Resetting the flag and the down arrow before the request keeps them in step with the new
        // adapter that initListData creates, which has not been told to show all.
        isShowAll = false;
        SDViewUtil.setImageViewImageDrawableRes(ivDown, R.drawable.ic_arrow_down);
        requstData();
    }

    private void getIntentData() {
        order_id = getIntent().getStringExtra(EXTRA_ORDER_ID);

    }

    @Override
    public void finish() {
        // The parent finish runs first, then order details are started from this activity with the
        // same order_id.
        super.finish();
        if (!(SDActivityManager.getInstance().getLastActivity() instanceof OrderDetailsActivity)) {
            // 上一个页面不是订单详情时，跳转到订单详情
            OrderDetailsActivity.start(PayResultActivity.this, order_id);
        }
    }
}
