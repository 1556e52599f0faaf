/*
 * Adds nothing to WrapFullItemsGridView beyond the constructor that inflation from layout XML
 * calls.
 */
package com.raltedex.o2o.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 嵌在滚动布局中、显示全部条目的GridView
 */
public class CompatGridView extends WrapFullItemsGridView
{
	public CompatGridView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
}
