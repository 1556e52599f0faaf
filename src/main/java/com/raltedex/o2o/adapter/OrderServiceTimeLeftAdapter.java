/*
 * Binds the day column of the service time picker. Each row shows the day and weekday. A selected
 * row gets a white background and main-color text; other rows get the page background and content
 * color. The adapter only reads the selected flag. Clicks go to itemClickListener, so the caller
 * must change the flags and refresh the list.
 */
package com.raltedex.o2o.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raltedex.library.adapter.SDSimpleAdapter;
import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.library.utils.SDViewUtil;
import com.raltedex.o2o.R;
import com.raltedex.o2o.model.D2DServiceDetailModel;

import java.util.List;

/**
 * 预约服务时间左侧的日期：日期加星期，选中的一天高亮
 */
public class OrderServiceTimeLeftAdapter extends SDSimpleAdapter<D2DServiceDetailModel.TimeChooseBean> {

    public OrderServiceTimeLeftAdapter(List<D2DServiceDetailModel.TimeChooseBean> listModel, Activity activity) {
        super(listModel, activity);
    }

    @Override
    public void bindData(final int position, View convertView, ViewGroup parent, final D2DServiceDetailModel.TimeChooseBean model) {
        TextView tv_date = get(R.id.tv_date, convertView);
        SDViewBinder.setTextView(tv_date, model.getDay() + " " + model.getWeekday());
        SDViewUtil.setBackgroundColorResId(convertView, model.isSelected() ? R.color.white : R.color.bg_act_fra);
        SDViewUtil.setTextViewColorResId(tv_date, model.isSelected() ? R.color.main_color : R.color.text_content);
        // The listener is set again on every bind because convertView is reused. The final
        // position and model captured here make a click report the row shown now, not an earlier
        // one.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onClick(position, model, v);
                }
            }
        });
    }

    @Override
    public int getLayoutId(int position, View convertView, ViewGroup parent) {
        return R.layout.item_order_service_time_left;
    }
}
