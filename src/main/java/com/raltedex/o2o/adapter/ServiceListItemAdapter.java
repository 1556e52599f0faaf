/*
 * Row binding keeps no state of its own: the name and price come straight from each model. The
 * click listener is replaced on every bind, so a reused row reports its current position and
 * model.
 */
package com.raltedex.o2o.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raltedex.library.adapter.SDSimpleAdapter;
import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.o2o.R;
import com.raltedex.o2o.model.ServiceListActModel;

import java.util.List;

/**
 * 服务列表中一个门店下的服务：名称和价格，点击交给 itemClickListener
 */
public class ServiceListItemAdapter extends SDSimpleAdapter<ServiceListActModel.LocationListBean.ListBean> {

    public ServiceListItemAdapter(List<ServiceListActModel.LocationListBean.ListBean> listModel, Activity activity) {
        super(listModel, activity);
    }

    @Override
    public void bindData(final int position, View convertView, ViewGroup parent, final ServiceListActModel.LocationListBean.ListBean model) {
        SDViewBinder.setTextView((TextView) get(R.id.tv_name, convertView), model.getName());
        // The price gets a yen sign with no space and is appended as returned, without formatting.
        // For example, 68 shows as "¥68".
        SDViewBinder.setTextView((TextView) get(R.id.tv_price, convertView), "\u00A5" + model.getCurrent_price());
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, a click does nothing.
                if (itemClickListener != null) {
                    itemClickListener.onClick(position, model, v);
                }
            }
        });
    }

    @Override
    public int getLayoutId(int position, View convertView, ViewGroup parent) {
        return R.layout.item_service_list_item;
    }
}
