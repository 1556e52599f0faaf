/*
 * Binds store services into one item layout that holds both a two-column block and a one-column
 * block. isShow is fixed at construction. It decides which block is visible and which set of view
 * ids receives the data, so only one block is filled per bind. Each bind sets the image, name,
 * price, a struck-through original price and a sold count.
 */
package com.raltedex.o2o.adapter;

import android.app.Activity;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltedex.library.adapter.SDSimpleRecyclerAdapter;
import com.raltedex.library.adapter.viewholder.SDRecyclerViewHolder;
import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.o2o.R;
import com.raltedex.o2o.model.StoreDetailActModel;
import com.raltedex.o2o.utils.GlideUtil;

/**
 * 门店服务item, 布局同 GoodsRecyclerAdapter: "horizontal" 填 ll_hor(两列), 否则填 ll_ver(单列)
 */
public class ServiceRecyclerAdapter extends SDSimpleRecyclerAdapter<StoreDetailActModel.ServiceInfoBean> {

    /**
     * Only the exact string "horizontal" picks the two-column block; null or any other value picks
     * the single column.
     */
    private String isShow;

    public ServiceRecyclerAdapter(String isShow, Activity activity) {
        super(activity);
        this.isShow = isShow;
    }

    @Override
    public void bindData(SDRecyclerViewHolder holder, int position, StoreDetailActModel.ServiceInfoBean model) {
        super.bindData(holder, position, model);
        boolean hor = "horizontal".equals(isShow);
        holder.get(R.id.ll_hor).setVisibility(hor ? View.VISIBLE : View.GONE);
        holder.get(R.id.ll_ver).setVisibility(hor ? View.GONE : View.VISIBLE);
        // Ids ending in 2 belong to the horizontal block; the others belong to the vertical block.
        ImageView iv_group = holder.get(hor ? R.id.iv_group2 : R.id.iv_group);
        TextView tv_ori_price = holder.get(hor ? R.id.tv_ori_price2 : R.id.tv_ori_price);
        TextView tv_sold = holder.get(hor ? R.id.tv_sold2 : R.id.tv_sold);

        GlideUtil.load(model.getService_img()).into(iv_group);
        SDViewBinder.setTextView((TextView) holder.get(hor ? R.id.tv_des2 : R.id.tv_des), model.getName());
        SDViewBinder.setTextView((TextView) holder.get(hor ? R.id.tv_price2 : R.id.tv_price), "¥ " + model.getCurrent_price());
        // OR keeps the existing paint flags, so binding a recycled holder again leaves the
        // strike-through on and changes nothing else.
        tv_ori_price.setPaintFlags(tv_ori_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        SDViewBinder.setTextOrHide(tv_ori_price, model.getOrigin_price());
        String buy_count = model.getBuy_count();
        // Example: "12" shows "已售12", while null, "" or "0" pass null and hide the view.
        SDViewBinder.setTextOrHide(tv_sold, TextUtils.isEmpty(buy_count) || "0".equals(buy_count) ? null : "已售" + buy_count);
    }

    @Override
    public int getLayoutId(ViewGroup parent, int viewType) {
        return R.layout.item_goods_recycler;
    }
}
