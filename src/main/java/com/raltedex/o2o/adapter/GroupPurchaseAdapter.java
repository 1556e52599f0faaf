/*
 * List adapter for group-purchase deals: binds each deal's image, name, distance, brief and
 * current price. It shows the original price struck through only when that price is non-zero,
 * shows the sold count only when it is present and not "0", and sends row clicks to the item click
 * listener.
 */
package com.raltedex.o2o.adapter;

import android.app.Activity;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltedex.library.adapter.SDSimpleAdapter;
import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.library.utils.SDViewUtil;
import com.raltedex.o2o.R;
import com.raltedex.o2o.model.GroupPurIndexDealListModel;
import com.raltedex.o2o.utils.GlideUtil;

import java.util.List;

/**
 * 团购列表 的适配器
 */
public class GroupPurchaseAdapter extends SDSimpleAdapter<GroupPurIndexDealListModel> {

    public GroupPurchaseAdapter(List<GroupPurIndexDealListModel> listModel, Activity activity) {
        super(listModel, activity);
    }

    @Override
    public void bindData(final int position, final View convertView, ViewGroup parent, final GroupPurIndexDealListModel model) {
        ImageView iv_image = get(R.id.iv_group, convertView);
        TextView tv_group_name = get(R.id.tv_des, convertView);
        TextView tv_group_juli = get(R.id.tv_dis, convertView);
        TextView tv_group_des = get(R.id.tv_des2, convertView);
        TextView tv_main_price = get(R.id.tv_price, convertView);
        TextView tv_sub_price = get(R.id.tv_ori_price, convertView);
        TextView tv_buy_count = get(R.id.tv_sold, convertView);

        String buy_count = model.getBuy_count();
        // The original price is a float, so 30 shows as "¥ 30.0" when it is set.
        float origin_price = model.getOrigin_price();

        // 商品图片
        GlideUtil.load(model.getF_icon_v1()).into(iv_image);
        // 商品名称
        SDViewBinder.setTextView(tv_group_name, model.getName());
        // 距离
        SDViewBinder.setTextView(tv_group_juli, model.getDistance());
        // 描述
        SDViewBinder.setTextView(tv_group_des, model.getBrief());
        // 现价
        SDViewBinder.setTextView(tv_main_price, "¥ " + model.getCurrent_price());
        // 原价
        tv_sub_price.setPaintFlags(tv_sub_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // A zero original price hides the field. The strike-through flag is OR-ed into the
        // existing paint flags, so a recycled row keeps it and keeps its other flags.
        if (origin_price != 0) {
            SDViewUtil.show(tv_sub_price);
            SDViewBinder.setTextView(tv_sub_price, "¥ " + String.valueOf(origin_price));
        } else {
            SDViewUtil.hide(tv_sub_price);
        }
        // 已售
        if (TextUtils.isEmpty(buy_count) || buy_count.equals("0")) {
            // A missing or "0" sold count hides the field; otherwise the text reads like "已售8".
            SDViewUtil.hide(tv_buy_count);
        } else {
            SDViewUtil.show(tv_buy_count);
            SDViewBinder.setTextView(tv_buy_count, "已售" + buy_count);
        }

        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The row view itself is passed as the view argument.
                itemClickListener.onClick(position, model, convertView);
            }
        });
    }

    @Override
    public int getLayoutId(int position, View convertView, ViewGroup parent) {
        return R.layout.item_group_purchase;
    }

}
