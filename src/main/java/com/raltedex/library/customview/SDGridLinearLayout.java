package com.raltedex.library.customview;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.LinearLayout;

/**
 * Lays out every adapter item in rows of getColNumber() equal columns, with optional strokes
 * between rows and columns. Rebuilt whenever the adapter's data changes; the adapter gets back the
 * view it made for a position as convertView, so a row keeps what was done to it (hidden, tags, nested adapters).
 */
public class SDGridLinearLayout extends LinearLayout
{
	private Adapter mAdapter;
	private int mColNumber = 1;
	private int mHorizontalStrokeColor;
	private int mHorizontalStrokeWidth;
	private int mVerticalStrokeColor;
	private int mVerticalStrokeWidth;
	private final SparseArray<View> mItemViews = new SparseArray<>();
	private boolean mBuilding;
	private boolean mRebuild;
	private DataSetObserver mObserver = new DataSetObserver()
	{
		@Override
		public void onChanged()
		{
			notifyDataSetChanged();
		}

		@Override
		public void onInvalidated()
		{
			notifyDataSetChanged();
		}
	};

	public SDGridLinearLayout(Context context)
	{
		this(context, null);
	}

	public SDGridLinearLayout(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	public void setColNumber(int colNumber)
	{
		mColNumber = Math.max(1, colNumber);
		notifyDataSetChanged();
	}

	public void setAdapter(Adapter adapter)
	{
		if (mAdapter != null)
		{
			mAdapter.unregisterDataSetObserver(mObserver);
		}
		mAdapter = adapter;
		mItemViews.clear();
		if (adapter != null)
		{
			adapter.registerDataSetObserver(mObserver);
		}
		notifyDataSetChanged();
	}

	public void setHorizontalStrokeColor(int color)
	{
		mHorizontalStrokeColor = color;
		notifyDataSetChanged();
	}

	public void setHorizontalStrokeWidth(int px)
	{
		mHorizontalStrokeWidth = px;
		notifyDataSetChanged();
	}

	public void setVerticalStrokeColor(int color)
	{
		mVerticalStrokeColor = color;
		notifyDataSetChanged();
	}

	public void setVerticalStrokeWidth(int px)
	{
		mVerticalStrokeWidth = px;
		notifyDataSetChanged();
	}

	private void setStroke(LinearLayout layout, int color, int width, int height)
	{
		if (width > 0 && height > 0)
		{
			GradientDrawable line = new GradientDrawable();
			line.setColor(color);
			line.setSize(width, height);
			layout.setDividerDrawable(line);
			layout.setShowDividers(SHOW_DIVIDER_MIDDLE);
		} else
		{
			layout.setShowDividers(SHOW_DIVIDER_NONE);
		}
	}

	/**
	 * Builds the rows again from the adapter; the last row is padded with empty cells.
	 */
	public void notifyDataSetChanged()
	{
		// a change made while the items are bound (an item posting an event) gets one more pass afterwards
		if (mBuilding)
		{
			mRebuild = true;
			return;
		}
		mBuilding = true;
		try
		{
			do
			{
				mRebuild = false;
				build();
			} while (mRebuild);
		} finally
		{
			mBuilding = false;
		}
	}

	private void build()
	{
		removeAllViews();
		setStroke(this, mHorizontalStrokeColor, 1, mHorizontalStrokeWidth);
		if (mAdapter == null)
		{
			return;
		}
		int count = mAdapter.getCount();
		for (int start = 0; start < count; start += mColNumber)
		{
			LinearLayout row = new LinearLayout(getContext());
			setStroke(row, mVerticalStrokeColor, mVerticalStrokeWidth, 1);
			for (int i = start; i < start + mColNumber; i++)
			{
				View item = i < count ? mItemViews.get(i) : new View(getContext());
				if (item != null && item.getParent() != null)
				{
					((ViewGroup) item.getParent()).removeView(item);
				}
				if (i < count)
				{
					item = mAdapter.getView(i, item, row);
					mItemViews.put(i, item);
				}
				row.addView(item, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
			}
			addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		}
	}
}
