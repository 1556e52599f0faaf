/*
 * Pager adapter that asks the subclass for one fragment per list item. The adapter keeps the given
 * list itself rather than a copy.
 */
package com.raltedex.library.adapter;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * One fragment per list item, made by getItemFragment.
 */
public abstract class SDFragmentPagerAdapter<T> extends FragmentPagerAdapter
{
	private final List<T> mListModel;

	public SDFragmentPagerAdapter(List<T> listModel, Activity activity, FragmentManager fm)
	{
		super(fm);
		mListModel = listModel;
	}

	public abstract Fragment getItemFragment(int position, T model);

	@Override
	public Fragment getItem(int position)
	{
		return getItemFragment(position, mListModel.get(position));
	}

	@Override
	public int getCount()
	{
		// A null list counts as zero pages.
		return mListModel == null ? 0 : mListModel.size();
	}
}
