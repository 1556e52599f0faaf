package com.raltedex.o2o.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * 下拉刷新ListView，可带回到顶部按钮
 */
public class SDProgressPullToRefreshListView extends PullToRefreshListView
{
	public SDProgressPullToRefreshListView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	/**
	 * 滚过一屏后显示回到顶部按钮，点击回到第一条
	 */
	public void setDefalutScrollListener(final View backToTop)
	{
		backToTop.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				getRefreshableView().setSelection(0);
			}
		});
		setOnScrollListener(new AbsListView.OnScrollListener()
		{
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState)
			{
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
			{
				backToTop.setVisibility(firstVisibleItem > visibleItemCount ? VISIBLE : GONE);
			}
		});
	}
}
