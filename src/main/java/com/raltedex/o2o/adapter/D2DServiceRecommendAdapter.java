/*
 * Binds each recommended door-to-door service into a list row with an image, a name, the current
 * price, a struck-through original price and an optional sold count, and wires the row to open
 * D2DServiceDetailActivity. The location id is held on the adapter, not on each item: callers set
 * it through setLocation_id and every row's click reads it.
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
import com.raltedex.o2o.activity.D2DServiceDetailActivity;
import com.raltedex.o2o.model.D2DServiceDetailModel;
import com.raltedex.o2o.utils.GlideUtil;

import java.util.List;

public class D2DServiceRecommendAdapter extends SDSimpleAdapter<D2DServiceDetailModel.RecommendServiceBean> {
    /**
     * Read only when a row is clicked, not when it is bound, so a value set after rows are shown
     * still reaches the detail screen. It is null until setLocation_id is called.
     */
    private String location_id;


    public D2DServiceRecommendAdapter(List<D2DServiceDetailModel.RecommendServiceBean> listModel, Activity activity) {
        super(listModel, activity);
    }

    public String getLocation_id() {
        return location_id;
    }

    public void setLocation_id(String location_id) {
        this.location_id = location_id;
    }

    @Override
    public void bindData(int position, View convertView, ViewGroup parent, final D2DServiceDetailModel.RecommendServiceBean model) {
        ImageView iv_group = find(R.id.iv_group, convertView);

        TextView tv_des = find(R.id.tv_des, convertView);

        TextView tv_price = find(R.id.tv_price, convertView);

        TextView tv_ori_price = find(R.id.tv_ori_price, convertView);

        TextView tv_sold = find(R.id.tv_sold, convertView);

        String icon = model.getService_img();
        String name = model.getName();
        String origin_price = model.getOrigin_price();

        // Prices that already contain a decimal point are kept as given, and others get ".00":
        // "12" becomes "¥12.00" while "12.5" stays "¥12.5".
        String str_origin_price = null;
        if (origin_price.contains(".")) {
            str_origin_price = "\u00A5" + origin_price;
        } else {
            str_origin_price = "\u00A5" + origin_price + ".00";
        }
        SpannableString ss = new SpannableString(str_origin_price);
        // The strikethrough covers the whole string including the currency sign, for example all
        // six characters of "¥12.00".
        ss.setSpan(new StrikethroughSpan(), 0, ss.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tv_ori_price.setText(ss);
        tv_price.setText(SDNumberUtil.getFormatedPrice(model.getCurrent_price()));
        String buyCount = model.getBuy_count();
        GlideUtil.load(icon).into(iv_group);
        SDViewBinder.setTextView(tv_des, name);
        // An empty count and the exact string "0" both hide the sold label; "25" shows "已售25".
        if (!TextUtils.isEmpty(buyCount) && !buyCount.equals("0")) {
            SDViewUtil.show(tv_sold);
            SDViewBinder.setTextView(tv_sold, "已售" + buyCount);
        } else {
            SDViewUtil.hide(tv_sold);
        }

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                D2DServiceDetailActivity.start(model.getId(), getLocation_id(), getActivity());
            }
        });



    }

    @Override
    public int getLayoutId(int position, View convertView, ViewGroup parent) {

        return R.layout.item_d2d_service_recommend;
    }
}
