/*
 * Shows the checkout screen for one discount order, whose id arrives in the launching intent. Init
 * binds the views and sets up the balance checkbox and a one-column list of payment types. It then
 * asks the server for the order price, and the reply fills in the totals, decides whether the
 * balance row is shown, and decides whether a fee is added. Picking the balance clears any
 * selected payment type, and picking a type unchecks the balance, so all_account_money and
 * paymentType_id always hold the latest choice. Pay sends that choice to the server. The server
 * either reports the order paid or returns SDK data, which is handed to CommonOpenSDK for the
 * matching channel.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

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
import com.raltedex.o2o.model.CashierDiscountModel;
import com.raltedex.o2o.model.PayConfirmModel;
import com.raltedex.o2o.model.PaySdkModel;
import com.raltedex.o2o.model.PaymentTypeModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 买单界面
 */
public class CashierDiscountActivity extends BaseMoreTitleActivity implements PayResultListner {

    /**
     * Intent key for the order id that getIntentData reads; the id is then sent with both the
     * price request and the pay request.
     */
    public static final String EXTRA_ID = "extra_id";

    @BindView(R.id.tv_total_money)
    TextView tv_total_money;
    @BindView(R.id.tv_discount)
    TextView tv_discount;
    @BindView(R.id.ll_discount)
    LinearLayout ll_discount;
    @BindView(R.id.tv_fee)
    TextView tv_fee;
    @BindView(R.id.ll_fee)
    LinearLayout ll_fee;
    @BindView(R.id.tv_pay_money)
    TextView tv_pay_money;
    @BindView(R.id.gv_payment_type)
    SDGridLinearLayout gv_payment_type;
    @BindView(R.id.btn_pay)
    Button btn_pay;

    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.cb_money)
    CheckBox mCheckBox;
    @BindView(R.id.ll_money)
    LinearLayout ll_money;
    @BindView(R.id.ll_account_money)
    LinearLayout ll_account_money;

    /**
     * Backing list for mAdapter; it stays empty until setOrderData copies the server's payment
     * list into it.
     */
    private List<PaymentTypeModel> mPaymentTypeModelList = new ArrayList<>();

    private CashierPaymentTypeAdapter mAdapter;

    /**
     * Order id; it is also passed to OrderDetailsActivity when the screen finishes.
     */
    private String id;

    /**
     * 支付方式是否选择余额支付
     */
    private String all_account_money;

    /**
     * Latest price reply, null until requestOrderPrice succeeds; the checkbox listener skips the
     * fee display while it is null.
     */
    private CashierDiscountModel mCashierDiscountModel;

    /**
     * Id of the chosen payment type sent by pay; it is reset to "" whenever the balance is chosen
     * or the screen refreshes.
     */
    private String paymentType_id;

    private Unbinder mUnbinder;

    @Override
    protected int onCreateContentView() {
        return R.layout.activity_cashier_discount;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Binding has to come before initView and the request, because both use the bound views.
        mUnbinder = ButterKnife.bind(this);
        getIntentData();
        initView();
        requestOrderPrice();
    }

    private void getIntentData() {
        id = getIntent().getStringExtra(EXTRA_ID);
    }

    private void initView() {

        title.setMiddleTextTop("收银台");

        // Takes the checkbox's initial layout state; a checked box is disabled, so it cannot be
        // unchecked by tapping it.
        if (mCheckBox.isChecked()) {
            mCheckBox.setEnabled(false);
            all_account_money = "1";
            paymentType_id = "";
        } else {
            all_account_money = "0";
            mCheckBox.setEnabled(true);
        }
        mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Keeps the box disabled while it is checked, so the user can leave balance mode
                // only by picking a payment type, which unchecks it.
                mCheckBox.setEnabled(!isChecked);
                if (isChecked) {


                    if (mCashierDiscountModel != null) {

                        // A nonzero order fee, including a negative one, is added to the total;
                        // for example, fee "2.5" on a total of 100 shows ¥102.5. A fee string that
                        // is not numeric makes Double.valueOf throw.
                        Double pay_fee = Double.valueOf(mCashierDiscountModel.getOrder_info().getPayment_fee());
                        if (Math.abs(pay_fee) != 0) {
                            float fee = Float.parseFloat(mCashierDiscountModel.getOrder_info().getPayment_fee());
                            float all_price = fee + mCashierDiscountModel.getOrder_info().getTotal_price();
                            SDViewBinder.setTextView(tv_fee, "¥" + mCashierDiscountModel.getOrder_info().getPayment_fee());
                            SDViewBinder.setTextView(tv_pay_money, "¥" + all_price);
                            SDViewUtil.show(ll_fee);
                        } else {
                            SDViewUtil.hide(ll_fee);
                            SDViewBinder.setTextView(tv_pay_money, "¥" + mCashierDiscountModel.getOrder_info().getTotal_price());
                        }
                    }
                    // Clears the list selection so the balance and a payment type are never both
                    // marked.
                    mAdapter.getSelectManager().clearSelected();
                    all_account_money = "1";
                    paymentType_id = "";
                } else {
                    // Unchecking only resets the flag; paymentType_id is set by the item click
                    // that caused the uncheck.
                    all_account_money = "0";
                }
            }
        });

        mAdapter = new CashierPaymentTypeAdapter(mPaymentTypeModelList, this);
        // A single column lays the payment types out as a vertical list.
        gv_payment_type.setColNumber(1);
        gv_payment_type.setAdapter(mAdapter);
        mAdapter.setItemClickListener(new SDAdapter.ItemClickListener<PaymentTypeModel>() {
            @Override
            public void onClick(int index, PaymentTypeModel model, View v) {

                // The tapped type's fee takes the place of the order fee in the shown total; for
                // example, fee "1.2" on a total of 50 shows ¥51.2, while a zero fee shows the bare
                // total and hides the fee row.
                Double pay_fee = Double.valueOf(model.getFee_amount());
                if (Math.abs(pay_fee) != 0) {
                    SDViewBinder.setTextView(tv_fee, "¥" + model.getFee_amount());
                    SDViewUtil.show(ll_fee);
                    float fee = Float.parseFloat(model.getFee_amount());
                    float all_price = fee + mCashierDiscountModel.getOrder_info().getTotal_price();
                    SDViewBinder.setTextView(tv_pay_money, "¥" + all_price);
                } else {
                    SDViewBinder.setTextView(tv_pay_money, "¥" + mCashierDiscountModel.getOrder_info().getTotal_price());
                    SDViewUtil.hide(ll_fee);
                }
                // Unchecking fires the checkbox listener, which re-enables the box and sets
                // all_account_money to "0" before this type is marked.
                mCheckBox.setChecked(false);
                mAdapter.getSelectManager().setSelected(index, true);
                paymentType_id = model.getId();
            }
        });
    }

    /**
     * 启动当前界面
     *
     * @param activity
     */
    public static void start(Activity activity, String id) {
        // Callers pass the order id, and the new screen reads it back through EXTRA_ID.
        Intent intent = new Intent(activity, CashierDiscountActivity.class);
        intent.putExtra(EXTRA_ID, id);
        activity.startActivity(intent);
    }

    /** 拿到账单信息和支付方式 */
    private void requestOrderPrice() {
        // The dialog is dismissed in onFinish, not in onSuccess.
        showProgressDialog("");
        CommonInterface.requestDiscountOrderPrice(id, new AppRequestCallback<CashierDiscountModel>() {
            @Override
            protected void onSuccess(SDResponse resp) {

                // The null check on tv_pay_money skips the update if onDestroy has already unbound
                // the views before the reply arrives.
                if (actModel.isOk() && tv_pay_money != null) {
                    setOrderData(actModel);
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

    private void setOrderData(CashierDiscountModel mModel) {
        this.mCashierDiscountModel = mModel;
        CashierDiscountModel.OrderInfoModel orderInfoModel = mModel.getOrder_info();

        SDViewBinder.setTextView(tv_pay_money, "¥" + orderInfoModel.getTotal_price());
        SDViewUtil.show(btn_pay);
        SDViewBinder.setTextView(tv_money, "¥" + mModel.getAccount_money());
        // A has_account of 0 hides the balance row. Any other value checks the box, which fires
        // the listener only if the box was unchecked; the model is already stored at that point,
        // so the listener can apply the fee.
        if (mModel.getHas_account() == 0) {
            SDViewUtil.hide(ll_account_money);
        } else {
            mCheckBox.setChecked(true);
            SDViewUtil.show(ll_account_money);
        }
        // Payment types are loaded only when show_payment is 1; otherwise the list keeps its
        // current items.
        if (mModel.getShow_payment() == 1) {
            SDViewUtil.updateAdapterByList(mPaymentTypeModelList, mModel.getPayment_list(), mAdapter, false);
        }
        // The fee row appears for any nonzero order fee, but the fee is added to the pay total
        // here only while the balance box is checked.
        Double pay_fee = Double.valueOf(orderInfoModel.getPayment_fee());
        if (Math.abs(pay_fee) != 0) {
            SDViewBinder.setTextView(tv_fee, "¥" + orderInfoModel.getPayment_fee());
            SDViewUtil.show(ll_fee);
            if (mCheckBox.isChecked()) {
                float all_price = Float.parseFloat(orderInfoModel.getPayment_fee()) + orderInfoModel.getTotal_price();
                SDViewBinder.setTextView(tv_pay_money, "¥" + all_price);
            }
        } else {
            SDViewUtil.hide(ll_fee);
        }
    }


    @Override
    @OnClick({R.id.btn_pay, R.id.ll_money})
    public void onClick(View view) {
        // btn_pay sends the current choice; tapping ll_money checks the balance box, which does
        // nothing if it is already checked.
        switch (view.getId()) {
            case R.id.btn_pay: {
                pay(paymentType_id, all_account_money);
            }
            break;
            case R.id.ll_money: {
                mCheckBox.setChecked(true);
            }
            break;
            default:
                break;
        }
    }

    public void pay(String id, String all_account_money) {
        showProgressDialog("");
        // this.id is the order id, and the id parameter is the payment type id, which shadows the
        // field.
        CommonInterface.requestDiscountOrderPay(this.id, id, all_account_money, new AppRequestCallback<PayConfirmModel>() {
            @Override
            protected void onSuccess(SDResponse resp) {

                if (actModel.isOk()) {
                    // A pay_status of 1 opens the result screen with the returned order id;
                    // otherwise the SDK data inside payment_code, if present, starts a channel
                    // payment.
                    if (actModel.getPay_status() == 1) {
                        PayResultActivity.start(CashierDiscountActivity.this, actModel.getOrder_id());

                    } else if (actModel.getPayment_code() != null) {
                        PaySdkModel sdk_code = actModel.getPayment_code().getSdk_code();
                        if (sdk_code != null) {
                            openSDKPAY(sdk_code);
                        }
                    }
                }
            }

            @Override
            protected void onFinish(SDResponse resp) {
                super.onFinish(resp);
                dismissProgressDialog();
            }
        });
    }

    public void openSDKPAY(PaySdkModel model) {
        // The SDK type is compared without regard to case against three codes, and an unmatched
        // non-empty code takes no action. An empty code shows a toast and calls onOther, which is
        // empty here.
        String payCode = model.getPay_sdk_type();
        if (!TextUtils.isEmpty(payCode)) {
            if ("uppay".equalsIgnoreCase(payCode)) {
                // this is passed twice, once as the Activity and once as the PayResultListner.
                CommonOpenSDK.payUpApp(model, this, this);
            } else if ("ALIPay".equalsIgnoreCase(payCode)) {
                CommonOpenSDK.payAlipay(model, this, this);
            } else if ("WXPAY".equalsIgnoreCase(payCode)) {
                CommonOpenSDK.payWxPay(model, this, this);
            }
        } else {
            SDToast.showToast("payCode为空");
            onOther();
        }
    }


    @Override
    public void refresh() {
        requestOrderPrice();
        paymentType_id = "";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After this the view fields are null, which is what the null checks in the request
        // callbacks test for.
        mUnbinder.unbind();
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onFail() {

    }

    @Override
    public void onSuccess() {

    }

    @Override
    public void onNetWork() {

    }

    @Override
    public void onDealing() {

    }

    @Override
    public void onOther() {

    }

    @Override
    public void finish() {
        super.finish();
        // Once this screen closes, opens the order details for the same id, unless
        // SDActivityManager reports an OrderDetailsActivity as its last activity.
        if (!(SDActivityManager.getInstance().getLastActivity() instanceof OrderDetailsActivity)) {
            OrderDetailsActivity.start(this, id);
        }
    }
}
