/*
 * ListView that measures its height to fit all its rows instead of stopping at its parent's limit.
 */
package com.raltedex.o2o.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 嵌在滚动布局中、显示全部条目的ListView
 */
public class CompatListView extends ListView
{
	public CompatListView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	/**
	 * Integer.MAX_VALUE >> 2 fits inside the 30 size bits of a measure spec, whose top two bits
	 * hold the mode.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		// 同WrapFullItemsGridView，按不限高度测量
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}
}
