/*
 * Wraps an SDRecyclerView in the pull-to-refresh framework as a vertical refreshable view. The
 * base class calls createRefreshableView to build the inner list, then asks isReadyForPullStart
 * and isReadyForPullEnd whether a drag may begin a refresh at the top or load at the bottom.
 */
package com.raltedex.o2o.view;

import android.content.Context;
import android.util.AttributeSet;

import com.raltedex.library.view.SDRecyclerView;
import com.raltedex.o2o.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

public class SDPullToRefreshRecyclerView extends PullToRefreshBase<SDRecyclerView>
{

	public SDPullToRefreshRecyclerView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public SDPullToRefreshRecyclerView(Context context, Mode mode, AnimationStyle style)
	{
		super(context, mode, style);
	}

	public SDPullToRefreshRecyclerView(Context context, Mode mode)
	{
		super(context, mode);
	}

	public SDPullToRefreshRecyclerView(Context context)
	{
		super(context);
	}

	@Override
	public Orientation getPullToRefreshScrollDirection()
	{
		return Orientation.VERTICAL;
	}

	@Override
	protected SDRecyclerView createRefreshableView(Context context, AttributeSet attrs)
	{
		SDRecyclerView scrollView = new SDRecyclerView(context, attrs);
		// Gives the inner list a fixed id so it can be found by that id like any other view.
		scrollView.setId(R.id.recyclerview);
		return scrollView;
	}

	@Override
	protected boolean isReadyForPullEnd()
	{
		// An empty list counts as at its end, so pulling up still works with no items.
		if (getRefreshableView().getItemCount() <= 0)
		{
			return true;
		}
		return getRefreshableView().isLastItemCompletelyVisible();
	}

	@Override
	protected boolean isReadyForPullStart()
	{
		// With no items the top is also reached, so pull-down refresh stays available on an empty
		// list.
		if (getRefreshableView().getItemCount() <= 0)
		{
			return true;
		}
		return getRefreshableView().isFirstItemCompletelyVisible();
	}

}
