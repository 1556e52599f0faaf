package com.raltedex.library.adapter;

import android.app.Activity;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * An item view is inflated from getLayoutId once and filled by bindData on every getView.
 */
public abstract class SDSimpleAdapter<T> extends SDAdapter<T>
{
	private final SparseArray<View> mItemViews = new SparseArray<>();

	public SDSimpleAdapter(List<T> listModel, Activity activity)
	{
		super(listModel, activity);
	}

	public abstract int getLayoutId(int position, View convertView, ViewGroup parent);

	public abstract void bindData(int position, View convertView, ViewGroup parent, T model);

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		if (convertView == null)
		{
			convertView = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(position, convertView, parent), parent, false);
		}
		// a recycled view no longer shows its old position
		int old = mItemViews.indexOfValue(convertView);
		if (old >= 0)
		{
			mItemViews.removeAt(old);
		}
		mItemViews.put(position, convertView);
		bindData(position, convertView, parent, getItem(position));
		return convertView;
	}

	/** The view last bound for position, or null. */
	public View getItemView(int position)
	{
		return mItemViews.get(position);
	}

	/** Position to the view last bound for it. */
	public SparseArray<View> getMapPositionConvertView()
	{
		return mItemViews;
	}

	/** Binds the view last bound for position again; other positions are left as they are. */
	public void updateItem(int position)
	{
		View view = getItemView(position);
		if (view != null)
		{
			bindData(position, view, (ViewGroup) view.getParent(), getItem(position));
		}
	}
}
