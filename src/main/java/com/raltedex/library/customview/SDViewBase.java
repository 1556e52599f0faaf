/*
 * A LinearLayout holding a normal or selected flag: onNormal and onSelected set it and then tell
 * the registered SDViewBaseListener. Pressing and gaining focus also reach the listener but leave
 * the flag unchanged. SDViewAttr keeps color resource ids, which setTextColorNormal and
 * setTextColorSelected apply to a text view passed in; the background helpers use fixed colors.
 */
package com.raltedex.library.customview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A view with a normal and a selected state (see SDViewNavigatorManager), styled from getmAttr().
 */
public class SDViewBase extends LinearLayout
{
	private SDViewAttr mAttr = new SDViewAttr();
	private SDViewBaseListener mListenerState;
	/**
	 * Package-private so SDViewNavigatorManager can read it directly; it changes only through
	 * onNormal and onSelected.
	 */
	boolean mSelectedState;

	public SDViewBase(Context context)
	{
		super(context);
	}

	public SDViewBase(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public SDViewAttr getmAttr()
	{
		return mAttr;
	}

	public void setmListenerState(SDViewBaseListener listener)
	{
		mListenerState = listener;
	}

	public void onNormal()
	{
		mSelectedState = false;
		if (mListenerState != null)
		{
			mListenerState.onNormal_SDViewBase(this);
		}
	}

	public void onSelected()
	{
		mSelectedState = true;
		if (mListenerState != null)
		{
			mListenerState.onSelected_SDViewBase(this);
		}
	}

	@Override
	public void setPressed(boolean pressed)
	{
		super.setPressed(pressed);
		// Only a change to pressed is reported; releasing the press calls nothing.
		if (pressed && mListenerState != null)
		{
			mListenerState.onPressed_SDViewBase(this);
		}
	}

	@Override
	protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect)
	{
		super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
		if (gainFocus && mListenerState != null)
		{
			mListenerState.onFocus_SDViewBase(this);
		}
	}

	public void setViewBackgroundNormal(View view)
	{
		view.setBackgroundColor(Color.TRANSPARENT);
	}

	public void setViewBackgroundSelected(View view)
	{
		view.setBackgroundColor(0xFFF2F2F2);
	}

	public void setTextColorNormal(TextView textView)
	{
		// 0 means unset, and the text view keeps its current color instead of resource 0 being
		// looked up.
		if (mAttr.mTextColorNormalResId != 0)
		{
			textView.setTextColor(getResources().getColor(mAttr.mTextColorNormalResId));
		}
	}

	public void setTextColorSelected(TextView textView)
	{
		if (mAttr.mTextColorSelectedResId != 0)
		{
			textView.setTextColor(getResources().getColor(mAttr.mTextColorSelectedResId));
		}
	}

	public static class SDViewAttr
	{
		/**
		 * Both are resource ids, not color values, and both start at 0, meaning unset.
		 */
		private int mTextColorNormalResId;
		private int mTextColorSelectedResId;

		public void setmTextColorNormalResId(int resId)
		{
			mTextColorNormalResId = resId;
		}

		public void setmTextColorSelectedResId(int resId)
		{
			mTextColorSelectedResId = resId;
		}
	}

	public interface SDViewBaseListener
	{
		void onSelected_SDViewBase(View v);

		void onPressed_SDViewBase(View v);

		void onNormal_SDViewBase(View v);

		void onFocus_SDViewBase(View v);
	}
}
