/*
 * Runs the order-confirmation screen: it loads the order summary for the id passed in the Intent,
 * then loads a separate footer of fees, promotions, points and prices for the current delivery
 * choice. The delivery address or pick-up store (address_id or lid), the voucher sn and the
 * all-points flag are shared fields. Each change to them, from the address picker result, the
 * voucher dialog event or the points checkbox, triggers a new footer or full request. Paying sends
 * those same fields plus the remarks from the store adapter, and the server's pay status decides
 * the next screen.
 */
package com.raltedex.o2o.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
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

import com.raltedex.library.adapter.http.model.SDResponse;
import com.raltedex.library.common.SDActivityManager;
import com.raltedex.library.customview.SDGridLinearLayout;
import com.raltedex.library.dialog.SDDialogConfirm;
import com.raltedex.library.dialog.SDDialogCustom;
import com.raltedex.library.title.SDTitleItem;
import com.raltedex.library.utils.SDResourcesUtil;
import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.library.utils.SDViewUtil;
import com.raltedex.o2o.R;
import com.raltedex.o2o.adapter.ConfirmNameValueAdapter;
import com.raltedex.o2o.adapter.ConfirmOrderStoreAdapter;
import com.raltedex.o2o.common.CommonInterface;
import com.raltedex.o2o.dialog.RedPacketsDialog;
import com.raltedex.o2o.http.AppRequestCallback;
import com.raltedex.o2o.model.AppGroupPurListIndexActModel;
import com.raltedex.o2o.model.ComfirOrderNameValueModel;
import com.raltedex.o2o.model.ConfirOrderFooterModel;
import com.raltedex.o2o.model.ConfirmOrderModel;
import com.raltedex.o2o.model.ConfirmOrderResultModel;
import com.raltedex.o2o.utils.JsonUtil;
import com.sunday.eventbus.SDBaseEvent;

import java.util.List;
import java.util.Map;

public class ConfirmOrderActivity extends BaseTitleActivity
{
    @BindView(R.id.btn_pay)
    Button btnPay;
    private ConfirmOrderStoreAdapter confirmOrderStoreAdapter;
    /**
     * Order id read from the Intent in init and sent with every request.
     */
    private String id;
    @BindView(R.id.gv_feeinfo)
    SDGridLinearLayout gv_feeinfo;
    @BindView(R.id.gv_promote)
    SDGridLinearLayout gv_promote;
    /**
     * Chosen pick-up store id; empty or null means delivery to address_id is used instead.
     */
    private String lid;
    @BindView(R.id.ll_consignee)
    LinearLayout llConsignee;
    @BindView(R.id.ll_name_phone)
    LinearLayout llNamePhone;
    @BindView(R.id.ll_origin_price)
    LinearLayout llOriginPrice;
    private SDDialogConfirm mDialogCustom;
    @BindView(R.id.gv_stroe)
    SDGridLinearLayout gvStroe;
    Unbinder unbinder;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_consignee)
    TextView tvConsignee;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_send_to)
    TextView tvSendTo;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.ll_score)
    LinearLayout ll_score;
    @BindView(R.id.tv_original_price)
    TextView tv_original_price;
    @BindView(R.id.ll_red_packets)
    LinearLayout ll_red_packets;
    @BindView(R.id.tv_tip)
    TextView tv_tip;
    @BindView(R.id.tv_red_packets)
    TextView tv_red_packets;
    @BindView(R.id.ll_red_packets_hint)
    LinearLayout ll_red_packets_hint;
    @BindView(R.id.gv_paid)
    SDGridLinearLayout gv_paid;
    @BindView(R.id.cb_score)
    CheckBox cb_score;

    private RedPacketsDialog redPacketsDialog;
    public static final String EXTRA_ID = "extra_id";
    public static final String EXTRA_BUY_TYPE = "extra_buy_type";
    public static final int REQUESTCODE_ADDRESS = 1;
    @BindView(R.id.tv_score)
    TextView tv_score;
    /**
     * Server flag copied in setConsigneeInfo: 0 means pick-up is not offered; passed on to the
     * address picker.
     */
    private int ispick = 0;
    private String mSupplier_id;
    private String address_id;
    private String buy_type;
    /**
     * Voucher serial sent to the footer and pay requests; the first voucher's sn by default, "0"
     * for the no-voucher entry.
     */
    private String sn;
    /**
     * "1" when the points checkbox is checked, otherwise "0"; sent with footer and pay requests.
     */
    private String all_score = "0";
    private String user_score = "";
    private String user_use_score = "";
    private String exchange_money = "";
    /**
     * Remarks as JSON built in gotoPay; keeps its previous value, null at first, when there are no
     * remarks.
     */
    private String content;

    @Override
    protected void init(Bundle savedInstanceState)
    {
        super.init(savedInstanceState);
        // Reads the Intent before binding so id is set before onResume sends the first request.
        getIntentData();
        unbinder = ButterKnife.bind(this);
        title.setMiddleTextTop("提交订单");
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Runs on every resume, so the summary is reloaded whenever the screen returns to the
        // foreground. After the address picker closes, onActivityResult runs before onResume.
        requestData(id, lid, address_id);
        initListener();
    }

    private void initListener()
    {
        // Setting a listener replaces the previous one, so calling this on each resume does not
        // stack listeners. Toggling the box only refreshes the footer, not the whole order.
        cb_score.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if (isChecked) {
                    all_score = "1";
                } else {
                    all_score = "0";
                }
                requestConfirmOrderFooterInfo(id, lid, address_id, sn, all_score);
            }
        });
    }

    /**
     * Opens this screen with the order id and buy type as extras.
     */
    public static void start(Activity act, String id, String buyType)
    {
        Intent intent = new Intent(act, ConfirmOrderActivity.class);
        intent.putExtra(EXTRA_ID, id);
        intent.putExtra(EXTRA_BUY_TYPE, buyType);
        act.startActivity(intent);
    }

    private void getIntentData()
    {
        id = getIntent().getStringExtra(EXTRA_ID);
    }


    public void requestData(String id, String lid, String address_id)
    {
        showProgressDialog("");
        // Loads the order summary; on success setConfirmOrderDate fills the page and chains the
        // footer request.
        CommonInterface.requestConfirmOrder(id, lid, address_id, new AppRequestCallback<ConfirmOrderModel>() {
            @Override
            protected void onSuccess(SDResponse resp)
            {
                // The gvStroe null check skips the update when the response arrives after
                // onDestroy has unbound the views.
                if (actModel.isOk() && gvStroe != null) {
                    setConfirmOrderDate(actModel);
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
                dismissProgressDialog();
            }
        });
    }

    public void requestConfirmOrderFooterInfo(String id, String lid, String address_id, String sn, String all_score)
    {
        // Needs no progress dialog of its own; it reuses the same ids, voucher and points flag as
        // the pay request so the displayed price matches what will be charged.
        CommonInterface.requestConfirmOrderFooterInfo(id, lid, address_id, sn, all_score, new AppRequestCallback<ConfirOrderFooterModel>() {
            @Override
            protected void onSuccess(SDResponse resp)
            {
                if (actModel.isOk() && gvStroe != null) {
                    setFooterInfo(actModel);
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
            }
        });
    }

    private void setFooterInfo(ConfirOrderFooterModel model)
    {
        setScore(model.getScore_purchase());
        setFeeinfoAdapter(gv_feeinfo, model.getFeeinfo());
        setFeeinfoAdapter(gv_paid, model.getPaid());
        setFeeinfoAdapter(gv_promote, model.getPromote());
        setPrice(model);
    }

    /**
     * The parameter shadows the field of the same name, so the same method serves the fee, paid
     * and promotion grids. A null or empty list hides the grid instead of showing an empty one.
     */
    private void setFeeinfoAdapter(SDGridLinearLayout gv_feeinfo, List<ComfirOrderNameValueModel> feeinfo)
    {
        if (feeinfo != null && feeinfo.size() > 0) {
            ConfirmNameValueAdapter confirmNameValueAdapter = new ConfirmNameValueAdapter(feeinfo, this);
            gv_feeinfo.setColNumber(1);
            gv_feeinfo.setAdapter(confirmNameValueAdapter);
            gv_feeinfo.postInvalidateDelayed(200);
            SDViewUtil.show(gv_feeinfo);
        } else {
            SDViewUtil.hide(gv_feeinfo);
        }
    }

    /**
     * Example: total 100 and promotion 20 give "原价 ¥100共优惠 ¥20". With a promotion of 0, only the
     * original price part is shown. The pay price goes to both the footer total and the price
     * label.
     */
    private void setPrice(ConfirOrderFooterModel model)
    {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("原价 ¥" + model.getTotal_price());
        if (model.getTotal_promote_price() > 0) {
            stringBuilder.append("共优惠 ¥" + model.getTotal_promote_price());
        }
        SDViewBinder.setTextView(tvTotalPrice, "¥" + model.getPay_price());
        SDViewBinder.setTextView(tvPrice, "¥" + model.getPay_price());
        SDViewBinder.setTextView(tv_original_price, stringBuilder.toString());

    }

    /**
     * Order matters: setRedPacketsInfo sets sn, and the block below may set address_id, before the
     * footer request that sends them.
     */
    private void setConfirmOrderDate(ConfirmOrderModel actModel)
    {
        setConsigneeInfo(actModel);
        setStroeAdapter(gvStroe, actModel);
        setRedPacketsInfo(actModel);

        ConfirmOrderModel.ConsigneeInfoModel consigneeInfoModel = actModel.getConsignee_info();
        // The server's default address is adopted only when no pick-up store is chosen, so a store
        // choice is not overridden.
        if (consigneeInfoModel != null && isEmpty(lid)) {
            address_id = consigneeInfoModel.getId();
        }

        requestConfirmOrderFooterInfo(id, lid, address_id, sn, all_score);
    }

    private void setRedPacketsInfo(ConfirmOrderModel actModel)
    {
        List<ConfirmOrderModel.VoucherModel> voucherModels = actModel.getVoucher_list();
        if (voucherModels != null && voucherModels.size() > 0) {
            // Defaults to the first voucher so the footer is priced with it until the user picks
            // another.
            sn = actModel.getVoucher_list().get(0).getSn();
            setRedPacketsInfo(voucherModels);
            SDViewUtil.show(ll_red_packets);
            SDViewUtil.show(ll_red_packets_hint);
        } else {
            SDViewUtil.hide(ll_red_packets);
            SDViewUtil.hide(ll_red_packets_hint);
        }
    }

    /**
     * Appends a "不使用红包" entry with sn "0" and money "0" to the list the dialog shows. The user's
     * choice comes back through onEventMainThread with the "red_packet" tag.
     */
    private void setRedPacketsInfo(List<ConfirmOrderModel.VoucherModel> voucherModels)
    {
        SDViewBinder.setTextView(tv_red_packets, voucherModels.get(0).getName());

        //不使用红包
        ConfirmOrderModel.VoucherModel model = new ConfirmOrderModel.VoucherModel();
        model.setName("不使用红包");
        model.setMoney("0");
        model.setSn("0");
        model.setKey(0);
        voucherModels.add(model);
        redPacketsDialog = new RedPacketsDialog(this, voucherModels);
    }

    private void setConsigneeInfo(ConfirmOrderModel actModel)
    {
        // When is_delivery is 0, the whole consignee block is hidden and none of the pick-up state
        // below is updated.
        if (actModel.getIs_delivery() == 0) {
            SDViewUtil.hide(llConsignee);
            return;
        }
        SDViewUtil.show(llConsignee);
        ConfirmOrderModel.ConsigneeInfoModel consigneeInfoModel = actModel.getConsignee_info();
        AppGroupPurListIndexActModel.LocationModel locationModel = actModel.getLocation();
        // 设置门店id
        mSupplier_id = actModel.getSupplier_id() + "";
        // 设置是否需要选择自提门店
        ispick = actModel.getIs_pick();
        // The pick-up hint shows only when pick-up is supported and no store has been chosen yet.
        if (ispick == 0) {
            SDViewUtil.hide(tv_tip);
        } else {
            SDViewBinder.setTextView(tv_tip, "本次订单支持自提，请点击选择自提门店");
            if (isEmpty(lid)) {
                SDViewUtil.show(tv_tip);
            } else {
                SDViewUtil.hide(tv_tip);
            }
        }
        // A location means a pick-up store is in use: it shows the store name and address with the
        // phone when present, and labels the block "自提". Otherwise the consignee address is shown
        // with "送至", and with neither, a prompt to fill in an address is shown.
        if (locationModel != null) {
            SDViewBinder.setTextViewsVisibility(tvConsignee, locationModel.getName());
            if (isEmpty(locationModel.getTel())) {
                SDViewBinder.setTextViewsVisibility(tvAddress, locationModel.getAddress());
            } else {
                SDViewBinder.setTextViewsVisibility(tvAddress, locationModel.getAddress() + "(电话：" + locationModel.getTel() + ")");
            }
            SDViewUtil.hide(tvMobile);
            SDViewBinder.setTextView(tvSendTo, "自提");
        } else if (consigneeInfoModel != null) {
            SDViewBinder.setTextViewsVisibility(tvConsignee, "收货人：" + consigneeInfoModel.getConsignee());
            SDViewBinder.setTextViewsVisibility(tvMobile, consigneeInfoModel.getMobile());
            SDViewBinder.setTextViewsVisibility(tvAddress, consigneeInfoModel.getFull_address());
            SDViewUtil.show(tvMobile);
            SDViewBinder.setTextView(tvSendTo, "送至");
            SDViewUtil.show(llNamePhone);
        } else {
            SDViewUtil.hide(tvAddress);
            SDViewUtil.hide(tvMobile);
            SDViewUtil.show(tvSendTo);
            SDViewBinder.setTextView(tvSendTo, "送至");
            SDViewBinder.setTextView(tvConsignee, "请填写收货地址");
        }
        SDViewUtil.show(llConsignee);
    }

    /**
     * A new adapter is built on every summary load, so remarks typed earlier live only in the
     * previous adapter's remarksMap.
     */
    private void setStroeAdapter(SDGridLinearLayout gvStroe, ConfirmOrderModel actModel)
    {
        List<ConfirmOrderModel.CartInfoModel> cartInfoModels = actModel.getCart_list();
        confirmOrderStoreAdapter = new ConfirmOrderStoreAdapter(cartInfoModels, this);
        gvStroe.setColNumber(1);
        gvStroe.setAdapter(confirmOrderStoreAdapter);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * ButterKnife routes clicks on the consignee block, the voucher row and the pay button here.
     */
    @Override
    @OnClick({R.id.ll_consignee, R.id.ll_red_packets, R.id.btn_pay})
    public void onClick(View v)
    {
        switch (v.getId()) {
            case R.id.btn_pay:
                gotoPay();
                break;
            case R.id.ll_consignee:
                chooseAddress();
                break;
            case R.id.ll_red_packets:
                showRedPacketsDialog();
                break;
        }
    }

    private void gotoPay()
    {
        if (confirmOrderStoreAdapter != null) {
            Map<String, String> remarksMap = confirmOrderStoreAdapter.remarksMap;
            if (remarksMap != null && remarksMap.size() > 0) {
                for (String key : remarksMap.keySet()) {
                    remarksMap.get(key);
                }
                // Remarks are sent as one JSON object built from the adapter's map; an empty map
                // leaves content unchanged.
                content = JsonUtil.object2Json(remarksMap);
            }
        }

        showProgressDialog("");
        CommonInterface.requestConfirmOrderPay(id, lid, address_id, sn, content, all_score, new AppRequestCallback<ConfirmOrderResultModel>() {
            @Override
            protected void onSuccess(SDResponse resp)
            {
                if (actModel.isOk()) {
                    // Pay status 1 goes straight to the result screen; any other status opens the
                    // cashier to finish payment.
                    if (actModel.getPay_status() == 1) {
                        PayResultActivity.start(ConfirmOrderActivity.this, actModel.getOrder_id() + "");
                    } else {
                        CashierActivity.start(ConfirmOrderActivity.this, actModel.getOrder_id() + "");
                    }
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
                dismissProgressDialog();
            }
        });
    }

    private void chooseAddress()
    {
        // Passes the pick-up flag, supplier id and current address so the picker can offer stores
        // and mark the current choice.
        ShippingAddressActivity.startForResult(this, ispick, mSupplier_id, REQUESTCODE_ADDRESS, "type_confirm_act", address_id);
    }

    private void showRedPacketsDialog()
    {
        if (redPacketsDialog != null) {
            redPacketsDialog.showBottom(true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_CANCELED is 0, so only the custom codes -2 and -3 below reach the switch.
        if (resultCode == android.app.Activity.RESULT_CANCELED) {
            return;
        }
        switch (requestCode) {
            case REQUESTCODE_ADDRESS:
                // -2: a shipping address was chosen, -3: a pick-up store was chosen
                if (resultCode == -2) {
                    int addressId = data.getIntExtra("extra_id", 0);
                    // An id of 0 means none and becomes "". A real address clears lid, so only one
                    // of address and store is sent.
                    address_id = addressId == 0 ? "" : addressId + "";
                    if (!"".equals(address_id)) {
                        lid = "";
                    }
                    requestData(id, lid, address_id);
                } else if (resultCode == -3) {
                    lid = data.getStringExtra("extra_id");
                    if (!"".equals(lid)) {
                        // The reverse rule: choosing a store clears the address.
                        address_id = "";
                    }
                    requestData(id, lid, address_id);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onEventMainThread(final SDBaseEvent event)
    {
        // Only "red_packet" events are handled. Their data must be a VoucherModel; anything else
        // would fail the cast.
        String tag = event.getTagString();
        switch (tag) {
            case "red_packet":
                Object object = event.getData();
                ConfirmOrderModel.VoucherModel model = (ConfirmOrderModel.VoucherModel) object;
                if (model != null) {
                    SDViewBinder.setTextView(tv_red_packets, model.getName());
                    // The new sn reprices the footer only; the summary is not reloaded.
                    sn = model.getSn();
                    requestConfirmOrderFooterInfo(id, lid, address_id, sn, all_score);
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void onCLickLeft_SDTitleSimple(SDTitleItem v)
    {
        // The title's back button and the system back key both ask for confirmation before
        // leaving.
        showDialog();
    }

    @Override
    public void onBackPressed()
    {
        showDialog();
    }

    private void showDialog()
    {
        // The dialog is created once and reused; its text and listener are set again on each show,
        // and only Confirm finishes the screen.
        if (mDialogCustom == null) {
            mDialogCustom = new SDDialogConfirm(this);
        }
        mDialogCustom.setTextContent(
                "您确定要取消订单吗 ?")
                .setTextGravity(Gravity.CENTER)
                .setTextColorCancel(Color.BLACK)
                .setmListener(new SDDialogCustom.SDDialogCustomListener() {

                    @Override
                    public void onDismiss(SDDialogCustom dialog)
                    {
                    }

                    @Override
                    public void onClickConfirm(View v, SDDialogCustom dialog)
                    {
                        finish();
                    }

                    @Override
                    public void onClickCancel(View v, SDDialogCustom dialog)
                    {

                    }
                })
                .setTextTitle("").show();
    }

    private void setScore(ConfirOrderFooterModel.ScorePurchase score_purchase)
    {
        // Skips the points row when there is no exchange money and the points switch is not 1.
        // exchange_money must parse as a number, or parseFloat throws.
        if (Float.parseFloat(score_purchase.getExchange_money()) <= 0 && score_purchase.getScore_purchase_switch() != 1) {
            return;
        }
        user_score = score_purchase.getUser_score();//用户总积分
        user_use_score = score_purchase.getUser_use_score() + "";//使用积分数
        exchange_money = score_purchase.getExchange_money();//抵扣多少钱
        if (isEmpty(user_score) && isEmpty(user_use_score) && isEmpty(exchange_money)) {
            return;
        }
        final SpannableStringBuilder style = new SpannableStringBuilder();

        //设置文字
        String use = "使用" + user_use_score + "积分抵扣";
        String all = "\n可用积分" + user_score;
        String money = "¥" + exchange_money;
        style.append(use);
        style.append(money);
        style.append(all);
        //设置部分文字颜色

        int use_len = use.length();
        int money_len = money.length();
        int all_len = all.length();
        ForegroundColorSpan orange = new ForegroundColorSpan(SDResourcesUtil.getColor(R.color.orange_x));
        ForegroundColorSpan main_color = new ForegroundColorSpan(SDResourcesUtil.getColor(R.color.main_color));
        ForegroundColorSpan orange_all = new ForegroundColorSpan(SDResourcesUtil.getColor(R.color.orange_x));
        // Index 2 is the length of "使用". Example: used 100, money 1.00, total 500 gives use =
        // "使用100积分抵扣" (9 chars) and money = "¥1.00" (5 chars). The spans then cover [2,5) for
        // "100", [9,14) for the money, and [19,22) for "500".
        style.setSpan(orange, 2, 2 + user_use_score.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        style.setSpan(main_color, use_len, use_len + money_len, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        // The 5 skipped characters are the newline plus the four characters of "可用积分" at the start
        // of the available-points text.
        style.setSpan(orange_all, use_len + money_len + 5, use_len + money_len + 5 + user_score.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        SDViewBinder.setTextView(tv_score, style);
        SDViewUtil.show(ll_score);
    }

    @Override
    public void finish()
    {
        // When the activity manager's last activity is a ShopCartActivity, that instance is
        // finished and a new cart screen is started.
        super.finish();
        //处理从购物车带过来后的问题。
        if (SDActivityManager.getInstance().getLastActivity() instanceof ShopCartActivity) {
            SDActivityManager.getInstance().getLastActivity().finish();
            ShopCartActivity.start(this);
        }
    }

    @Override
    protected int onCreateContentView()
    {
        // Layout inflated as this screen's content by the base activity.
        return R.layout.act_confirm_order;
    }
}
