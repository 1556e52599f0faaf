/*
 * Loads one order by the id in the intent. It fills in the order number, item name, total price,
 * progress view and invoice section, and keeps the response in model for the contact dialog. An
 * ERefreshRequest event reloads the whole page. The contact button does nothing until the first OK
 * response has arrived.
 */
package com.raltedex.o2o.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.raltedex.library.adapter.http.model.SDResponse;
import com.raltedex.library.utils.SDToast;
import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.o2o.R;
import com.raltedex.o2o.appview.PreSellInvoiceView;
import com.raltedex.o2o.appview.PreSellOrderProgressView;
import com.raltedex.o2o.common.CommonInterface;
import com.raltedex.o2o.dialog.ContactDialog;
import com.raltedex.o2o.event.ERefreshRequest;
import com.raltedex.o2o.http.AppRequestCallback;
import com.raltedex.o2o.model.UcOrderWapViewActModel;
import com.raltedex.o2o.model.UcOrderWapViewItemActModel;

/**
 * 订单详情：状态和进度、商品、金额、发票，可联系商家
 */
public class OrderDetailsActivity extends BaseTitleActivity {
    public static final String EXTRA_ID = "extra_id";

    /**
     * The last OK response; it is null until then and replaced on each reload.
     */
    private UcOrderWapViewActModel model;
    /**
     * Created on the first contact tap and reused afterwards.
     */
    private ContactDialog contactDialog;

    public static void start(Activity activity, String id) {
        Intent intent = new Intent(activity, OrderDetailsActivity.class);
        intent.putExtra(EXTRA_ID, id);
        activity.startActivity(intent);
    }

    @Override
    protected int onCreateContentView() {
        return R.layout.act_order_details;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        title.setMiddleTextTop("订单详情");
        findViewById(R.id.btn_contact).setOnClickListener(this);
        requestData();
    }

    private void requestData() {
        CommonInterface.requestOrderDetails(getIntent().getStringExtra(EXTRA_ID), new AppRequestCallback<UcOrderWapViewActModel>() {
            @Override
            protected void onSuccess(SDResponse resp) {
                if (!actModel.isOk()) {
                    SDToast.showToast(actModel.getInfo());
                    return;
                }
                // Stored before binding, so contact taps use this response from now on.
                model = actModel;
                UcOrderWapViewItemActModel item = actModel.getItem();
                SDViewBinder.setTextView((TextView) find(R.id.tv_order_sn), "订单号：" + item.getOrder_sn());
                SDViewBinder.setTextView((TextView) find(R.id.tv_deal_name), item.getDeal_name());
                // The price is shown as the server sends it, after a "¥" prefix.
                SDViewBinder.setTextView((TextView) find(R.id.tv_total_price), "订单金额：¥" + item.getTotal_price());
                ((PreSellOrderProgressView) find(R.id.view_progress)).setData(item.getOrder_status_arr(), item.getIs_pre_sale(),
                        item.getDeposit_status(), item.getStatus_id(), item.getDeliver_status(), item.getIs_pt_order());
                PreSellInvoiceView invoice = find(R.id.view_invoice);
                invoice.setData(item.getInvoice_info());
                // setData receives the invoice info even when it is null; the section is hidden in
                // that case.
                invoice.setVisibility(item.getInvoice_info() == null ? View.GONE : View.VISIBLE);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Taps before the first OK response are ignored, since model is still null.
        if (v.getId() == R.id.btn_contact && model != null) {
            if (contactDialog == null) {
                contactDialog = new ContactDialog(this);
            }
            // Service settings and contact are reloaded from the current model on every tap, so
            // the dialog reflects the latest reload.
            contactDialog.setServiceSettingsModel(model.getCustom_service_settings());
            contactDialog.setContact(model.getContact());
            contactDialog.showBottom();
        }
    }

    /** 待付款的倒计时结束 */
    public void onEventMainThread(ERefreshRequest event) {
        // Reloads without a progress dialog; a failed reload shows the message and keeps the old
        // content and model.
        requestData();
    }
}
