/*
 * Lists coupon entries of a store by name in item_store_detail_youhui rows. Tapping a row starts
 * CouponDetailsActivity with the entry's id as an extra.
 */
package com.raltedex.o2o.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raltedex.library.adapter.SDSimpleAdapter;
import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.o2o.R;
import com.raltedex.o2o.activity.CouponDetailsActivity;
import com.raltedex.o2o.model.StoreDetailActModel;

import java.util.List;

public class StoreDetailYouHuiAdapter extends SDSimpleAdapter<StoreDetailActModel.YouhuiListBean> {

    public StoreDetailYouHuiAdapter(List<StoreDetailActModel.YouhuiListBean> listModel,
            Activity activity) {
        super(listModel, activity);
    }

    @Override
    public void bindData(int position, View convertView, ViewGroup parent,
            final StoreDetailActModel.YouhuiListBean model) {
        TextView tv_coupon_name = (TextView) find(R.id.tv_coupon_name,
                convertView);
        String name = model.getName();
        // The name is the only field this adapter binds. Everything else about the coupon is left
        // to the detail screen.
        SDViewBinder.setTextView(tv_coupon_name, name);

        // The listener is reassigned on every bind because the list recycles convertView across
        // positions.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(),
                        CouponDetailsActivity.class);
                // The id travels under "extra_data_id", the same key StoreDetail_OtherStoreAdapter
                // uses when it opens StoreDetailActivity.
                intent.putExtra("extra_data_id",
                        model.getId());
                getActivity().startActivity(intent);
            }
        });

    }

    @Override
    public int getLayoutId(int position, View convertView, ViewGroup parent) {
        return R.layout.item_store_detail_youhui;
    }
}
