/*
 * Builds its two children in code from the layout attributes, and keeps a reference only to the
 * icon view, which callers can reach.
 */
package com.raltedex.o2o.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 底部菜单项：图标在上、文字在下，取自布局中的android:src和android:text
 */
public class O2oTabMenuView extends LinearLayout
{
	private ImageView iv_tab_image;

	public O2oTabMenuView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER);
		// 属性须按id升序：src < text
		TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.src, android.R.attr.text});
		iv_tab_image = new ImageView(context);
		// Index 0 and 1 follow the order of the requested attribute array: src, then text.
		iv_tab_image.setImageDrawable(a.getDrawable(0));
		addView(iv_tab_image);
		TextView tv_tab_name = new TextView(context);
		tv_tab_name.setText(a.getText(1));
		// The float overload takes scaled pixels, so the label follows the user's font size
		// setting.
		tv_tab_name.setTextSize(11);
		addView(tv_tab_name);
		a.recycle();
	}

	public ImageView getIv_tab_image()
	{
		return iv_tab_image;
	}
}
