/*
 * Binds each service entry of a store detail into the same item_store_detail_common row used for
 * deals, showing image, name, current price, original price and sold count. Tapping a row opens
 * D2DServiceDetailActivity with the service id and the location_id that the owner has set on this
 * adapter.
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
import com.raltedex.o2o.activity.D2DServiceDetailActivity;
import com.raltedex.o2o.model.StoreDetailActModel;
import com.raltedex.o2o.utils.GlideUtil;

import java.util.List;

public class StoreDetailServiceAdapter extends SDSimpleAdapter<StoreDetailActModel.ServiceInfoBean> {


    /**
     * Supplied by the owner through setLocation_id and read only when a row is tapped; it is null
     * until set.
     */
    private String location_id;

    public StoreDetailServiceAdapter(List<StoreDetailActModel.ServiceInfoBean> listModel, Activity activity) {
        super(listModel, activity);
    }

    @Override
    public int getLayoutId(int position, View convertView, ViewGroup parent) {
        return R.layout.item_store_detail_common;
    }

    @Override
    public void bindData(int position, View convertView, ViewGroup parent, final StoreDetailActModel.ServiceInfoBean model) {

        ImageView iv_group = find(R.id.iv_group, convertView);
        TextView tv_des = find(R.id.tv_des, convertView);
        TextView tv_price = find(R.id.tv_price, convertView);
        TextView tv_ori_price = find(R.id.tv_ori_price, convertView);
        TextView tv_sold = find(R.id.tv_sold, convertView);
        String f_icon_v1 = model.getService_img();
        String name = model.getName();


        String origin_price = model.getOrigin_price();

        // Unlike the empty case, a failed parse is only logged, and tv_ori_price keeps whatever
        // text and visibility it had before.
        try {
            if (!TextUtils.isEmpty(origin_price)) {
                double v = SDNumberUtil.roundHalfUp(Double.parseDouble(origin_price), 2);
                SpannableString spannableString = new SpannableString("\u00a5" + v);
                spannableString.setSpan(new StrikethroughSpan(), 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                // show is needed because the else branch hides this view, and bindData may run
                // again on a view that was hidden for an earlier item.
                SDViewUtil.show(tv_ori_price);
                tv_ori_price.setText(spannableString);
            } else {

                SDViewUtil.hide(tv_ori_price);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        String formatedPrice = SDNumberUtil.getFormatedPrice(model.getCurrent_price());

        tv_price.setText(formatedPrice);
        String buy_count = model.getBuy_count();

        GlideUtil.load(f_icon_v1).into(iv_group);
        SDViewBinder.setTextView(tv_des, name);
        // Only an empty value or exactly "0" hides the sold count; any other string is shown after
        // 已售.
        if (TextUtils.isEmpty(buy_count) || buy_count.equals("0")) {
            SDViewUtil.hide(tv_sold);
        } else {
            SDViewUtil.show(tv_sold);
            SDViewBinder.setTextView(tv_sold, "已售" + buy_count);
        }


        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getLocation_id is read at tap time, so a value set after binding still reaches
                // the detail screen.
                D2DServiceDetailActivity.start(model.getId(),getLocation_id(),getActivity());
            }
        });

    }


    public String getLocation_id() {
        return location_id;
    }

    public void setLocation_id(String location_id) {
        this.location_id = location_id;
    }
}
