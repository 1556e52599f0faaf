/*
 * Base view that inflates its layout through the parent class and then runs xUtils view injection
 * on itself, so subclasses get their annotated fields bound to views.
 */
package com.raltedex.o2o.appview;

import android.content.Context;
import android.util.AttributeSet;

import com.raltedex.library.view.SDAppView;

import org.xutils.x;

/**
 * 
 *  主要用于注入 
 *
 */
public class BaseAppView extends SDAppView
{

	public BaseAppView(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
	}

	public BaseAppView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public BaseAppView(Context context)
	{
		super(context);
	}

	@Override
	public void setContentView(int layoutResId)
	{
		super.setContentView(layoutResId);
		// Injection must follow super.setContentView, because the views it binds exist only once
		// the layout is inflated.
		x.view().inject(this, this);
	}
}
