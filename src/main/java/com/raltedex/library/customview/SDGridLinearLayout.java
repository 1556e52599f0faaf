package com.raltedex.library.customview;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Adapter;
import android.widget.LinearLayout;

/**
 * Lays out every adapter item in rows of getColNumber() equal columns, with optional strokes
 * between rows and columns. Rebuilt whenever the adapter's data changes.
 */
public class SDGridLinearLayout extends LinearLayout
{
	private Adapter mAdapter;
	private int mColNumber = 1;
	private int mHorizontalStrokeColor;
	private int mHorizontalStrokeWidth;
	private int mVerticalStrokeColor;
	private int mVerticalStrokeWidth;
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
				View item = i < count ? mAdapter.getView(i, null, row) : new View(getContext());
				row.addView(item, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
			}
			addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		}
	}
}
