/*
 * Lists a store's events as text rows with an arrow, each showing the event name. Tapping a row
 * opens the event details screen through EventDetailsActivity.start with that event's id.
 */
package com.raltedex.o2o.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raltedex.library.adapter.SDSimpleAdapter;
import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.o2o.R;
import com.raltedex.o2o.activity.EventDetailsActivity;
import com.raltedex.o2o.model.StoreDetailActModel;

import java.util.List;

public class StoreDetailEventsAdapter extends SDSimpleAdapter<StoreDetailActModel.EventListBean>
{

	public StoreDetailEventsAdapter(List<StoreDetailActModel.EventListBean> listModel, Activity activity)
	{
		super(listModel, activity);
	}

	@Override
	public void bindData(int position, View convertView, ViewGroup parent, final StoreDetailActModel.EventListBean model)
	{
		TextView tv_txt=get(R.id.tv_txt,convertView);
		SDViewBinder.setTextView(tv_txt, model.getName());
		// The listener is replaced on each bind, so a recycled row always opens the event it
		// currently shows.
		convertView.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				EventDetailsActivity.start(getActivity(), model.getId());
			}
		});
	}

	@Override
	public int getLayoutId(int position, View convertView, ViewGroup parent)
	{
		return R.layout.item_store_text_arrow;
	}

}
