/*
 * Shows each tag string as a row with a check icon beside the tag text, using the item_goods_tag
 * layout; rows get no click handling.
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

import java.util.List;

public class D2DServiceTagsAdapter extends SDSimpleAdapter<String> {

    public D2DServiceTagsAdapter(List<String> listModel, Activity activity) {
        super(listModel, activity);
    }

    @Override
    public void bindData(int position, View convertView, ViewGroup parent, final String model) {
        ImageView ivLeftImg = get(R.id.iv_left_img, convertView);
        TextView tvRightTxt = get(R.id.tv_right_txt, convertView);

        // The icon is the same fixed drawable for every row, so only the text differs from one row
        // to the next.
        SDViewBinder.setTextView(tvRightTxt, model);
        SDViewBinder.setImageViewResource(ivLeftImg, R.drawable.ic_check_fill, false);
    }

    @Override
    public int getLayoutId(int position, View convertView, ViewGroup parent) {

        return R.layout.item_goods_tag;
    }

}
