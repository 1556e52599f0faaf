/*
 * Lists a store's events as text rows in item_store_text_arrow, each showing the event name;
 * tapping a row opens EventDetailsActivity with that event's id.
 */
package com.raltedex.o2o.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raltedex.library.adapter.SDSimpleRecyclerAdapter;
import com.raltedex.library.adapter.viewholder.SDRecyclerViewHolder;
import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.o2o.R;
import com.raltedex.o2o.activity.EventDetailsActivity;
import com.raltedex.o2o.model.StoreDetailActModel;

public class StoreDetailTabEventAdapter extends SDSimpleRecyclerAdapter<StoreDetailActModel.EventListBean> {


    public StoreDetailTabEventAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public int getLayoutId(ViewGroup parent, int viewType) {
        return R.layout.item_store_text_arrow;
    }


    @Override
    public void bindData(SDRecyclerViewHolder holder, final int position, final StoreDetailActModel.EventListBean model) {
        super.bindData(holder, position, model);

        TextView tv_txt = (TextView) holder.get(R.id.tv_txt);
        SDViewBinder.setTextView(tv_txt, model.getName());

        // The listener is set on the whole item view and replaced on each bind. It captures the
        // current model, so a reused holder opens the event it now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                EventDetailsActivity.start(getActivity(),model.getId());
            }
        });
    }


}
