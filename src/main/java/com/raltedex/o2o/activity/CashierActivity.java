/*
 * Runs the checkout for one order whose id comes from the intent. It loads the price breakdown and
 * payment options, and each time the user picks balance deduction or a listed payment method it
 * asks for the price again with that choice. The latest price response sets paymentType_id and
 * all_account_money, which decide what the pay button submits; rel comes from the last clicked
 * payment item. A payment reply opens the result screen when the order is paid, or otherwise
 * passes the SDK code to openSDKPAY. Closing the screen opens the order details unless they are
 * already the last activity.
 */
package com.raltedex.o2o.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltedex.library.adapter.SDAdapter;
import com.raltedex.library.adapter.http.model.SDResponse;
import com.raltedex.library.common.SDActivityManager;
import com.raltedex.library.customview.SDGridLinearLayout;
import com.raltedex.library.utils.SDToast;
import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.library.utils.SDViewUtil;
import com.raltedex.o2o.R;
import com.raltedex.o2o.activity.base.BaseMoreTitleActivity;
import com.raltedex.o2o.adapter.CashierPaymentTypeAdapter;
import com.raltedex.o2o.common.CommonInterface;
import com.raltedex.o2o.common.CommonOpenSDK;
import com.raltedex.o2o.http.AppRequestCallback;
import com.raltedex.o2o.listener.PayResultListner;
import com.raltedex.o2o.model.CashierOrderModel;
import com.raltedex.o2o.model.PayConfirmModel;
import com.raltedex.o2o.model.PaySdkModel;
import com.raltedex.o2o.model.PaymentTypeModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 收银台
 */
public class CashierActivity extends BaseMoreTitleActivity implements PayResultListner {
    /**
     * Intent key for the order id that every price and payment request uses.
     */
    public static final String EXTRA_ID = "extra_id";

    private Button btn_pay;
    private TextView tv_total_money;
    private TextView tv_pay_money;
    private TextView tv_paid;
    private LinearLayout ll_paid;
    private TextView tv_fee;
    private LinearLayout ll_fee;
    private LinearLayout ll_account_money;
    private SDGridLinearLayout gv_payment_type;

    private LinearLayout ll_money;
    private TextView tv_money;
    private CheckBox mCheckBox;

    private String id;
    /**
     * "1" while the balance checkbox is ticked and "0" after a payment item is picked. It is sent
     * as the account flag of the price request.
     */
    private String paymentTypeAccount;
    /**
     * Payment id from the last successful price response. A value of 0 means no payment method is
     * set, and payment() can then only pay from the balance.
     */
    private int paymentType_id;
    /**
     * Taken from the price response; payment() treats 1 as the balance covering the order.
     */
    private int all_account_money;
    private CashierOrderModel cashierOrderModel;
    /**
     * rel of the last clicked payment item, or "" when that item had none. It is sent with a
     * method payment.
     */
    private String rel;

    private List<PaymentTypeModel> mPaymentTypeModelList = new ArrayList<>();
    private CashierPaymentTypeAdapter mAdapter;

    /**
     * Request types passed to requestOrderPrice: firstRequest for the first load and for refresh,
     * noFirstRequest after the user changes the payment choice.
     */
    private static final int firstRequest = 0;
    private static final int noFirstRequest = 1;
    /**
     * This class only ever sets it to true. From then on, setOrderData neither replaces the
     * payment list nor auto-selects an item or the balance checkbox.
     */
    private boolean isSelected = false; // 是否选择了支付方式(不包括余额抵扣)

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        getIntentData();

        initView();
        initData();
        // The first load sends no payment method and no balance flag, so the server chooses the
        // defaults.
        requestOrderPrice(id, "", "", firstRequest);
    }

    private void initView() {
        btn_pay = find(R.id.btn_pay);
        tv_total_money = find(R.id.tv_total_money);
        tv_pay_money = find(R.id.tv_pay_money);
        tv_paid = find(R.id.tv_paid);
        ll_paid = find(R.id.ll_paid);
        tv_fee = find(R.id.tv_fee);
        ll_fee = find(R.id.ll_fee);
        ll_account_money = find(R.id.ll_account_money);

        gv_payment_type = find(R.id.gv_payment_type);

        tv_money = find(R.id.tv_money);
        mCheckBox = find(R.id.cb_money);
        ll_money = find(R.id.ll_money);

        btn_pay.setOnClickListener(this);

        ll_money.setOnClickListener(this);

        // A ticked box is disabled, so it cannot be unticked directly; picking a payment item is
        // the way to turn balance deduction off.
        if (mCheckBox.isChecked()) {
            mCheckBox.setEnabled(false);
        } else {
            mCheckBox.setEnabled(true);
        }
        mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mCheckBox.setEnabled(!isChecked);
                if (isChecked) {
                    paymentTypeAccount = "1";
                    // Balance deduction and a payment method exclude each other. Ticking the box
                    // clears the list selection and reloads the price with the balance on and no
                    // method.
                    mAdapter.getSelectManager().clearSelected();
                    requestOrderPrice(id, "", paymentTypeAccount, noFirstRequest);
                } else {
                    paymentTypeAccount = "0";
                }
            }
        });

        mAdapter = new CashierPaymentTypeAdapter(mPaymentTypeModelList, this);
        gv_payment_type.setColNumber(1);
        gv_payment_type.setAdapter(mAdapter);
        mAdapter.setItemClickListener(new SDAdapter.ItemClickListener<PaymentTypeModel>() {
            @Override
            public void onClick(int position, PaymentTypeModel item, View view) {
                // Picking a method unticks the balance box, and the price is reloaded with this
                // method's id and the balance off.
                mCheckBox.setChecked(false);
                paymentTypeAccount = "0";
                requestOrderPrice(id, item.getId() + "", paymentTypeAccount, noFirstRequest);

                mAdapter.getSelectManager().setSelected(position, true);
                rel = isEmpty(item.getRel()) ? "" : item.getRel();
            }
        });
    }

    private void initData() {
        title.setMiddleTextTop("收银台");
        // Adds one right-hand title item that shows the "more" icon.
        title.initRightItem(1);
        title.getItemRight(0).setImageRight(R.drawable.ic_title_more);
    }

    public static void start(Activity activity, String orderId) {
        Intent intent = new Intent(activity, CashierActivity.class);
        intent.putExtra(EXTRA_ID, orderId);
        activity.startActivity(intent);
    }

    private void getIntentData() {
        id = getIntent().getStringExtra(EXTRA_ID);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_pay:
                payment();
                break;
            case R.id.ll_money:
                // Tapping the balance row ticks the box and so triggers the checkbox listener. If
                // the box is already ticked, Android fires no change event and nothing is
                // requested.
                mCheckBox.setChecked(true);
                break;

            default:
                break;
        }
    }

    private void payment() {

        // Example: if the response gives payment 0 and all_account_money 1, payment("", "1", "")
        // is sent. With payment 0 and all_account_money 0, nothing is sent. With payment 5,
        // payment("5", "", rel) is sent.
        if (paymentType_id == 0) {
            if (all_account_money == 1) {
                //余额支付
                payment("", all_account_money + "", "");
            }
        } else {
            payment(paymentType_id + "", "", rel);
        }
    }

    private void requestOrderPrice(String id, String paymentType_id, String
            paymentTypeAccount, final int type) {
        // The dialog is dismissed in onFinish, after either onSuccess or onError.
        showProgressDialog("");
        CommonInterface.requestOrderPrice(id, paymentType_id, paymentTypeAccount, type, new
                AppRequestCallback<CashierOrderModel>() {
                    @Override
                    protected void onSuccess(SDResponse resp) {
                        // Only an OK response replaces the order state. On error the pay button is
                        // disabled until a later successful response enables it again in
                        // setOrderData.
                        if (actModel != null && actModel.isOk()) {
                            cashierOrderModel = actModel;
                            setOrderData(actModel);
                        }
                    }

                    @Override
                    protected void onError(SDResponse resp) {
                        super.onError(resp);
                        btn_pay.setEnabled(false);
                    }

                    @Override
                    protected void onFinish(SDResponse resp) {
                        super.onFinish(resp);
                        dismissProgressDialog();
                    }
                });
    }

    private void setOrderData(CashierOrderModel model) {
        // These two values drive what payment() submits.
        paymentType_id = model.getPayment();
        all_account_money = model.getAll_account_money();
        if (!TextUtils.isEmpty(model.getPage_title())) {
            title.setMiddleTextTop(model.getPage_title());
        }
        SDViewBinder.setTextView(tv_total_money, "¥" + model.getTotal_price());
        SDViewBinder.setTextView(tv_pay_money, "¥" + model.getPay_price());
        btn_pay.setText("确认支付 ¥" + model.getPay_price());
        SDViewUtil.show(btn_pay);
        btn_pay.setEnabled(true);
        // The payment list is filled only until something has been selected. After that, later
        // responses leave the user's list and selection alone.
        if (model.getPayment_list() != null && model.getPayment_list().size() > 0) {
            if (!isSelected) {
                SDViewUtil.updateAdapterByList(mPaymentTypeModelList, model.getPayment_list(), mAdapter, false);
            }

            for (PaymentTypeModel item : model.getPayment_list()) {
                // Auto-selects the item whose id equals the response's payment as a string, for
                // example payment 3 selects the item with id "3". This happens at most once
                // because isSelected then turns true.
                if (item.getId().equals(model.getPayment() + "")) {
                    if (isSelected == false) {
                        mAdapter.getSelectManager().setSelected(item, true);
                        isSelected = true;
                    }
                }
            }
        }

        SDViewBinder.setTextView(tv_money, "¥" + model.getAccount_money());
        // has_account 0 hides the balance row. Otherwise, if nothing has been selected yet and
        // all_account_money is 1, the box is ticked, which triggers another price request with the
        // balance on.
        if (model.getHas_account() == 0) {
            SDViewUtil.hide(ll_account_money);

        } else {

            if (isSelected == false) {
                if (model.getAll_account_money() == 1) {
                    mCheckBox.setChecked(true);
                }
            }
            SDViewUtil.show(ll_account_money);

        }

        // The fee row is shown only when the fee is non-zero, and hidden otherwise.
        if (Math.abs(model.getPayment_fee()) != 0) {
            SDViewBinder.setTextView(tv_fee, "¥" + model.getPayment_fee());
            SDViewUtil.show(ll_fee);
        } else {
            SDViewUtil.hide(ll_fee);
        }

        // The paid row is shown when pay_amount is neither empty nor "0". Otherwise its visibility
        // is left unchanged.
        if ("0".equals(model.getPay_amount()) || TextUtils.isEmpty(model.getPay_amount())) {

        } else {
            SDViewBinder.setTextView(tv_paid, "¥" + model.getPay_amount());
            SDViewUtil.show(ll_paid);
        }

    }


    /**
     * Sends either a payment method id with its rel or a balance amount, depending on the branch
     * in payment().
     */
    private void payment(String payment_type, String account_money, String relAccount) {
        showProgressDialog("");
        CommonInterface.requestOrderPayment(id, payment_type, account_money, relAccount, new AppRequestCallback<PayConfirmModel>() {

            @Override
            protected void onSuccess(SDResponse resp) {
                if (actModel.isOk()) {
                    // pay_status 1 means the order is paid and opens the result screen. Any other
                    // status hands the sdk_code, when present, to openSDKPAY.
                    if (actModel.getPay_status() == 1) {//支付完成
                        PayResultActivity.start(CashierActivity.this, actModel.getOrder_id());
                    } else { //继续支付
                        if (actModel.getPayment_code() != null) {
                            PaySdkModel payCodeModel = actModel.getPayment_code().getSdk_code();

                            if (payCodeModel != null) {
                                openSDKPAY(payCodeModel);
                            }
                        }
                    }
                }
                // The dialog is dismissed here and in onError, not in onFinish.
                dismissProgressDialog();
            }

            @Override
            protected void onError(SDResponse resp) {
                super.onError(resp);
                dismissProgressDialog();
            }

            @Override
            protected void onFinish(SDResponse resp) {
                super.onFinish(resp);
            }
        });
    }
    /**
     * The SDK type is matched case-insensitively, and this activity is passed both as context and
     * as result listener. A non-empty type that matches none of the three does nothing. An empty
     * type shows a toast and calls onOther.
     */
    public void openSDKPAY(PaySdkModel pay) {
        String pay_sdk_type = pay.getPay_sdk_type();
        if (!TextUtils.isEmpty(pay_sdk_type)) {
            if ("uppay".equalsIgnoreCase(pay_sdk_type)) {//uppay(银联支付控件)
                CommonOpenSDK.payUpApp(pay, this, this);
            } else if ("ALIPay".equalsIgnoreCase(pay_sdk_type)) {//ALIPay(支付宝支付)
                CommonOpenSDK.payAlipay(pay, this, this);
            } else if ("WXPAY".equalsIgnoreCase(pay_sdk_type)) {//WXPAY(微信支付)
                CommonOpenSDK.payWxPay(pay, this, this);
            }
        } else {
            SDToast.showToast("payCode为空");
            onOther();
        }
    }


    @Override
    protected int onCreateContentView() {
        return R.layout.act_cashier;
    }

    /**
     * The result callbacks from the payment SDKs have empty bodies here.
     */
    @Override
    public void onSuccess() {

    }

    @Override
    public void onFail() {

    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onDealing() {

    }

    @Override
    public void onNetWork() {

    }

    @Override
    public void onOther() {

    }

    @Override
    public void refresh() {
        // Refresh reloads the price as a first request with no payment or balance choice.
        requestOrderPrice(id, "", "", firstRequest);
    }

    @Override
    public void finish() {
        super.finish();
        // Returning opens the order details for this order id, unless the activity manager's last
        // activity is already an OrderDetailsActivity.
        if (!(SDActivityManager.getInstance().getLastActivity() instanceof OrderDetailsActivity)) {
            OrderDetailsActivity.start(this, id);
        }
    }
}
