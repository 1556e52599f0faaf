package com.raltedex.library.utils;

import android.util.SparseArray;
import android.view.View;

/**
 * Finds a child of an item view once and keeps it in the item view's tag.
 */
public class ViewHolder
{
	@SuppressWarnings("unchecked")
	public static <V extends View> V get(int id, View convertView)
	{
		SparseArray<View> holder;
		if (convertView.getTag() instanceof SparseArray)
		{
			holder = (SparseArray<View>) convertView.getTag();
		} else
		{
			holder = new SparseArray<>();
			convertView.setTag(holder);
		}
		View child = holder.get(id);
		if (child == null)
		{
			child = convertView.findViewById(id);
			holder.put(id, child);
		}
		return (V) child;
	}
}
