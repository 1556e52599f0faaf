/*
 * Binds the time slots of the picked day. Each row shows begin and end time and colors the
 * selected slot. When the day is marked as today, slots that have already started are grayed out;
 * a click on one only shows a toast, and any other click goes to itemClickListener. bindData reads
 * dateType at bind time, so setDateType must be called before the list is refreshed.
 */
package com.raltedex.o2o.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raltedex.library.adapter.SDSimpleAdapter;
import com.raltedex.library.utils.SDToast;
import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.library.utils.SDViewUtil;
import com.raltedex.o2o.R;
import com.raltedex.o2o.model.D2DServiceDetailModel;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 预约服务时间右侧的时间段；dateType 为 "1"（当天）时已开始的时间段不可选
 */
public class OrderServiceTimeRightAdapter extends SDSimpleAdapter<D2DServiceDetailModel.TimeChooseBean.ListBean> {

    /**
     * Kind of day the slots belong to. Only "1" turns on the started-slot check; null or any other
     * value turns it off.
     */
    private String dateType;

    public OrderServiceTimeRightAdapter(List<D2DServiceDetailModel.TimeChooseBean.ListBean> listModel, Activity activity) {
        super(listModel, activity);
    }

    public void setDateType(String dateType) {
        this.dateType = dateType;
    }

    @Override
    public void bindData(final int position, View convertView, ViewGroup parent, final D2DServiceDetailModel.TimeChooseBean.ListBean model) {
        TextView tv_time = get(R.id.tv_time, convertView);
        SDViewBinder.setTextView(tv_time, model.getBegin_time() + " - " + model.getEnd_time());
        // "HH:mm" 按字符串比较即按时间先后
        final boolean passed = "1".equals(dateType) && model.getBegin_time() != null
                && model.getBegin_time().compareTo(new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date())) <= 0;
        // Example: on day type "1", begin_time "09:30" with now "10:05" compares negative, so the
        // slot is passed; an exact match "10:05" also counts as passed. The passed gray is chosen
        // before the selected color is considered.
        SDViewUtil.setTextViewColorResId(tv_time, passed ? R.color.gray_light_x : model.isSelected() ? R.color.main_color : R.color.text_content);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passed slots never reach itemClickListener, so they cannot become selected
                // through this adapter.
                if (passed) {
                    SDToast.showToast("该时间段已过");
                } else if (itemClickListener != null) {
                    itemClickListener.onClick(position, model, v);
                }
            }
        });
    }

    @Override
    public int getLayoutId(int position, View convertView, ViewGroup parent) {
        return R.layout.item_order_service_time_right;
    }
}
