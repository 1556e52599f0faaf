/*
 * setAdapter adds every adapter item and hides those past mMaxShowCount. setmViewMoreLayoutId,
 * called after it, appends the "more" view. Clicking that view flips mOpen and shows or hides the
 * same tail of mListView each time.
 */
package com.raltedex.library.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Adapter;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical list of adapter items that shows the first getmMaxShowCount() of them; a "more" view
 * at the bottom opens and closes the rest.
 */
public class SDMoreLinearLayout extends LinearLayout
{
	/**
	 * The default of Integer.MAX_VALUE shows every item.
	 */
	private int mMaxShowCount = Integer.MAX_VALUE;
	private List<View> mListView = new ArrayList<View>();
	private View mViewMore;
	private boolean mOpen;
	private OnOpenCloseListener mListenerOnOpenClose;

	public SDMoreLinearLayout(Context context)
	{
		this(context, null);
	}

	public SDMoreLinearLayout(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	public void setmMaxShowCount(int maxShowCount)
	{
		// This is read only in setAdapter and setmViewMoreLayoutId, so it must be set before them.
		mMaxShowCount = maxShowCount;
	}

	public void setmListenerOnOpenClose(OnOpenCloseListener listener)
	{
		mListenerOnOpenClose = listener;
	}

	public View getmViewMore()
	{
		return mViewMore;
	}

	public void setAdapter(Adapter adapter)
	{
		removeAllViews();
		mListView.clear();
		// The "more" view is dropped with the items, so setmViewMoreLayoutId has to be called
		// again after each setAdapter.
		mViewMore = null;
		mOpen = false;
		for (int i = 0; i < adapter.getCount(); i++)
		{
			View item = adapter.getView(i, null, this);
			// With a limit of 3 and 5 items, indexes 0 to 2 are visible and 3 and 4 are gone.
			item.setVisibility(i < mMaxShowCount ? VISIBLE : GONE);
			mListView.add(item);
			addView(item);
		}
	}

	/**
	 * Adds the "more" view, shown only while items are hidden; a click on it opens or closes them.
	 */
	public void setmViewMoreLayoutId(int layoutId)
	{
		if (mViewMore != null)
		{
			removeView(mViewMore);
		}
		mViewMore = LayoutInflater.from(getContext()).inflate(layoutId, this, false);
		mViewMore.setVisibility(mListView.size() > mMaxShowCount ? VISIBLE : GONE);
		mViewMore.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				mOpen = !mOpen;
				// The min keeps the start in range when there are fewer items than the limit; the
				// tail is then empty. The subList is a view of mListView.
				List<View> changed = mListView.subList(Math.min(mMaxShowCount, mListView.size()), mListView.size());
				for (View item : changed)
				{
					item.setVisibility(mOpen ? VISIBLE : GONE);
				}
				if (mListenerOnOpenClose != null)
				{
					if (mOpen)
					{
						// onOpen receives every item, while onClose receives only the ones just
						// hidden.
						mListenerOnOpenClose.onOpen(mListView, mViewMore);
					} else
					{
						mListenerOnOpenClose.onClose(changed, mViewMore);
					}
				}
			}
		});
		addView(mViewMore);
	}

	public interface OnOpenCloseListener
	{
		void onOpen(List<View> listCurrentView, View viewMore);

		void onClose(List<View> listHidenView, View viewMore);
	}
}
