/*
 * Lists brands, giving selected ones highlighted text and a check icon. Taps are reported to the
 * inherited item click listener, and this adapter does not change the selection itself.
 */
package com.raltedex.o2o.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltedex.library.adapter.SDSimpleAdapter;
import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.library.utils.SDViewUtil;
import com.raltedex.o2o.R;
import com.raltedex.o2o.model.Brand_listModel;

import java.util.List;

public class GoodsBrandListAdapter extends SDSimpleAdapter<Brand_listModel> {
    public GoodsBrandListAdapter(List<Brand_listModel> listModel, Activity activity) {
        super(listModel, activity);
    }

    @Override
    public void bindData(final int position, final View convertView, ViewGroup parent, final Brand_listModel model) {
        ImageView tvSelect = get(R.id.iv_select, convertView);
        TextView tvState = get(R.id.tv_state, convertView);
        // Each bind copies the model's own selected flag into the select manager, so the manager
        // follows the model rather than the other way round.
        getSelectManager().setSelected(model, model.isSelected());
        // Selected rows use main_color text and show the check icon; other rows use the
        // text_content color and hide the icon.
        if (model.isSelected()) {
            SDViewUtil.setTextViewColorResId(tvState, R.color.main_color);
            SDViewUtil.show(tvSelect);
        } else {
            SDViewUtil.setTextViewColorResId(tvState, R.color.text_content);
            SDViewUtil.hide(tvSelect);
        }

        SDViewBinder.setTextView(tvState, model.getName());

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click is dropped when no listener is set. When one is set, it receives the
                // position, the model and the row view.
                if (itemClickListener != null) {
                    itemClickListener.onClick(position, model, convertView);
                }
            }
        });
    }

    @Override
    public int getLayoutId(int position, View convertView, ViewGroup parent) {
        return R.layout.item_goods_brand;
    }
}
