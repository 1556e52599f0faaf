package com.raltedex.library.customview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * ViewPager that can be locked against swiping, sized from its width (height = width / factor) or
 * wrapped around its tallest page (also when its parent, e.g. a scroll view, gives it no height).
 */
public class SDViewPager extends ViewPager
{
	private boolean mLocked;
	private float mHeightFactor;
	private MeasureMode mMeasureMode = MeasureMode.NORMAL;

	public SDViewPager(Context context)
	{
		super(context);
	}

	public SDViewPager(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public void setLocked(boolean locked)
	{
		mLocked = locked;
	}

	public void setmHeightFactor(float heightFactor)
	{
		mHeightFactor = heightFactor;
		requestLayout();
	}

	public void setMeasureMode(MeasureMode measureMode)
	{
		mMeasureMode = measureMode;
		requestLayout();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev)
	{
		return !mLocked && super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev)
	{
		return !mLocked && super.onTouchEvent(ev);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		if (mHeightFactor > 0)
		{
			int height = (int) (MeasureSpec.getSize(widthMeasureSpec) / mHeightFactor);
			heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
		} else if (mMeasureMode == MeasureMode.WRAP_CONTENT || MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED)
		{
			super.onMeasure(widthMeasureSpec, heightMeasureSpec); // adds the pages of a new adapter before they are measured
			int height = 0;
			for (int i = 0; i < getChildCount(); i++)
			{
				View child = getChildAt(i);
				child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
				height = Math.max(height, child.getMeasuredHeight());
			}
			heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	public enum MeasureMode
	{
		NORMAL, WRAP_CONTENT
	}
}
