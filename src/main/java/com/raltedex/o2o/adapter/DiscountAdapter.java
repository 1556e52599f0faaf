/*
 * Lists the promotion entries of a discount order, one row per PromoteModel in the item_discount
 * layout. Each row shows the promotion's description and has no click handling.
 */
package com.raltedex.o2o.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raltedex.library.adapter.SDSimpleAdapter;
import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.o2o.R;
import com.raltedex.o2o.model.DiscountOrderModel;

import java.util.List;

public class DiscountAdapter extends SDSimpleAdapter<DiscountOrderModel.PromoteModel> {
    public DiscountAdapter(List<DiscountOrderModel.PromoteModel> listModel, Activity activity) {
        super(listModel, activity);
    }

    @Override
    public void bindData(int position, View convertView, ViewGroup parent, DiscountOrderModel.PromoteModel model) {
        TextView tvDescription = get(R.id.tv_description, convertView);
        TextView tvDiscountAmount = get(R.id.tv_discount_amount, convertView);

        // Only the description text is bound; the position plays no part in what a row shows.
        SDViewBinder.setTextView(tvDescription, model.getDescription());

    }

    @Override
    public int getLayoutId(int position, View convertView, ViewGroup parent) {
        return R.layout.item_discount;
    }
}
