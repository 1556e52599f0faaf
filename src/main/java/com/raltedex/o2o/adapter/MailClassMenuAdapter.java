/*
 * List adapter for the left-hand category menu. The selection manager is set to single-selection
 * mode where one item must stay selected. bindData styles each row from model.isSelected(),
 * showing the marker and switching text and background colours. A click notifies the item listener
 * and then passes the position to the selection manager.
 */
package com.raltedex.o2o.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raltedex.library.adapter.SDSimpleAdapter;
import com.raltedex.library.common.SDSelectManager;
import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.library.utils.SDViewUtil;
import com.raltedex.o2o.R;
import com.raltedex.o2o.model.ShopCateListModel;

import java.util.List;

/**
 * 商品分类列表
 *
 */
public class MailClassMenuAdapter extends SDSimpleAdapter<ShopCateListModel> {

    public MailClassMenuAdapter(List<ShopCateListModel> listModel, Activity activity) {
        super(listModel, activity);
        // Set in the constructor so the mode applies before any row is clicked.
        getSelectManager().setMode(SDSelectManager.Mode.SINGLE_MUST_ONE_SELECTED);
    }

    @Override
    public int getLayoutId(int position, View convertView, ViewGroup parent) {
        return R.layout.item_class_menu;
    }

    @Override
    public void bindData(final int position, final View convertView, ViewGroup parent,
                         final ShopCateListModel model) {
        View view_select = get(R.id.view_select, convertView);
        TextView tv_name = (TextView) get(R.id.tv_name, convertView);

        SDViewBinder.setTextView(tv_name, model.getName());

        // Selected rows show the marker view and take main_color text on the bg_act_fra
        // background; other rows hide it and use text_content_deep text on white.
        if (model.isSelected()) {
            SDViewUtil.show(view_select);
            SDViewUtil.setTextViewColorResId(tv_name, R.color.main_color);
            SDViewUtil.setBackgroundColorResId(tv_name, R.color.bg_act_fra);
        } else {
            SDViewUtil.hide(view_select);
            SDViewUtil.setTextViewColorResId(tv_name, R.color.text_content_deep);
            SDViewUtil.setBackgroundColorResId(tv_name, R.color.white);
        }

        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Both the listener call and the selection change happen only when a listener is
                // set, so with none registered clicks do not change the selection.
                if (itemClickListener != null) {
                    itemClickListener.onClick(position, model, convertView);
                    // Runs after the listener, so the listener sees the selection state from
                    // before this click.
                    getSelectManager().performClick(position);
                }
            }
        });
    }
}
