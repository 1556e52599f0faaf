/*
 * Binds the groups still forming for one item: leader avatar and name, how many members are still
 * missing, and a countdown. Every row shares the dataId given at construction. A click opens
 * SpellGroupDetailActivity with that dataId and the row's own group id.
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
import com.raltedex.o2o.activity.SpellGroupDetailActivity;
import com.raltedex.o2o.model.child_deal.DealDetailActModel;
import com.raltedex.o2o.utils.GlideUtil;
import com.raltedex.o2o.view.PreSellCountDownView;

import java.util.List;

/**
 * 正在拼的团：团长、还差几人、剩余时间；点击进入该团的拼团详情
 */
public class OtherPtAdapter extends SDSimpleAdapter<DealDetailActModel.PtOtherGroupBean> {
    /**
     * Id shared by every row; on click it is sent unchanged together with the clicked row's group
     * id.
     */
    private String dataId;

    public OtherPtAdapter(String dataId, List<DealDetailActModel.PtOtherGroupBean> listModel, Activity activity) {
        super(listModel, activity);
        this.dataId = dataId;
    }

    @Override
    public int getLayoutId(int position, View convertView, ViewGroup parent) {
        return R.layout.item_other_pt;
    }

    @Override
    public void bindData(int position, View convertView, ViewGroup parent, final DealDetailActModel.PtOtherGroupBean model) {
        ImageView civ_icon = get(R.id.civ_icon, convertView);
        TextView tv_name = get(R.id.tv_name, convertView);
        TextView tv_pt_less = get(R.id.tv_pt_less, convertView);
        PreSellCountDownView tcb_countdown = get(R.id.tcb_countdown, convertView);

        GlideUtil.load(model.getUser_avatar()).into(civ_icon);
        SDViewBinder.setTextView(tv_name, model.getUser_name());
        // Example: a pt_less_user_number of 2 shows "还差2人成团".
        SDViewBinder.setTextView(tv_pt_less, "还差" + model.getPt_less_user_number() + "人成团");
        // The model's count time is multiplied by 1000 before it reaches the countdown, so 3600
        // becomes 3600000.
        tcb_countdown.setTime(model.getPt_count_time() * 1000, "剩余", null);

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SpellGroupDetailActivity.start(dataId, model.getId(), getActivity());
            }
        });
    }
}
