/*
 * Shows each store tag string in an item_store_tag row through SDViewBinder.setTextOrHide.
 */
package com.raltedex.o2o.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raltedex.library.adapter.SDSimpleAdapter;
import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.o2o.R;

import java.util.List;

public class StoreTagsAdapter extends SDSimpleAdapter<String> {

    public StoreTagsAdapter(List<String> listModel, Activity activity) {
        super(listModel, activity);
    }

    @Override
    public void bindData(int position, View convertView, ViewGroup parent, String model) {
        TextView tv_item_store_tag = (TextView) get(R.id.tv_item_store_tag, convertView);
        // The text view itself is handed to setTextOrHide, so it decides per tag whether the view
        // is shown, and no other view in the row changes.
        SDViewBinder.setTextOrHide(tv_item_store_tag, model);
    }

    @Override
    public int getLayoutId(int position, View convertView, ViewGroup parent) {
        return R.layout.item_store_tag;
    }
}
