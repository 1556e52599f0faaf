/*
 * Shows each deal tag as a row with a check icon on the left and the tag's text, taken from its v
 * value, on the right.
 */
package com.raltedex.o2o.adapter.child_deal;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltedex.library.adapter.SDSimpleAdapter;
import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.o2o.R;
import com.raltedex.o2o.model.child_deal.DealDetailActModel;

import java.util.List;

public class TagListAdapter extends SDSimpleAdapter<DealDetailActModel.DealTagsBean> {
    public TagListAdapter(List<DealDetailActModel.DealTagsBean> listModel, Activity activity) {
        super(listModel, activity);
    }

    @Override
    public int getLayoutId(int position, View convertView, ViewGroup parent) {
        return R.layout.item_goods_tag;
    }
    @Override
    public void bindData(int position, View convertView, ViewGroup parent, DealDetailActModel.DealTagsBean model) {
        ImageView iv_left_img = get(R.id.iv_left_img,convertView);
        TextView tv_right_txt = get(R.id.tv_right_txt,convertView);
        SDViewBinder.setTextView(tv_right_txt,model.getV());
        // Every tag gets the same check drawable; only the text differs from row to row.
        SDViewBinder.setImageViewResource(iv_left_img,R.drawable.ic_check_fill,false);
    }
}
