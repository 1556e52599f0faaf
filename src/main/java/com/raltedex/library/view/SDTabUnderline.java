/*
 * Builds a vertical tab from a centred title that takes the spare height and a 2 dp underline
 * image below it. Per-view looks live in mConfigs, created on demand by getViewConfig; each
 * ViewConfig setter re-applies the current state at once, and setSelected applies the selected or
 * normal values to every configured view.
 */
package com.raltedex.library.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

/**
 * Tab with a title over an underline. Each part takes its normal/selected look from
 * getViewConfig(part); setSelected (or setStateSelected/setStateNormal) switches between them.
 */
public class SDTabUnderline extends LinearLayout
{
	public TextView mTvTitle;
	public ImageView mIvUnderline;
	private Map<View, ViewConfig> mConfigs = new HashMap<View, ViewConfig>();

	public SDTabUnderline(Context context)
	{
		this(context, null);
	}

	public SDTabUnderline(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		setOrientation(VERTICAL);
		mTvTitle = new TextView(context);
		mTvTitle.setGravity(Gravity.CENTER);
		mTvTitle.setTextColor(Color.DKGRAY);
		mIvUnderline = new ImageView(context);
		// Height 0 with weight 1 lets the title fill whatever the fixed-height underline leaves.
		addView(mTvTitle, new LayoutParams(-1, 0, 1));
		// 2 dp as 2 times density, truncated: 5 px at density 2.75.
		addView(mIvUnderline, new LayoutParams(-1, (int) (2 * getResources().getDisplayMetrics().density)));
	}

	public void setTextTitle(String text)
	{
		mTvTitle.setText(text);
	}

	public void setIcon(int resId)
	{
		mTvTitle.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
		// A 4 dp gap between the icon, placed left of the text, and the title.
		mTvTitle.setCompoundDrawablePadding((int) (4 * getResources().getDisplayMetrics().density));
	}

	public ViewConfig getViewConfig(View view)
	{
		// Repeated calls for one view return the same config, so settings made in separate calls
		// add up.
		ViewConfig config = mConfigs.get(view);
		if (config == null)
		{
			config = new ViewConfig();
			mConfigs.put(view, config);
		}
		return config;
	}

	public void setStateNormal()
	{
		setSelected(false);
	}

	public void setStateSelected()
	{
		setSelected(true);
	}

	@Override
	public void setSelected(boolean selected)
	{
		super.setSelected(selected);
		// Field initialisers run after the super constructor, so a setSelected reached from there
		// would find mConfigs null.
		if (mConfigs == null)
		{
			return;
		}
		for (Map.Entry<View, ViewConfig> entry : mConfigs.entrySet())
		{
			// Unset values leave that part of the view as it is: a config with only a selected
			// colour keeps that colour after deselection.
			entry.getValue().apply(entry.getKey(), selected);
		}
	}

	/**
	 * Look of one part in the normal and the selected state; unset values are left alone.
	 */
	public class ViewConfig
	{
		private Integer mBackgroundColorNormal, mBackgroundColorSelected;
		private Integer mTextColorNormal, mTextColorSelected;
		private Integer mTextSizeNormal, mTextSizeSelected;

		public ViewConfig setBackgroundColorNormal(int color)
		{
			mBackgroundColorNormal = color;
			return refresh();
		}

		public ViewConfig setBackgroundColorSelectedResId(int colorResId)
		{
			// Resolved from the resource at once; unlike the other setters this takes a resource
			// id, not a colour.
			mBackgroundColorSelected = getResources().getColor(colorResId);
			return refresh();
		}

		public ViewConfig setTextColorNormal(int color)
		{
			mTextColorNormal = color;
			return refresh();
		}

		public ViewConfig setTextColorSelected(int color)
		{
			mTextColorSelected = color;
			return refresh();
		}

		/**
		 * Sizes are in pixels.
		 */
		public ViewConfig setTextSizeNormal(int px)
		{
			mTextSizeNormal = px;
			return refresh();
		}

		public ViewConfig setTextSizeSelected(int px)
		{
			mTextSizeSelected = px;
			return refresh();
		}

		private ViewConfig refresh()
		{
			// Re-applies every config with the tab's current state, so a change shows without
			// waiting for a selection change.
			setSelected(isSelected());
			return this;
		}

		private void apply(View view, boolean selected)
		{
			Integer background = selected ? mBackgroundColorSelected : mBackgroundColorNormal;
			if (background != null)
			{
				view.setBackgroundColor(background);
			}
			if (view instanceof TextView)
			{
				Integer color = selected ? mTextColorSelected : mTextColorNormal;
				Integer size = selected ? mTextSizeSelected : mTextSizeNormal;
				if (color != null)
				{
					((TextView) view).setTextColor(color);
				}
				if (size != null)
				{
					((TextView) view).setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
				}
			}
		}
	}
}
