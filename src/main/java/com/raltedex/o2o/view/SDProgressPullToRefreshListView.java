/*
 * Pull-to-refresh list that also reports refreshes started from code to the refresh listener, and
 * can show or hide a back-to-top view based on the scroll position.
 */
package com.raltedex.o2o.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.lang.reflect.Field;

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
	 * 本库(2.1.1)的 setRefreshing() 只显示刷新中；调用方要它像下拉一样加载，
	 * 所以手动刷新时按当前方向回调 OnRefreshListener2（库没有公开监听，只能反射取）
	 */
	@Override
	@SuppressWarnings("unchecked")
	protected void onRefreshing(boolean doScroll)
	{
		super.onRefreshing(doScroll);
		// Refreshes started by a pull stop here after the base behaviour; only the
		// MANUAL_REFRESHING state gets the extra callback.
		if (getState() != State.MANUAL_REFRESHING)
		{
			return;
		}
		try
		{
			Field f = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
			f.setAccessible(true);
			OnRefreshListener2<ListView> listener = (OnRefreshListener2<ListView>) f.get(this);
			// PULL_FROM_END calls onPullUpToRefresh, and any other mode calls onPullDownToRefresh;
			// with no listener set, nothing is called.
			if (listener != null && getCurrentMode() == Mode.PULL_FROM_END)
			{
				listener.onPullUpToRefresh(this);
			} else if (listener != null)
			{
				listener.onPullDownToRefresh(this);
			}
		} catch (ReflectiveOperationException e)
		{
			// If the field is missing or cannot be read, the call fails with an unchecked
			// exception instead of skipping the callback without notice.
			throw new IllegalStateException(e);
		}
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
				// The button shows once the first visible index is greater than the visible count:
				// with 8 rows on screen it appears from first row 9.
				backToTop.setVisibility(firstVisibleItem > visibleItemCount ? VISIBLE : GONE);
			}
		});
	}
}
