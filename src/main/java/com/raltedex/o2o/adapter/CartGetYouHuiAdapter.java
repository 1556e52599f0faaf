/*
 * Binds coupon entries into item_cart_youhui rows showing the value, usage rule, validity period
 * and a claim button. The button's text, style and enabled state follow the entry's status. Taps
 * on the button go to the base adapter's item listener with the row's position and model.
 */
package com.raltedex.o2o.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raltedex.library.adapter.SDSimpleAdapter;
import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.library.utils.SDViewUtil;
import com.raltedex.o2o.R;
import com.raltedex.o2o.model.CartYouHuiActModel;

import java.util.List;

public class CartGetYouHuiAdapter extends SDSimpleAdapter<CartYouHuiActModel.ListBean> {

    public CartGetYouHuiAdapter(List<CartYouHuiActModel.ListBean> listModel, Activity activity) {
        super(listModel, activity);
    }

    @Override
    public int getLayoutId(int position, View convertView, ViewGroup parent) {
        return R.layout.item_cart_youhui;
    }

    @Override
    public void bindData(final int position, View convertView, ViewGroup parent, final CartYouHuiActModel.ListBean model) {
        final TextView tv_price = find(R.id.tv_price, convertView);
        TextView tv_limit = find(R.id.tv_limit, convertView);
        TextView tv_deadline = find(R.id.tv_deadline, convertView);
        final TextView tv_get_youhui = find(R.id.tv_get_youhui, convertView);
        String youhui_value = model.getYouhui_value();
        // Appends the currency unit only when the value is non-empty and lacks it: "10" becomes
        // "10元", while "10元" stays as is.
        if (!TextUtils.isEmpty(youhui_value) && !youhui_value.contains("元")) {
            youhui_value += "元";
        }
        SDViewBinder.setTextView(tv_price, youhui_value);
        SDViewBinder.setTextView(tv_limit, model.getUse_info());
        SDViewBinder.setTextView(tv_deadline, "使用期限：" + model.getTime_info());

        String status = model.getStatus();
        // Status "1" means the coupon can be claimed; any other non-empty status shows it as
        // claimed and disables the button. An empty status leaves the button as the recycled view
        // last had it.
        if (!TextUtils.isEmpty(status)) {
            if (status.equals("1")) {//可以领取
                tv_get_youhui.setEnabled(true);
                SDViewBinder.setTextView(tv_get_youhui, "领取");
                SDViewUtil.setBackgroundResource(tv_get_youhui, R.drawable.shape_rectangle_maincolor_stroke);
                SDViewUtil.setTextViewColorResId(tv_get_youhui, R.color.main_color);
            } else {
                tv_get_youhui.setEnabled(false);
                SDViewBinder.setTextView(tv_get_youhui, "已领取");
                SDViewUtil.setBackgroundResource(tv_get_youhui, R.drawable.shape_rectangle_textcontent_stroke);
                SDViewUtil.setTextViewColorResId(tv_get_youhui, R.color.text_item_content);
            }
        }
        tv_get_youhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The view argument is null here, so listeners must rely on position and model
                // alone.
                if (itemClickListener != null) {
                    itemClickListener.onClick(position, model, null);
                }
            }
        });

    }
}
