/*
 * Wraps an ObservableScrollView so the pull library handles vertical pulls at its top and bottom.
 */
package com.raltedex.o2o.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.raltedex.o2o.R;

/**
 * 内容为ObservableScrollView的下拉刷新控件
 */
public class PullToRefreshObservableScrollView extends PullToRefreshBase<ObservableScrollView>
{
	public PullToRefreshObservableScrollView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	@Override
	public Orientation getPullToRefreshScrollDirection()
	{
		return Orientation.VERTICAL;
	}

	@Override
	protected ObservableScrollView createRefreshableView(Context context, AttributeSet attrs)
	{
		ObservableScrollView scrollView = new ObservableScrollView(context, attrs);
		// A fixed id lets the framework save and restore the scroll view's position.
		scrollView.setId(R.id.scrollview);
		return scrollView;
	}

	@Override
	protected boolean isReadyForPullStart()
	{
		return getRefreshableView().getScrollY() == 0;
	}

	@Override
	protected boolean isReadyForPullEnd()
	{
		View child = getRefreshableView().getChildAt(0);
		// Ready at the end once the scroll reaches the child's height minus this control's height:
		// a 2000 px child in an 800 px control is ready from 1200; with no child it is never
		// ready.
		return child != null && getRefreshableView().getScrollY() >= child.getHeight() - getHeight();
	}
}
