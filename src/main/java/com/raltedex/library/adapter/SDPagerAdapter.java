/*
 * ViewPager adapter that asks the subclass for one page view per item and adds it to the pager's
 * container. The adapter returns that view as the page key and removes it on destroy. Every page
 * counts as changed after updateData.
 */
package com.raltedex.library.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewPager adapter with one page view per list item, made by getView.
 */
public abstract class SDPagerAdapter<T> extends PagerAdapter
{
	protected List<T> listModel = new ArrayList<>();
	protected Activity mActivity;
	protected SDAdapter.ItemClickListener<T> itemClicklistener;

	public SDPagerAdapter(List<T> listModel, Activity activity)
	{
		mActivity = activity;
		// A null list leaves the empty list in place, so getCount returns 0.
		if (listModel != null)
		{
			this.listModel = listModel;
		}
	}

	public abstract View getView(ViewGroup container, int position);

	public Activity getActivity()
	{
		return mActivity;
	}

	public void setItemClicklistener(SDAdapter.ItemClickListener<T> itemClicklistener)
	{
		this.itemClicklistener = itemClicklistener;
	}

	public T getItemModel(int position)
	{
		return listModel.get(position);
	}

	public List<T> getData()
	{
		return listModel;
	}

	public void updateData(List<T> listModel)
	{
		this.listModel = listModel == null ? new ArrayList<T>() : listModel;
		notifyDataSetChanged();
	}

	@Override
	public int getCount()
	{
		return listModel.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position)
	{
		View view = getView(container, position);
		// getView may hand back a view that is still attached elsewhere. addView would throw on a
		// child that already has a parent, so it is detached first.
		if (view.getParent() instanceof ViewGroup)
		{
			((ViewGroup) view.getParent()).removeView(view);
		}
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object)
	{
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object)
	{
		// Identity works because instantiateItem returns the page view itself as the key.
		return view == object;
	}

	/** Pages are made again after updateData. */
	@Override
	public int getItemPosition(Object object)
	{
		return POSITION_NONE;
	}
}
