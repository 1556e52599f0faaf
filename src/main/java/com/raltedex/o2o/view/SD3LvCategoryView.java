/*
 * Category option item that inflates a layout holding one name TextView. On state changes it
 * styles itself and the name through SDViewBase helpers, then passes the state to the base class.
 */
package com.raltedex.o2o.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.raltedex.library.customview.SDViewBase;
import com.raltedex.o2o.R;

/**
 * 分类选项
 */
public class SD3LvCategoryView extends SDViewBase
{

	public SD3LvCategoryView(Context context)
	{
		super(context);
		init();
	}

	public SD3LvCategoryView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init();
	}

	private void init()
	{
		// Attaching to this makes the layout the item's content, so findViewById can find tv_name.
		LayoutInflater.from(getContext()).inflate(R.layout.view_lv_category3, this, true);
		tv_name = (TextView) findViewById(R.id.tv_name);
	}

	private TextView tv_name;

	public TextView getTv_name()
	{
		return tv_name;
	}

	@Override
	public void onNormal()
	{
		setViewBackgroundNormal(this);
		setTextColorNormal(tv_name);
		// The normal styling is applied before the base class handles the state change.
		super.onNormal();
	}

	@Override
	public void onSelected()
	{
		setViewBackgroundSelected(this);
		setTextColorSelected(tv_name);
		super.onSelected();
	}
}
