/*
 * Lists coupons as item_coupon_dialog_list rows, one per Youhui_list entry, showing the coupon
 * name and its end time. The name always goes through setTextView, while the end time goes through
 * setTextOrHide instead.
 */
package com.raltedex.o2o.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.raltedex.library.adapter.SDSimpleAdapter;
import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.o2o.R;
import com.raltedex.o2o.model.UserCenterActModel;

import java.util.List;

/**
 * 注册礼包优惠券：名称和有效期
 */
public class CouponDialogListAdapter extends SDSimpleAdapter<UserCenterActModel.Youhui_list> {

    public CouponDialogListAdapter(List<UserCenterActModel.Youhui_list> listModel, Activity activity) {
        super(listModel, activity);
    }

    @Override
    public int getLayoutId(int position, View convertView, ViewGroup parent) {
        return R.layout.item_coupon_dialog_list;
    }

    @Override
    public void bindData(int position, View convertView, ViewGroup parent, UserCenterActModel.Youhui_list model) {
        SDViewBinder.setTextView(get(R.id.tv_name, convertView), model.getName());
        SDViewBinder.setTextOrHide(get(R.id.tv_time, convertView), model.getEnd_time());
    }
}
