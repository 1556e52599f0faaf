/*
 * Builds a carousel in code: an SDViewPager filling the frame and, over its bottom centre, a row
 * of indicator images with one per page. updateIndicator rebuilds the row whenever the adapter,
 * its data, the mode or either image changes, and a page-change listener on the pager moves the
 * selected image. Automatic paging runs on a main-looper Handler: startPlay posts a runnable that
 * advances one page and reposts itself, and stopPlay removes it.
 */
package com.raltedex.library.customview;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Carousel: a ViewPager with one indicator image per page at the bottom (normal and selected
 * images), turning pages by itself between startPlay and stopPlay.
 */
public class SDSlidingPlayView extends FrameLayout
{
	public SDViewPager vpg_content;
	private LinearLayout mLlIndicator;
	private PagerAdapter mAdapter;
	private int mNormalImageResId;
	private int mSelectedImageResId;
	private EnumMode mMode = EnumMode.IMAGE;
	private long mPlayInterval;
	private Handler mHandler = new Handler(Looper.getMainLooper());
	/**
	 * Wraps modulo count, so with 3 pages the order is 0, 1, 2, 0. With 0 or 1 page it only
	 * reposts itself, so the loop stays alive until stopPlay.
	 */
	private Runnable mPlayRunnable = new Runnable()
	{
		@Override
		public void run()
		{
			int count = mAdapter == null ? 0 : mAdapter.getCount();
			if (count > 1)
			{
				vpg_content.setCurrentItem((vpg_content.getCurrentItem() + 1) % count);
			}
			mHandler.postDelayed(this, mPlayInterval);
		}
	};
	/**
	 * Registered on the current adapter in setAdapter, so notifyDataSetChanged rebuilds the
	 * indicators for the new page count.
	 */
	private DataSetObserver mObserver = new DataSetObserver()
	{
		@Override
		public void onChanged()
		{
			updateIndicator();
		}
	};

	public SDSlidingPlayView(Context context)
	{
		this(context, null);
	}

	public SDSlidingPlayView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		vpg_content = new SDViewPager(context);
		mLlIndicator = new LinearLayout(context);
		addView(vpg_content, new LayoutParams(-1, -1));
		LayoutParams params = new LayoutParams(-2, -2, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
		// 8 dp above the bottom edge, converted to px by the screen density; a density of 2.0
		// gives 16 px.
		params.bottomMargin = (int) (8 * getResources().getDisplayMetrics().density);
		addView(mLlIndicator, params);
		vpg_content.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener()
		{
			@Override
			public void onPageSelected(int position)
			{
				selectIndicator(position);
			}
		});
	}

	public void setMode(EnumMode mode)
	{
		mMode = mode;
		updateIndicator();
	}

	public void setNormalImageResId(int resId)
	{
		mNormalImageResId = resId;
		updateIndicator();
	}

	public void setSelectedImageResId(int resId)
	{
		mSelectedImageResId = resId;
		updateIndicator();
	}

	public SDViewPager getViewPager()
	{
		return vpg_content;
	}

	public void addOnPageChangeListener(ViewPager.OnPageChangeListener listener)
	{
		vpg_content.addOnPageChangeListener(listener);
	}

	public void setAdapter(PagerAdapter adapter)
	{
		// Unregistering from the old adapter keeps its later data changes from rebuilding this
		// view's indicators.
		if (mAdapter != null)
		{
			mAdapter.unregisterDataSetObserver(mObserver);
		}
		mAdapter = adapter;
		vpg_content.setAdapter(adapter);
		if (adapter != null)
		{
			adapter.registerDataSetObserver(mObserver);
		}
		updateIndicator();
	}

	/**
	 * Turns to the next page every intervalMillis, back to the first after the last.
	 */
	public void startPlay(long intervalMillis)
	{
		// Removing any pending runnable first keeps a second startPlay from running two loops at
		// once, which would turn pages twice as often.
		stopPlay();
		mPlayInterval = intervalMillis;
		mHandler.postDelayed(mPlayRunnable, intervalMillis);
	}

	public void stopPlay()
	{
		mHandler.removeCallbacks(mPlayRunnable);
	}

	private void updateIndicator()
	{
		mLlIndicator.removeAllViews();
		int count = mAdapter == null ? 0 : mAdapter.getCount();
		// No indicators are shown in NONE mode or for fewer than 2 pages; the removeAllViews above
		// has already cleared the old ones.
		if (mMode != EnumMode.IMAGE || count < 2)
		{
			return;
		}
		int margin = (int) (3 * getResources().getDisplayMetrics().density);
		for (int i = 0; i < count; i++)
		{
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
			params.leftMargin = margin;
			params.rightMargin = margin;
			mLlIndicator.addView(new ImageView(getContext()), params);
		}
		// Marks the pager's current page, because onPageSelected fires only on a later page
		// change.
		selectIndicator(vpg_content.getCurrentItem());
	}

	private void selectIndicator(int position)
	{
		// Checks every indicator, so only the one at position gets the selected image; a position
		// past the count leaves all of them normal.
		for (int i = 0; i < mLlIndicator.getChildCount(); i++)
		{
			((ImageView) mLlIndicator.getChildAt(i)).setImageResource(i == position ? mSelectedImageResId : mNormalImageResId);
		}
	}

	public enum EnumMode
	{
		IMAGE, NONE
	}
}
