/*
 * Makes a GridView grow to the full height of all its rows instead of scrolling, so it can sit
 * inside a scrolling parent.
 */
package com.raltedex.o2o.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class WrapFullItemsGridView extends GridView
{
	public WrapFullItemsGridView(Context context)
	{
		super(context);
	}

	public WrapFullItemsGridView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public WrapFullItemsGridView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		// Measure with a practically unbounded height so every item is laid out
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		// Only the height is replaced; the width spec passes through unchanged.
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
