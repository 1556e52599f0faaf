/*
 * Shows each filter group of a deal as a recycler row, with the filter group name as the title and
 * the model's name as the content, in the adapter_goods_detail_filter_group layout. Its
 * constructor takes only the activity, so no item list is given at construction, unlike the list
 * adapters in this package.
 */
package com.raltedex.o2o.adapter;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raltedex.library.adapter.SDSimpleRecyclerAdapter;
import com.raltedex.library.adapter.viewholder.SDRecyclerViewHolder;
import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.o2o.R;
import com.raltedex.o2o.model.child_deal.DealDetailActModel;

public class GoodsDetailFilterGroupAdapter extends SDSimpleRecyclerAdapter<DealDetailActModel.FilterGroup> {
    public GoodsDetailFilterGroupAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public void bindData(SDRecyclerViewHolder holder, final int position, final DealDetailActModel.FilterGroup model) {
        TextView tv_title = holder.get(R.id.tv_title);
        TextView tv_content = holder.get(R.id.tv_content);
        SDViewBinder.setTextView(tv_title, model.getFilter_group_name(), "");
        SDViewBinder.setTextView(tv_content, model.getName(), "");
    }


    @Override
    public int getLayoutId(ViewGroup parent, int viewType) {
        return R.layout.adapter_goods_detail_filter_group;
    }


}
