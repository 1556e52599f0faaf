/*
 * Vertical RecyclerView by default, with one-call switches to a horizontal list or vertical grid,
 * and checks on whether the first or last adapter item is wholly on screen.
 */
package com.raltedex.library.view;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * RecyclerView with shortcuts for its layout and for where its items stand (for pull-to-refresh).
 * It starts as a vertical list.
 */
public class SDRecyclerView extends RecyclerView
{
	public SDRecyclerView(Context context)
	{
		this(context, null);
	}

	public SDRecyclerView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		setLayoutManager(new LinearLayoutManager(context));
	}

	public void setLinearHorizontal()
	{
		setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
	}

	public void setGridVertical(int spanCount)
	{
		setLayoutManager(new GridLayoutManager(getContext(), spanCount));
	}

	public int getItemCount()
	{
		return getAdapter() == null ? 0 : getAdapter().getItemCount();
	}

	public boolean isFirstItemCompletelyVisible()
	{
		LayoutManager manager = getLayoutManager();
		// GridLayoutManager extends LinearLayoutManager, so grids count too; any other manager
		// gives false.
		return manager instanceof LinearLayoutManager && ((LinearLayoutManager) manager).findFirstCompletelyVisibleItemPosition() == 0;
	}

	public boolean isLastItemCompletelyVisible()
	{
		LayoutManager manager = getLayoutManager();
		// With an empty adapter both sides are -1 (no visible position, and a count of 0 minus 1),
		// so an empty list counts as showing its last item.
		return manager instanceof LinearLayoutManager && ((LinearLayoutManager) manager).findLastCompletelyVisibleItemPosition() == getItemCount() - 1;
	}
}
