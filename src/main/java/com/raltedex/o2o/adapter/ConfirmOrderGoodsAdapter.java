/*
 * Binds one goods row of the order confirmation list: icon, name, unit price, quantity, an
 * optional specification and a low-stock notice. Tapping the row opens the goods detail screen.
 * ConfirmOrderStoreAdapter builds one of these adapters for each store's goods list, so every row
 * here belongs to a single store.
 */
package com.raltedex.o2o.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltedex.library.adapter.SDSimpleAdapter;
import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.library.utils.SDViewUtil;
import com.raltedex.o2o.R;
import com.raltedex.o2o.activity.GoodsDetailActivity;
import com.raltedex.o2o.model.ConfirmOrderModel;
import com.raltedex.o2o.utils.GlideUtil;

import java.util.List;

/**
 * 确认订单商品adapter
 */
public class ConfirmOrderGoodsAdapter extends SDSimpleAdapter<ConfirmOrderModel.CartInfoModel.OrderInfoModel> {
    public ConfirmOrderGoodsAdapter(List<ConfirmOrderModel.CartInfoModel.OrderInfoModel> listModel, Activity activity) {
        super(listModel, activity);
    }

    @Override
    public int getLayoutId(int position, View convertView, ViewGroup parent) {
        return R.layout.item_confirm_order_good;
    }

    @Override
    public void bindData(int position, View convertView, ViewGroup parent, final ConfirmOrderModel.CartInfoModel.OrderInfoModel model) {
        ImageView iv_deal_icon = get(R.id.iv_deal_icon, convertView);
        TextView tv_name = get(R.id.tv_name, convertView);
        TextView tv_unit_price = get(R.id.tv_unit_price, convertView);
        TextView tv_number = get(R.id.tv_number, convertView);
        TextView tv_specifications = get(R.id.tv_specifications, convertView);
        TextView tv_count = get(R.id.tv_count, convertView);

        GlideUtil.load(model.getF_icon()).into(iv_deal_icon);
        SDViewBinder.setTextView(tv_name, model.getName());  // 名称
        SDViewBinder.setTextView(tv_unit_price, "¥" + model.getUnit_price());
        SDViewBinder.setTextView(tv_number, "x" + model.getNumber()); // 数量

        // The specification line is shown only when attr_str has text, so goods without one take
        // no space for it.
        if (!TextUtils.isEmpty(model.getAttr_str())) { // 规格
            SDViewBinder.setTextView(tv_specifications, "规格：" + model.getAttr_str());
            SDViewUtil.show(tv_specifications);
        } else {
            SDViewUtil.hide(tv_specifications);
        }
        // An empty stock string leaves tv_count's visibility untouched. Otherwise the string is
        // parsed as an integer, so a non-numeric stock throws NumberFormatException.
        if (!TextUtils.isEmpty(model.getStock())) {
            // Below 10 the remaining count is shown, e.g. stock "3" gives "仅剩3件". A stock of "10"
            // or more hides it.
            if (Integer.valueOf(model.getStock()) < 10) {
                SDViewBinder.setTextView(tv_count, "仅剩" + model.getStock() + "件");
                SDViewUtil.show(tv_count);
            } else {
                SDViewUtil.hide(tv_count);
            }
        }
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity() , GoodsDetailActivity.class);
                // The deal id goes under the "extra_data_id" key, which the detail screen has to
                // read under the same name.
                intent.putExtra("extra_data_id", model.getDeal_id() );
                getActivity().startActivity(intent);
            }
        });
    }
}
