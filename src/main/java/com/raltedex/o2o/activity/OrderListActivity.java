/*
 * Shows one filtered order list, fetched once when the screen is built. start packs the type and
 * status as int extras, and init reads them back and passes them to
 * CommonInterface.requestOrderList. On an ok response each order becomes a name/value row in the
 * gv_order grid. Tapping a row opens OrderDetailsActivity with that order's id.
 */
package com.raltedex.o2o.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raltedex.library.adapter.http.model.SDResponse;
import com.raltedex.library.customview.SDGridLinearLayout;
import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.o2o.R;
import com.raltedex.o2o.adapter.BaseNameValueAdapter;
import com.raltedex.o2o.common.CommonInterface;
import com.raltedex.o2o.http.AppRequestCallback;
import com.raltedex.o2o.model.UcOrderActModel;
import com.raltedex.o2o.model.UcOrderWapViewItemActModel;

/**
 * 我的订单：type 订单种类，status 0 全部、1 待付款、2 已付款；点一项打开订单详情
 */
public class OrderListActivity extends BaseTitleActivity {
    private static final String EXTRA_TYPE = "extra_type";
    private static final String EXTRA_STATUS = "extra_status";

    /**
     * The extras written here are the ones init reads back, so adding a filter means adding both a
     * put here and a get in init.
     */
    public static void start(Activity activity, int type, int status) {
        Intent intent = new Intent(activity, OrderListActivity.class);
        intent.putExtra(EXTRA_TYPE, type);
        intent.putExtra(EXTRA_STATUS, status);
        activity.startActivity(intent);
    }

    @Override
    protected int onCreateContentView() {
        return R.layout.act_order_list;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        title.setMiddleTextTop("我的订单");
        // Both extras fall back to 0 when absent, so an intent built without start requests type 0
        // with status 0.
        CommonInterface.requestOrderList(getIntent().getIntExtra(EXTRA_TYPE, 0), getIntent().getIntExtra(EXTRA_STATUS, 0), new AppRequestCallback<UcOrderActModel>() {
            @Override
            protected void onSuccess(SDResponse resp) {
                // When the response is not ok, the grid never gets an adapter and the screen stays
                // empty.
                if (actModel.isOk()) {
                    ((SDGridLinearLayout) find(R.id.gv_order)).setAdapter(new BaseNameValueAdapter(actModel.getItem(), OrderListActivity.this) {
                        @Override
                        public void bindData(int position, View convertView, ViewGroup parent, Object item) {
                            final UcOrderWapViewItemActModel order = (UcOrderWapViewItemActModel) item;
                            // The left text stacks the order number above the deal name. The right
                            // text is the status label, a space, a yen sign and the total; for
                            // example, status "已付款" with total 25 gives "已付款 ¥25".
                            SDViewBinder.setTextView((TextView) get(R.id.tv_name, convertView), order.getOrder_sn() + "\n" + order.getDeal_name());
                            SDViewBinder.setTextView((TextView) get(R.id.tv_value, convertView), order.getOrder_status_arr().getOrder_status() + " ¥" + order.getTotal_price());
                            // Each bind replaces the row's listener, so a reused row view always
                            // opens the order it currently shows.
                            convertView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    OrderDetailsActivity.start(OrderListActivity.this, order.getId());
                                }
                            });
                        }
                    });
                }
            }
        });
    }
}
