/*
 * Binds order records into item_pay_order rows, choosing between two row layouts by the type
 * field. With type 0, the rl_buy block shows the status and supplier name, and the order number is
 * hidden. With any other type, the ll_cashier block shows the store and account names, plus the
 * order number when present. Both modes then fill the total, the paid amount and the time. The
 * discount, points deduction, member discount, refunded points and coin rows appear only when
 * their values apply. Clicks are forwarded through an optional ListItemClickListener.
 */
package com.raltedex.o2o.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raltedex.library.adapter.SDAdapter;
import com.raltedex.library.adapter.SDSimpleAdapter;
import com.raltedex.library.utils.SDNumberUtil;
import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.library.utils.SDViewUtil;
import com.raltedex.o2o.R;
import com.raltedex.o2o.model.BuyOrderActModel;

import java.util.List;

public class BuyOrderAdapter extends SDSimpleAdapter<BuyOrderActModel.BuyOrderModel> {

    /**
     * Null until setListItemClickListener is called; the wrapper installed there checks it before
     * each call.
     */
    protected ListItemClickListener listItemClickListener;

    public BuyOrderAdapter(List<BuyOrderActModel.BuyOrderModel> listModel, Activity activity) {
        super(listModel, activity);
    }

    /**
     * Installs a base-adapter item listener that forwards position, model and view to the given
     * listener, so callers need not depend on SDAdapter.ItemClickListener.
     */
    public void setListItemClickListener(ListItemClickListener itemClickListener) {
        listItemClickListener = itemClickListener;
        setItemClickListener(new SDAdapter.ItemClickListener<BuyOrderActModel.BuyOrderModel>() {
            @Override
            public void onClick(int position, BuyOrderActModel.BuyOrderModel model, View v) {
                if (listItemClickListener != null) {
                    listItemClickListener.onClick(position, model, v);
                }
            }
        });
    }

    /**
     * 0 selects the buy layout and every other value selects the cashier layout; a change takes
     * effect when rows are next bound.
     */
    private int type = 0;

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int getLayoutId(int position, View convertView, ViewGroup parent) {
        return R.layout.item_pay_order;
    }

    @Override
    public void bindData(int position, View convertView, ViewGroup parent, BuyOrderActModel.BuyOrderModel model) {
        TextView tv_state = get(R.id.tv_state, convertView);
        TextView tv_supplier_name = get(R.id.tv_supplier_name, convertView);
        TextView tv_consume_money = get(R.id.tv_consume_money, convertView);
        LinearLayout ll_youhui_money = get(R.id.ll_youhui_money, convertView);
        TextView tv_discount_money = get(R.id.tv_discount_money, convertView);
        LinearLayout ll_order_sn = get(R.id.ll_order_sn, convertView);
        TextView tv_order_sn = get(R.id.tv_order_sn, convertView);
        LinearLayout ll_vip = get(R.id.ll_vip, convertView);
        TextView tv_vip = get(R.id.tv_vip, convertView);
        LinearLayout ll_score = get(R.id.ll_score, convertView);
        TextView tv_integral_deduction = get(R.id.tv_integral_deduction, convertView);
        TextView tv_actual_pay = get(R.id.tv_actual_pay, convertView);
        TextView tv_pay_time = get(R.id.tv_pay_time, convertView);
        LinearLayout ll_refund_score = get(R.id.ll_refund_score, convertView);
        TextView tv_refund_score = get(R.id.tv_refund_score, convertView);
        LinearLayout ll_cashier = get(R.id.ll_cashier, convertView);
        LinearLayout ll_coin = get(R.id.ll_coin, convertView);
        RelativeLayout rl_buy = get(R.id.rl_buy, convertView);
        TextView tv_store = get(R.id.tv_store, convertView);
        TextView tv_account = get(R.id.tv_account, convertView);
        TextView tv_coin_name = get(R.id.tv_coin_name, convertView);
        TextView tv_coin = get(R.id.tv_coin, convertView);
        // All values are read up front; the amounts are doubles and are formatted only where they
        // are shown.
        String tv_state_value = model.getStatus();
        String tv_supplier_name_value = model.getLocation_name();
        double tv_consume_money_value = model.getTotal_price();
        double tv_discount_money_value = model.getDiscount_price();
        double tv_actual_pay_value = model.getPay_amount();
        String tv_pay_time_value = model.getCreate_time();
        double tv_integral_value = model.getExchange_money();
        String is_consumer_send_score = model.getIs_consumer_send_score();
        String consumer_send_score_value = model.getConsumer_send_score();
        String tv_order_sn_value = model.getOrder_sn();
        double tv_vip_value = model.getUser_discount();
        // The account name, shown in tv_account in cashier mode.
        String store_name = model.getAccount_name();
        if (type == 0) {
            rl_buy.setVisibility(View.VISIBLE);
            ll_cashier.setVisibility(View.GONE);
            SDViewBinder.setTextView(tv_state, tv_state_value);
            SDViewBinder.setTextView(tv_supplier_name, tv_supplier_name_value);
            SDViewUtil.hide(ll_order_sn);
        } else {
            rl_buy.setVisibility(View.GONE);
            ll_cashier.setVisibility(View.VISIBLE);
            SDViewBinder.setTextView(tv_store, tv_supplier_name_value);
            SDViewBinder.setTextView(tv_account, store_name);
            // The order-number row appears only in cashier mode and only when the number is
            // non-empty.
            if (!TextUtils.isEmpty(tv_order_sn_value)) {
                SDViewUtil.show(ll_order_sn);
                SDViewBinder.setTextView(tv_order_sn, tv_order_sn_value);
            } else {
                SDViewUtil.hide(ll_order_sn);
            }
        }
        // The coin row is shown when a coin name exists, and " :" is appended to its label, so a
        // name "X" shows as "X :".
        if (!TextUtils.isEmpty(model.getWallets_coin_name())) {
            ll_coin.setVisibility(View.VISIBLE);
            tv_coin.setText(model.getWallets_amount());
            tv_coin_name.setText(model.getWallets_coin_name() + " :");
        } else {
            ll_coin.setVisibility(View.GONE);
        }
        // Amounts are shown after a yuan sign and a space, formatted by
        // SDNumberUtil.getPriceDoubleFormat.
        SDViewBinder.setTextView(tv_consume_money, "\u00a5 " + SDNumberUtil.getPriceDoubleFormat(tv_consume_money_value));
        SDViewBinder.setTextView(tv_actual_pay, "\u00a5 " + SDNumberUtil.getPriceDoubleFormat(tv_actual_pay_value));
        SDViewBinder.setTextView(tv_pay_time, tv_pay_time_value);
        //优惠金额
        if (SDNumberUtil.isPositive(String.valueOf(tv_discount_money_value))) {
            SDViewUtil.show(ll_youhui_money);
            SDViewBinder.setTextView(tv_discount_money, "\u00a5 " + SDNumberUtil.getPriceDoubleFormat(tv_discount_money_value));
        } else {
            SDViewUtil.hide(ll_youhui_money);
        }
        //积分抵扣
        if (SDNumberUtil.isPositive(String.valueOf(tv_integral_value))) {
            SDViewUtil.show(ll_score);
            SDViewBinder.setTextView(tv_integral_deduction, "\u00a5 " + SDNumberUtil.getPriceDoubleFormat(tv_integral_value));
        } else {
            SDViewUtil.hide(ll_score);
        }
        //会员优惠
        if (SDNumberUtil.isPositive(String.valueOf(tv_vip_value))) {
            SDViewUtil.show(ll_vip);
            SDViewBinder.setTextView(tv_vip, "\u00a5 " + SDNumberUtil.getPriceDoubleFormat(tv_vip_value));
        } else {
            SDViewUtil.hide(ll_vip);
        }

        //是否返积分
        if ("1".equals(is_consumer_send_score) && SDNumberUtil.isPositive(consumer_send_score_value)) {
            SDViewUtil.show(ll_refund_score);
            SDViewBinder.setTextView(tv_refund_score, consumer_send_score_value);
        } else {
            SDViewUtil.hide(ll_refund_score);
        }
    }

    /**
     * Receives row clicks with the bound model, forwarded by the wrapper from
     * setListItemClickListener.
     */
    public interface ListItemClickListener {
        void onClick(int position, BuyOrderActModel.BuyOrderModel item, View view);
    }

}
