/*
 * Binds each deal entry of a store detail into the shared item_store_detail_common row. Each row
 * shows an image, name, current price, a struck-through original price and a sold count, and opens
 * GoodsDetailActivity with the deal id when tapped. SDSimpleAdapter holds the list and activity
 * and calls getLayoutId and bindData for each row.
 */
package com.raltedex.o2o.adapter;

import android.app.Activity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltedex.library.adapter.SDSimpleAdapter;
import com.raltedex.library.utils.SDNumberUtil;
import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.library.utils.SDViewUtil;
import com.raltedex.o2o.R;
import com.raltedex.o2o.activity.GoodsDetailActivity;
import com.raltedex.o2o.model.StoreDetailActModel;
import com.raltedex.o2o.utils.GlideUtil;

import java.util.List;

public class StoreDetailGoodsAdapter extends SDSimpleAdapter<StoreDetailActModel.DealListBean> {

    public StoreDetailGoodsAdapter(List<StoreDetailActModel.DealListBean> listModel, Activity activity) {
        super(listModel, activity);
    }

    @Override
    public int getLayoutId(int position, View convertView, ViewGroup parent) {
        return R.layout.item_store_detail_common;
    }

    @Override
    public void bindData(int position, View convertView, ViewGroup parent, final StoreDetailActModel.DealListBean model) {

        ImageView iv_group = find(R.id.iv_group, convertView);
        TextView tv_des = find(R.id.tv_des, convertView);
        TextView tv_price = find(R.id.tv_price, convertView);
        TextView tv_ori_price = find(R.id.tv_ori_price, convertView);
        TextView tv_sold = find(R.id.tv_sold, convertView);
        String f_icon_v1 = model.getF_icon_v1();
        String name = model.getName();
        String origin_price = model.getOrigin_price();
        // An empty or null original price only clears the text; the view's visibility is left as
        // it is.
        if (TextUtils.isEmpty(origin_price)) {
            tv_ori_price.setText("");
        } else {
            // A non-numeric string makes Double.parseDouble throw NumberFormatException, and
            // nothing here catches it. The rounded double is concatenated directly, so a whole
            // value prints with one decimal, for example ¥12.0.
            double v = SDNumberUtil.roundHalfUp(Double.parseDouble(origin_price), 2);
            SpannableString spannableString = new SpannableString("\u00a5" + v);
            // The strikethrough covers the whole text, currency sign included.
            spannableString.setSpan(new StrikethroughSpan(), 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tv_ori_price.setText(spannableString);
        }
        String formatedPrice = SDNumberUtil.getFormatedPrice(model.getCurrent_price());

        tv_price.setText(formatedPrice);
        String buy_count = model.getBuy_count();

        GlideUtil.load(f_icon_v1).into(iv_group);
        SDViewBinder.setTextView(tv_des, name);
        // Only an empty value or the exact string "0" hides the count; "15" shows as 已售15.
        if (TextUtils.isEmpty(buy_count) || buy_count.equals("0")) {
            SDViewUtil.hide(tv_sold);
        } else {
            SDViewUtil.show(tv_sold);
            SDViewBinder.setTextView(tv_sold, "已售" + buy_count);
        }


        // A new listener is set on every bind and replaces the one from the view's earlier item.
        // It captures this model, so a tap opens the deal now shown.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GoodsDetailActivity.start(model.getId(), getActivity());
            }
        });

    }


}
