/*
 * Fills a horizontal icon-and-text row for each promotion of a deal, picking a rebate or a
 * discount icon by the promotion type and showing the promotion's content text beside it.
 */
package com.raltedex.o2o.adapter.child_deal;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltedex.library.adapter.SDSimpleAdapter;
import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.library.utils.SDViewUtil;
import com.raltedex.o2o.R;
import com.raltedex.o2o.model.child_deal.DealDetailActModel;

import java.util.List;

/**
 * 返利、打折
 */
public class RebateListAdapter extends SDSimpleAdapter<DealDetailActModel.PromotesListBean> {
    public RebateListAdapter(List<DealDetailActModel.PromotesListBean> listModel, Activity activity) {
        super(listModel, activity);
    }

    @Override
    public int getLayoutId(int position, View convertView, ViewGroup parent) {
        return R.layout.deal_img_txt_horizontal;
    }

    @Override
    public void bindData(int position, View convertView, ViewGroup parent, DealDetailActModel.PromotesListBean model) {
        ImageView iv_left_img = get(R.id.iv_left_img, convertView);
        TextView tv_right_txt = get(R.id.tv_right_txt, convertView);
        // Only the exact string "return" picks the rebate icon; any other type, including null,
        // falls through to the discount icon.
        String type = model.getType(); //return-返利，其余为打折
        if (type != null) {
            if (type.equals("return")) {
                SDViewUtil.setImageViewImageDrawableRes(iv_left_img, R.drawable.ic_rebate);
            } else {
                SDViewUtil.setImageViewImageDrawableRes(iv_left_img, R.drawable.ic_discount);
            }
        } else {
            SDViewUtil.setImageViewImageDrawableRes(iv_left_img, R.drawable.ic_discount);
        }
        SDViewBinder.setTextView(tv_right_txt, model.getContent());
    }


}
