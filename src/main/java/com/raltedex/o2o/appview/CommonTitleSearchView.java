/*
 * Search bar view that inflates its own layout in the constructor. It lets callers set the hint
 * text and optionally give the search box a rounded background.
 */
package com.raltedex.o2o.appview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltedex.library.drawable.SDDrawable;
import com.raltedex.library.utils.SDResourcesUtil;
import com.raltedex.library.utils.SDViewUtil;
import com.raltedex.library.view.SDAppView;
import com.raltedex.o2o.R;

/**
 * 标题栏下的搜索框：搜索图标加提示文字
 */
public class CommonTitleSearchView extends SDAppView
{
	private LinearLayout ll_search;
	private TextView tv_search;

	public CommonTitleSearchView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init();
	}

	@Override
	protected void init()
	{
		super.init();
		setContentView(R.layout.view_common_title_search);
		ll_search = find(R.id.ll_search);
		tv_search = find(R.id.tv_search);
	}

	/** 提示“搜索”加 tip */
	public void setHintTip(String tip)
	{
		// A null tip ends the hint with "null", because that is what string concatenation
		// produces.
		tv_search.setHint("搜索" + tip);
	}

	/** 搜索框两端为半圆 */
	public void setBgEllipse()
	{
		// A 20dp radius on all four corners makes the ends fully round only while the box is at
		// most 40dp tall.
		float r = SDViewUtil.dp2px(20);
		SDViewUtil.setBackgroundDrawable(ll_search, new SDDrawable().color(SDResourcesUtil.getColor(R.color.bg_act_fra)).corner(r, r, r, r));
	}
}
