/*
 * A white horizontal title bar at least 48 dp high, built in code from three parts: a left
 * SDTitleItem, a middle container that takes the remaining width, and a right container. The
 * middle holds an SDTitleItem or a custom view. initRightItem creates the right items and keeps
 * them in a list, and setCustomViewRight clears both the container and the list, so the two stay
 * in step. Each click reads the listener afresh, so the listener can be set or replaced at any
 * time.
 */
package com.raltedex.library.title;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Title bar: a left item (back), a middle item or custom view, and right items or a custom view.
 * Clicks on the three parts go to the SDTitleSimpleListener.
 */
public class SDTitleSimple extends LinearLayout
{
	private SDTitleItem mTitleLeft;
	private SDTitleItem mTitleMiddle;
	private LinearLayout mLlMiddle;
	private LinearLayout mLlRight;
	private List<SDTitleItem> mListRightItem = new ArrayList<SDTitleItem>();
	private SDTitleSimpleListener mListener;

	public SDTitleSimple(Context context)
	{
		this(context, null);
	}

	public SDTitleSimple(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		setGravity(Gravity.CENTER_VERTICAL);
		setBackgroundColor(Color.WHITE);
		setMinimumHeight((int) (48 * getResources().getDisplayMetrics().density));
		mTitleLeft = new SDTitleItem(context);
		mTitleMiddle = new SDTitleItem(context);
		mLlMiddle = new LinearLayout(context);
		mLlMiddle.setGravity(Gravity.CENTER);
		mLlRight = new LinearLayout(context);
		mLlRight.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
		// The middle item fills its container, which has width 0 and weight 1 below, so it takes
		// whatever width the left and right parts leave.
		mLlMiddle.addView(mTitleMiddle, new LayoutParams(-1, -1));
		addView(mTitleLeft, new LayoutParams(-2, -1));
		addView(mLlMiddle, new LayoutParams(0, -1, 1));
		addView(mLlRight, new LayoutParams(-2, -1));
		mTitleLeft.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if (mListener != null)
				{
					mListener.onCLickLeft_SDTitleSimple(mTitleLeft);
				}
			}
		});
		mTitleMiddle.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if (mListener != null)
				{
					mListener.onCLickMiddle_SDTitleSimple(mTitleMiddle);
				}
			}
		});
	}

	public void setmListener(SDTitleSimpleListener listener)
	{
		mListener = listener;
	}

	public void setLeftImageLeft(int resId)
	{
		mTitleLeft.setImageLeft(resId);
	}

	public void setMiddleTextTop(String text)
	{
		mTitleMiddle.setTextTop(text);
	}

	public SDTitleItem getmTitleMiddle()
	{
		return mTitleMiddle;
	}

	/**
	 * Replaces the right side with count empty items, indexed from 0 left to right.
	 */
	public SDTitleSimple initRightItem(int count)
	{
		// Clears the old items and any custom view first, so each call replaces the right side
		// rather than adding to it.
		setCustomViewRight(null);
		for (int i = 0; i < count; i++)
		{
			final SDTitleItem item = new SDTitleItem(getContext());
			// Copied to a final local so each click listener reports its own item's position; the
			// second of three reports 1.
			final int index = i;
			item.setOnClickListener(new OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					if (mListener != null)
					{
						mListener.onCLickRight_SDTitleSimple(item, index);
					}
				}
			});
			mListRightItem.add(item);
			mLlRight.addView(item, new LayoutParams(-2, -1));
		}
		return this;
	}

	public SDTitleItem getItemRight(int index)
	{
		// An out-of-range index, or any index after a custom view has replaced the items, gives
		// null instead of throwing.
		return index >= 0 && index < mListRightItem.size() ? mListRightItem.get(index) : null;
	}

	public List<SDTitleItem> getmListRightItem()
	{
		return mListRightItem;
	}

	/**
	 * Null empties the right side.
	 */
	public void setCustomViewRight(View view)
	{
		mLlRight.removeAllViews();
		// Cleared together with the container so getItemRight stops returning items that are no
		// longer shown.
		mListRightItem.clear();
		if (view != null)
		{
			mLlRight.addView(view);
		}
	}

	public void setCustomViewMiddle(View view)
	{
		mLlMiddle.removeAllViews();
		// Null puts the default middle item back, with its click listener still attached.
		mLlMiddle.addView(view == null ? mTitleMiddle : view);
	}

	public interface SDTitleSimpleListener
	{
		void onCLickLeft_SDTitleSimple(SDTitleItem v);

		void onCLickMiddle_SDTitleSimple(SDTitleItem v);

		void onCLickRight_SDTitleSimple(SDTitleItem v, int index);
	}
}
