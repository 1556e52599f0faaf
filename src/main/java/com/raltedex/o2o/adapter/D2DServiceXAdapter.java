/*
 * Fills each row of a service list with the item's image, service name, current price and location
 * name, taken from a ListBeanX nested in D2DServiceModel. This adapter sets no click listener on
 * its rows.
 */
package com.raltedex.o2o.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltedex.library.adapter.SDSimpleAdapter;
import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.o2o.R;
import com.raltedex.o2o.model.D2DServiceModel;
import com.raltedex.o2o.utils.GlideUtil;

import java.util.List;

public class D2DServiceXAdapter extends SDSimpleAdapter<D2DServiceModel.ServiceListBean.ListBeanX> {


    public D2DServiceXAdapter(List<D2DServiceModel.ServiceListBean.ListBeanX> listModel, Activity activity) {
        super(listModel, activity);
    }

    @Override
    public void bindData(int position, View convertView, ViewGroup parent, final D2DServiceModel.ServiceListBean.ListBeanX model) {
        ImageView ivIcon = get(R.id.iv_icon, convertView);
        TextView tvTitle = get(R.id.tv_title, convertView);
        TextView tvPrice = get(R.id.tv_price, convertView);
        TextView tvName = get(R.id.tv_name, convertView);

        // The image is loaded as is, with no cropping or size override, unlike the deal rows.
        GlideUtil.load(model.getImg()).into(ivIcon);

        // All three text fields go through setTextOrHide. The price is shown as the raw string
        // from the model, with no currency sign or decimal padding, unlike the recommendation
        // rows.
        SDViewBinder.setTextOrHide(tvTitle, model.getVs_name());
        SDViewBinder.setTextOrHide(tvPrice, model.getCurrent_price());
        SDViewBinder.setTextOrHide(tvName, model.getLocation_name());
    }

    @Override
    public int getLayoutId(int position, View convertView, ViewGroup parent) {

        return R.layout.item_d2d_service_x;
    }

}
