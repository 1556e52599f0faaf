/*
 * Pages the home index icons. Each page is a five-column grid layout fed by a ShopIndexAdapter
 * over that page's sublist of items.
 */
package com.raltedex.o2o.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.raltedex.library.adapter.SDPagerAdapter;
import com.raltedex.library.customview.SDGridLinearLayout;
import com.raltedex.o2o.model.ShopIndexIndexsListModel;

import java.util.List;

public class ShopIndexPageAdapter extends SDPagerAdapter<List<ShopIndexIndexsListModel>>
{

	public ShopIndexPageAdapter(List<List<ShopIndexIndexsListModel>> listModel, Activity activity)
	{
		super(listModel, activity);
	}

	@Override
	public View getView(ViewGroup container, int position)
	{
		// A new grid and a new adapter are created on every page request. The column count must be
		// set before the adapter, so the grid lays out five per row.
		SDGridLinearLayout view = new SDGridLinearLayout(mActivity);
		view.setColNumber(5);
		view.setAdapter(new ShopIndexAdapter(getItemModel(position),mActivity));
		return view;
	}
}
