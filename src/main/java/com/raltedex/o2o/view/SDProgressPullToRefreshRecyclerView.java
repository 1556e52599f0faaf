/*
 * Adds no behaviour of its own; it only supplies the constructor that layout inflation calls.
 */
package com.raltedex.o2o.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 布局中使用的下拉刷新RecyclerView，行为同SDPullToRefreshRecyclerView
 */
public class SDProgressPullToRefreshRecyclerView extends SDPullToRefreshRecyclerView
{
	public SDProgressPullToRefreshRecyclerView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
}
