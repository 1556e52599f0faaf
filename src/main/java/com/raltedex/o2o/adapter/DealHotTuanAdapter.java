/*
 * Renders the deal's entries from other locations as rows with a thumbnail, a name, a
 * struck-through original price, a formatted current price and an optional sold count. Tapping a
 * row opens GoodsDetailActivity for that deal. The binding steps match D2DServiceRecommendAdapter;
 * the model, the layout, the price styling and the target screen differ.
 */
package com.raltedex.o2o.adapter;

import android.app.Activity;
import android.text.SpannableString;
import android.text.Spanned;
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
import com.raltedex.o2o.model.child_deal.DealDetailActModel;
import com.raltedex.o2o.utils.GlideUtil;

import java.util.List;

public class DealHotTuanAdapter extends SDSimpleAdapter<DealDetailActModel.OtherLocationDealBean> {

    public DealHotTuanAdapter(List<DealDetailActModel.OtherLocationDealBean> listModel, Activity activity) {
        super(listModel, activity);
    }

    @Override
    public void bindData(int position, View convertView, ViewGroup parent, final DealDetailActModel.OtherLocationDealBean model) {
        ImageView iv_group = find(R.id.iv_group, convertView);

        TextView tv_des = find(R.id.tv_des, convertView);

        TextView tv_price = find(R.id.tv_price, convertView);

        TextView tv_ori_price = find(R.id.tv_ori_price, convertView);

        TextView tv_sold = find(R.id.tv_sold, convertView);

        String icon = model.getIcon();
        String name = model.getName();
        String origin_price = model.getOrigin_price();

        // The same padding rule applies: "8" becomes "¥8.00" and "8.90" stays "¥8.90". The
        // strikethrough then spans the whole string.
        String str_origin_price = null;
        if (origin_price.contains(".")) {
            str_origin_price = "\u00A5" + origin_price;
        } else {
            str_origin_price = "\u00A5" + origin_price + ".00";
        }
        SpannableString ss = new SpannableString(str_origin_price);
        ss.setSpan(new StrikethroughSpan(), 0, ss.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tv_ori_price.setText(ss);
        // The current price is formatted with an extra size span built from 40 and 21, which the
        // recommendation rows do not pass.
        tv_price.setText(SDNumberUtil.getFormatedPrice(SDNumberUtil.compatAbsoluteSizeSpan(40, 21), model.getCurrent_price()));
        String buyCount = model.getBuy_count();
        // The thumbnail is center-cropped and requested at 80 by 80 before it is placed in the
        // ImageView.
        GlideUtil.load(icon).centerCrop().override(80, 80).into(iv_group);
        SDViewBinder.setTextView(tv_des, name);
        // An empty count or "0" hides the label; any other value, such as "3", shows "已售3".
        if (!TextUtils.isEmpty(buyCount) && !buyCount.equals("0")) {
            SDViewUtil.show(tv_sold);
            SDViewBinder.setTextView(tv_sold, "已售" + buyCount);
        } else {
            SDViewUtil.hide(tv_sold);
        }

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the deal id is passed, with no location id, unlike the service
                // recommendation rows.
                GoodsDetailActivity.start(model.getId(), getActivity());
            }
        });



    }

    @Override
    public int getLayoutId(int position, View convertView, ViewGroup parent) {

        return R.layout.item_store_detail_common;
    }
}
