/*
 * Binds the name/value rows of the order confirmation summary, choosing the value's prefix and
 * colour from the model's symbol code.
 */
package com.raltedex.o2o.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raltedex.library.utils.SDResourcesUtil;
import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.o2o.R;
import com.raltedex.o2o.model.ComfirOrderNameValueModel;

import java.util.List;

/**
 * 确认订单名称,数量,价格的adapter
 */
public class ConfirmNameValueAdapter extends BaseNameValueAdapter {
    public ConfirmNameValueAdapter(List<ComfirOrderNameValueModel> listModel, Activity activity) {
        super(listModel, activity);

    }

    @Override
    public void bindData(int position, View convertView, ViewGroup parent, Object item) {
        TextView tv_name = get(R.id.tv_name, convertView);
        TextView tv_value = get(R.id.tv_value, convertView);

        ComfirOrderNameValueModel model = (ComfirOrderNameValueModel) item;
        SDViewBinder.setTextView(tv_name, model.getName()); // 名称
        int symbol = model.getSymbol();
        // Symbol 1 shows a price, e.g. value 12 becomes "¥12". Symbol -1 shows a deduction such as
        // "-¥5" in the main colour. Symbol 2 shows the bare value. Any other code leaves the value
        // text as it was.
        switch (symbol) {
            case 1:
                SDViewBinder.setTextView(tv_value, "¥" + model.getValue());
                break;
            case -1:
                SDViewBinder.setTextView(tv_value, "-¥" + model.getValue()); // 数值
                tv_value.setTextColor(SDResourcesUtil.getColor(R.color.main_color));
                break;
            case 2:
                SDViewBinder.setTextView(tv_value, "" + model.getValue());
                break;
        }
    }
}
