/*
 * Pager adapter in which each page holds one sublist of index entries. For each page, getView
 * builds a new grid and fills it through a HomeIndexAdapter over that page's sublist.
 */
package com.raltedex.o2o.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.raltedex.library.adapter.SDPagerAdapter;
import com.raltedex.library.customview.SDGridLinearLayout;
import com.raltedex.o2o.model.WapIndexIndexsListModel;

import java.util.List;

public class HomeIndexPageAdapter extends SDPagerAdapter<List<WapIndexIndexsListModel>>
{

	public HomeIndexPageAdapter(List<List<WapIndexIndexsListModel>> listModel, Activity activity)
	{
		super(listModel, activity);
	}

	@Override
	public View getView(ViewGroup container, int position)
	{
		SDGridLinearLayout gridLayout=new SDGridLinearLayout(mActivity);
		// Five columns per row, so a page of ten entries fills two rows.
		gridLayout.setColNumber(5);
		HomeIndexAdapter adapter=new HomeIndexAdapter(getItemModel(position),mActivity);
		gridLayout.setAdapter(adapter);
		return gridLayout;
	}

}
