/*
 * Screen for paying a bill at one store location with discounts. The user enters a total amount
 * and a part that gets no discount, sees the promotions applied, can use points, and submits. On
 * start it reads the location id, binds views and listeners, and requests the promotion list for
 * that location. Every edit to either amount field normalizes the text, recomputes the discount
 * and the payable amount, and asks the server for points data; that reply shows or hides the
 * points row and the bonus-points row. The amount strings, preferential_amount, pay_total_money,
 * all_score and mExchange_money are shared by the watchers, the checkbox listener and both request
 * callbacks.
 */
package com.raltedex.o2o.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltedex.library.adapter.http.model.SDResponse;
import com.raltedex.library.customview.SDGridLinearLayout;
import com.raltedex.library.title.SDTitleItem;
import com.raltedex.library.utils.SDNumberUtil;
import com.raltedex.library.utils.SDResourcesUtil;
import com.raltedex.library.utils.SDToast;
import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.library.utils.SDViewUtil;
import com.raltedex.o2o.R;
import com.raltedex.o2o.adapter.DiscountAdapter;
import com.raltedex.o2o.common.CommonInterface;
import com.raltedex.o2o.http.AppRequestCallback;
import com.raltedex.o2o.model.DiscountOrderModel;
import com.raltedex.o2o.model.DiscountResultModel;
import com.raltedex.o2o.model.DiscountUseScoreModel;
import com.raltedex.o2o.work.AppRuntimeWorker;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 优惠买单
 */

public class DiscountActivity extends BaseTitleActivity {
    /**
     * Intent extra key, written by start() and read back in getIntentData().
     */
    public static final String EXTRA_LOCATION_ID = "extra_location_id";

    /**
     * Sent with the order-info and payment requests and passed to the instructions screen; null if
     * the extra was absent.
     */
    private String location_id;

    LinearLayout ll_score;
    private LinearLayout ll_refund_score;

    private Button btn_pay;

    private EditText et_total_consumption;
    private EditText et_total_non_consumption;
    private TextView tv_actual_amount_paid;
    TextView tv_score;
    CheckBox cb_score;
    private SDGridLinearLayout mSDGridLinearLayout;
    private DiscountAdapter mAdapter;

    /**
     * Kept parseable by Double.parseDouble: the watchers map an empty field or a lone "." to "0"
     * before storing it here.
     */
    private String total_consumption_input = "0";
    private String no_preferential_amount_input = "0";
    /**
     * Sum of discount_amount over every promotion whose limit is met, rebuilt from zero on each
     * calAmountMoney call and reused by the checkbox listener and getScorePrice.
     */
    private double preferential_amount = 0; // 优惠了多少钱
    private double pay_total_money = 0;
    /**
     * "1" while the points checkbox is checked, otherwise "0"; sent with both the points request
     * and the payment request.
     */
    private String all_score = "0"; // 是否使用积分
    /**
     * String form of the server's exchange_money, assigned in setScore only when the points switch
     * is on and the amount is positive.
     */
    private String mExchange_money; // 积分抵扣的金额

    private View view_refund_score;
    private TextView tv_refund_score;

    private List<DiscountOrderModel.PromoteModel> mPromoteModels;

    @Override
    protected int onCreateContentView() {
        return R.layout.activity_discount;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Views must be bound before the order request, because its callback fills the promotion
        // grid.
        getIntentData();
        initView();
        requestDiscountOrderInfo();
    }

    private void getIntentData() {
        location_id = getIntent().getStringExtra(EXTRA_LOCATION_ID);

    }

    public static void start(Activity activity, String location_id) {
        Intent intent = new Intent(activity, DiscountActivity.class);
        intent.putExtra(EXTRA_LOCATION_ID, location_id);
        activity.startActivity(intent);
    }

    private void initView() {
        // Adds a single right title item that opens the instructions screen for the current
        // location.
        SDTitleItem rightTitleItem = (SDTitleItem) title.initRightItem(1).getmListRightItem().get(0);
        rightTitleItem.setTextBot("买单说明");
        rightTitleItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckInstructionsActivity.start(location_id,DiscountActivity.this);
            }
        });
        et_total_consumption = (EditText) find(R.id.et_total_consumption);
        et_total_non_consumption = (EditText) find(R.id.et_total_non_consumption);
        tv_actual_amount_paid = (TextView) find(R.id.tv_actual_amount_paid);
        btn_pay = (Button) find(R.id.btn_pay);
        tv_score = (TextView) find(R.id.tv_score);
        cb_score = (CheckBox) find(R.id.cb_score);
        ll_score = (LinearLayout) find(R.id.ll_score);
        view_refund_score = find(R.id.view_refund_score);
        ll_refund_score = (LinearLayout) find(R.id.ll_refund_score);
        tv_refund_score = (TextView) find(R.id.tv_refund_score);
        mSDGridLinearLayout = (SDGridLinearLayout) find(R.id.gll_discount);
        // The activity itself handles clicks, so onClick below is the pay action.
        btn_pay.setOnClickListener(this);
        cb_score.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b){
                    all_score = "1";
                }else {
                    all_score = "0";
                }
                // Checking subtracts the deduction from the current payable, e.g. 90 - 5 = 85.
                // Unchecking rebuilds total minus discount, e.g. 100 - 10 = 90.
                double score_price = Double.parseDouble(mExchange_money);
                if(b){
                    pay_total_money = SDNumberUtil.subtract(pay_total_money,score_price,2);
                }else {
                    pay_total_money = SDNumberUtil.subtract(Double.parseDouble(total_consumption_input),preferential_amount,2);
                    // After restoring the payable without the deduction, an empty or zero consumption forces the
                    // payable to 0, so no positive sum is shown without an amount.
                    if(isEmpty(et_total_consumption.getText()) || (Double.parseDouble(et_total_consumption.getText().toString()) == 0)){
                        pay_total_money = 0;
                    }
                }

                SDViewBinder.setTextView(tv_actual_amount_paid,"¥"+pay_total_money);
                // Displays the figure first, then getScorePrice resets pay_total_money to total
                // minus discount and re-requests points with the new all_score.
                getScorePrice();
            }
        });
        et_total_consumption.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }


            @Override
            public void afterTextChanged(Editable editable) {
                // May rewrite the field with setText, which fires this watcher again on the
                // corrected text.
                restrictDecimalInput(editable.toString(),et_total_consumption);
                // 总消费金额
                total_consumption_input = "".equals(editable.toString())|| ".".equals(editable.toString()) ? "0" :  et_total_consumption.getText().toString();
                // 计算优惠金额
                calAmountMoney();
            }
        });
        et_total_non_consumption.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                restrictDecimalInput(editable.toString(),et_total_non_consumption);
                // 无优惠金额
                no_preferential_amount_input = "".equals(editable.toString())|| ".".equals(editable.toString()) ? "0": et_total_non_consumption.getText().toString();
                // 计算优惠金额
                calAmountMoney();
            }
        });
    }

    /**
     * Keeps at most two decimals ("12.345" becomes "12.34"), turns a lone "." into "0.", and cuts
     * a leading zero not followed by a dot down to "0" ("05" and "007" become "0").
     */
    private void restrictDecimalInput(String s,EditText editText) {
        if (s.contains(".")) {

            // Counts the characters after the dot. Keeping indexOf(".") + 3 characters leaves the
            // dot plus two digits.
            if (s.length() - 1 - s.indexOf(".") > 2) {
                s = s.substring(0,
                        s.indexOf(".") + 3);
                editText.setText(s);
                editText.setSelection(editText.length());
            }
        }
        if (s.substring(0).equals(".")) {
            s = "0" + s;
            editText.setText(s);
            editText.setSelection(editText.length());
        }

        // Only reached with a leading zero. Rule two has already turned "." into "0.", which
        // passes this check because its second character is the dot.
        if (s.startsWith("0") && s.length() > 1) {
            if (!s.substring(1, 2).equals(".")) {
                editText.setText(s.substring(0,
                        1));
                editText.setSelection(editText.length());

            }
        }
    }

    private void requestDiscountOrderInfo(){
        // Only a reply with isOk() binds the promotions. Failures go to the base callback's
        // onError.
        CommonInterface.requestDiscountOrder(location_id, new AppRequestCallback<DiscountOrderModel>() {
            @Override
            protected void onSuccess(SDResponse resp) {
                if(actModel.isOk()){
                    bindOrderData(actModel);
                }
            }

            @Override
            protected void onError(SDResponse resp) {
                super.onError(resp);
            }

            @Override
            protected void onFinish(SDResponse resp) {
            }
        });
    }

    private void requestDiscountIntegral(String total_fee, String amount_money, String all_score){
        // Pay stays disabled while the points figures are loading. onFinish re-enables it whether
        // the request succeeds or fails.
        btn_pay.setEnabled(false);
        CommonInterface.requestDiscountIntegral(total_fee, amount_money, all_score, new AppRequestCallback<DiscountUseScoreModel>() {
            @Override
            protected void onSuccess(SDResponse resp) {
                if(actModel.isOk()){
                    DiscountUseScoreModel.SendScoreBean sendScoreBean = actModel.getSend_integral_data();
                    // 积分赠送
                    if (sendScoreBean != null && "1".equals(sendScoreBean.getSend_integral_switch()) && SDNumberUtil.isPositive(sendScoreBean.getActual_pay_price_send_score())){
                        SDViewUtil.show(view_refund_score);
                        SDViewUtil.show(ll_refund_score);
                        SDViewBinder.setTextView(tv_refund_score,sendScoreBean.getActual_pay_price_send_score());
                    }else {
                        SDViewUtil.hide(view_refund_score);
                        SDViewUtil.hide(ll_refund_score);
                    }
                    setScore(actModel);
                }
            }

            @Override
            protected void onError(SDResponse resp) {
                super.onError(resp);
            }

            @Override
            protected void onFinish(SDResponse resp) {
                super.onFinish(resp);
                btn_pay.setEnabled(true);
            }
        });
    }

    /**
     * 设置积分
     * @param model 积分模型
     */
    private void setScore(DiscountUseScoreModel model){
        // A null model leaves the points row unchanged.
        if(model == null){
            return ;
        }
        // If the switch is off or there is no positive deduction, the box is unchecked. When it
        // was checked, that fires its listener, which sends one more points request with all_score
        // "0".
        if ("1".equals(model.getScore_purchase_switch()) && model.getExchange_money() > 0) {
            String use_score_num = "" + model.getUser_use_score();
            mExchange_money = "" + model.getExchange_money();
            String score = model.getUser_score();
            if(isEmpty(score) || isEmpty(use_score_num) || isEmpty(mExchange_money)){
                return ;
            }
            // The fixed text segments are 2, 5, 1 and 4 characters long. With a 3-character point
            // count and a 4-character amount, the spans cover [2,5) for the count, [9,14) for "¥"
            // plus the amount, and start at 19 for the available score.
            SpannableStringBuilder builder = new SpannableStringBuilder("使用" + use_score_num + "积分抵扣¥" + mExchange_money + "\n" + "可用积分" + score);
            builder.setSpan(new ForegroundColorSpan(SDResourcesUtil.getColor(R.color.orange_x)), 2, use_score_num.length()+2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            builder.setSpan(new ForegroundColorSpan(SDResourcesUtil.getColor(R.color.main_color)), use_score_num.length()+6, use_score_num.length()+7+ mExchange_money.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            builder.setSpan(new ForegroundColorSpan(SDResourcesUtil.getColor(R.color.orange_x)), use_score_num.length()+12+mExchange_money.length(), use_score_num.length()+12+mExchange_money.length()+score.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

            SDViewBinder.setTextView(tv_score, builder);
            SDViewUtil.show(ll_score);
        } else {
            cb_score.setChecked(false);
            SDViewUtil.hide(ll_score);
        }
    }


    /**
     * The adapter is created only for a non-empty list, and calAmountMoney touches mAdapter only
     * under the same check.
     */
    private void bindOrderData(DiscountOrderModel model){
        mPromoteModels = model.getPromote();
        title.setMiddleTextTop(model.getPage_title());
        if(mPromoteModels != null && mPromoteModels.size() > 0){
            mAdapter = new DiscountAdapter(mPromoteModels,this);
            mSDGridLinearLayout.setColNumber(1);
            mSDGridLinearLayout.setAdapter(mAdapter);
        }
    }

    /**
     * 计算优惠金额
     */
    private void calAmountMoney(){
        // Reset so the discounts of earlier inputs don't accumulate across edits.
        preferential_amount = 0;
        double money = Double.parseDouble(total_consumption_input);
        double orderNum = Double.parseDouble(no_preferential_amount_input);
        pay_total_money = money;
        if (mPromoteModels != null && mPromoteModels.size() > 0) {
            for (int i = 0; i < mPromoteModels.size(); i++) {
                DiscountOrderModel.PromoteModel model = mPromoteModels.get(i);
                double amount_money = model.getConfig().getDiscount_amount();
                double discount_limit = model.getConfig().getDiscount_limit();
                // Eligibility uses the discountable part, total minus non-discount, and every
                // qualifying promotion stacks. Example: total 120 and non-discount 20 give 100.
                // Promotion (limit 50, amount 5) applies; (limit 150, amount 20) shows -¥0.00. The
                // payable is 115.
                if ((SDNumberUtil.subtract(money,orderNum,2)) >= discount_limit) {
                    SDViewBinder.setTextView((TextView) mAdapter.getItemView(i).findViewById(R.id.tv_discount_amount), "-¥" + model.getConfig().getDiscount_amount());
                    preferential_amount = SDNumberUtil.add(preferential_amount,amount_money,2);
                    pay_total_money = SDNumberUtil.subtract(money,preferential_amount,2);
                }else {
                    SDViewBinder.setTextView((TextView) mAdapter.getItemView(i).findViewById(R.id.tv_discount_amount), "-¥" + 0 + ".00");
                    pay_total_money = SDNumberUtil.subtract(money,preferential_amount,2);
                }
            }

        }else {
            pay_total_money = money;
        }
        SDViewBinder.setTextView(tv_actual_amount_paid, "¥" + pay_total_money);

        // Sends the discountable part, the payable before any points deduction, and the current
        // all_score.
        requestDiscountIntegral(""+SDNumberUtil.subtract(money,orderNum,2),""+pay_total_money,all_score); // 请求积分
    }

    /**
     * Recomputes the payable without touching the promotion views or preferential_amount. Both
     * branches give total minus preferential_amount, or the plain total with no promotions. Then
     * it re-requests the points figures.
     */
    private void getScorePrice(){
        double money = Double.parseDouble(total_consumption_input);
        double orderNum = Double.parseDouble(no_preferential_amount_input);
        pay_total_money = money;
        if (mPromoteModels != null && mPromoteModels.size() > 0) {
            for (int i = 0; i < mPromoteModels.size(); i++) {
                DiscountOrderModel.PromoteModel model = mPromoteModels.get(i);
                double discount_limit = model.getConfig().getDiscount_limit();
                if ((SDNumberUtil.subtract(money,orderNum,2)) >= discount_limit) {
                    pay_total_money = SDNumberUtil.subtract(money,preferential_amount,2);
                }else {
                    pay_total_money = SDNumberUtil.subtract(money,preferential_amount,2);
                }
            }
        }else {
            pay_total_money = money;
        }
        requestDiscountIntegral(""+SDNumberUtil.subtract(money,orderNum,2),""+pay_total_money,all_score); // 请求积分
    }

    /**
     * Sends the raw field texts, not the "0"-normalized copies, together with all_score. Only a
     * reply with login status 1 opens the checkout web page for the returned order id.
     */
    @Override
    public void onClick(View v) {
        // 检查消费金额是否已输入
        if (isEmpty(et_total_consumption.getText().toString())) {
            SDToast.showToast("请输入消费金额");
            return;
        }
        showProgressDialog("");
        CommonInterface.requestDiscountResult(location_id, et_total_consumption.getText().toString(), et_total_non_consumption.getText().toString(), all_score, new AppRequestCallback<DiscountResultModel>() {
            @Override
            protected void onSuccess(SDResponse resp) {
                if (actModel.isOk()) {
                    if (actModel.getUser_login_status() == 1){
                        Map<String, String> data = new HashMap<>();
                        data.put("order_id", String.valueOf(actModel.getOrder_id()));
                        AppRuntimeWorker.jump2Wap(DiscountActivity.this,"store_pay","check",data);
                    }
                }
            }

            @Override
            protected void onFinish(SDResponse resp) {
                super.onFinish(resp);
                // Closes the progress dialog shown before the request, after success or failure.
                dismissProgressDialog();
            }
        });
    }
}
