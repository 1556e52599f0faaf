/*
 * Lists similar services with their name and current price. An item whose selected flag is set
 * gets a pink background and pink text; otherwise it is gray with black text. Taps are reported to
 * the item click listener together with the row view.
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
import com.raltedex.o2o.model.CateServiceBean;

import java.util.List;

public class SimilarD2DServiceAdapter extends SDSimpleAdapter<CateServiceBean> {

    public SimilarD2DServiceAdapter(List<CateServiceBean> listModel,
                                    Activity activity) {
        super(listModel, activity);
    }

    @Override
    public void bindData(final int position, final View convertView, ViewGroup parent,
                         final CateServiceBean model) {
        TextView tv_name = get(R.id.tv_name, convertView);
        TextView tv_price = get(R.id.tv_price, convertView);
        SDViewBinder.setTextView(tv_name, model.getName());
        SDViewBinder.setTextView(tv_price, model.getCurrent_price());

        // Each branch sets the background and both text colours, so a recycled row never keeps the
        // previous item's styling.
        if (model.isSelected()) {
            SDViewUtil.setBackgroundResource(convertView, R.drawable.bg_selected_item_pink);
            SDViewUtil.setTextViewColorResId(tv_name, R.color.pink_xxx);
            SDViewUtil.setTextViewColorResId(tv_price, R.color.pink_xxx);
        } else {
            SDViewUtil.setBackgroundResource(convertView, R.drawable.bg_selected_item_gray);
            SDViewUtil.setTextViewColorResId(tv_name, R.color.text_black_x);
            SDViewUtil.setTextViewColorResId(tv_price, R.color.text_black_x);
        }

        // The listener is replaced on each bind so it captures this row's position and model
        // rather than those of a recycled row.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter does not change isSelected here; it only reports the click, so any
                // change in highlighting depends on the listener's owner.
                if (itemClickListener != null) {
                    itemClickListener.onClick(position, model, convertView);
                }
            }
        });

    }

    @Override
    public int getLayoutId(int position, View convertView, ViewGroup parent) {
        return R.layout.item_similar_d2dservice;
    }

}
