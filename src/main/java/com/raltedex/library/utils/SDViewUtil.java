/*
 * Static helpers for views: pixel conversion and screen size from the display metrics of the
 * context SDLibrary holds, visibility, backgrounds, text, layout sizes and margins, frame
 * animations, and filling an SDAdapter from a list. Each method acts directly on what is passed in
 * and keeps no state.
 */
package com.raltedex.library.utils;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltedex.library.adapter.SDAdapter;
import com.raltedex.library.common.SDLibrary;

import java.util.List;

public class SDViewUtil
{
	public static int dp2px(float dp)
	{
		// Adding 0.5 before the int cast rounds to nearest: 3 dp at density 2.625 is 7.875, plus
		// 0.5 is 8.375, so 8 px.
		return (int) (dp * SDLibrary.getContext().getResources().getDisplayMetrics().density + 0.5f);
	}

	public static int getScreenWidth()
	{
		return SDLibrary.getContext().getResources().getDisplayMetrics().widthPixels;
	}

	public static int getScreenHeight()
	{
		return SDLibrary.getContext().getResources().getDisplayMetrics().heightPixels;
	}

	public static void show(View view)
	{
		view.setVisibility(View.VISIBLE);
	}

	public static void hide(View view)
	{
		view.setVisibility(View.GONE);
	}

	public static void invisible(View view)
	{
		view.setVisibility(View.INVISIBLE);
	}

	/** GONE becomes VISIBLE, anything else GONE. */
	public static void toggleGone(View view)
	{
		view.setVisibility(view.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
	}

	/** Makes child the only child of parent. */
	public static void replaceView(ViewGroup parent, View child)
	{
		// addView throws for a child that still has a parent, so it is detached from its old
		// parent first.
		if (child.getParent() instanceof ViewGroup)
		{
			((ViewGroup) child.getParent()).removeView(child);
		}
		parent.removeAllViews();
		parent.addView(child);
	}

	public static void setBackgroundColorResId(View view, int colorResId)
	{
		view.setBackgroundColor(SDResourcesUtil.getColor(colorResId));
	}

	public static void setBackgroundDrawable(View view, Drawable drawable)
	{
		view.setBackground(drawable);
	}

	public static void setBackgroundResource(View view, int resId)
	{
		view.setBackgroundResource(resId);
	}

	public static void setImageViewImageDrawableRes(ImageView imageView, int resId)
	{
		imageView.setImageResource(resId);
	}

	public static void setTextSizeSp(TextView textView, float sp)
	{
		textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
	}

	public static void setTextViewColorResId(TextView textView, int colorResId)
	{
		textView.setTextColor(SDResourcesUtil.getColor(colorResId));
	}

	public static void setViewWidth(View view, int width)
	{
		ViewGroup.LayoutParams params = layoutParams(view);
		params.width = width;
		// setLayoutParams is called even when the params object is the same one, so the view asks
		// for a new layout.
		view.setLayoutParams(params);
	}

	public static void setViewHeight(View view, int height)
	{
		ViewGroup.LayoutParams params = layoutParams(view);
		params.height = height;
		view.setLayoutParams(params);
	}

	public static void setViewMarginBottom(View view, int bottom)
	{
		// Only margin-bearing params can hold a bottom margin; with other or no params nothing
		// changes. The params are edited in place, so requestLayout is needed to apply them.
		if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)
		{
			((ViewGroup.MarginLayoutParams) view.getLayoutParams()).bottomMargin = bottom;
			view.requestLayout();
		}
	}

	private static ViewGroup.LayoutParams layoutParams(View view)
	{
		ViewGroup.LayoutParams params = view.getLayoutParams();
		// With no params yet, new ones wrapping content both ways stand in, so setting the width
		// leaves the height at WRAP_CONTENT.
		return params != null ? params : new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	public static void startAnimationDrawable(Drawable drawable)
	{
		// Any other drawable is ignored, so callers may pass any image's drawable.
		if (drawable instanceof AnimationDrawable)
		{
			((AnimationDrawable) drawable).start();
		}
	}

	public static void stopAnimationDrawable(Drawable drawable)
	{
		if (drawable instanceof AnimationDrawable)
		{
			((AnimationDrawable) drawable).stop();
		}
	}

	/**
	 * Puts listNew into listOld itself (after it on load more, else in place of its items) and
	 * shows listOld in the adapter.
	 */
	public static <T> void updateAdapterByList(List<T> listOld, List<T> listNew, SDAdapter<T> adapter, boolean isLoadMore)
	{
		// When both are the same list, clearing listOld would also empty listNew, so the copy is
		// skipped and the adapter only gets the list again.
		if (listOld != listNew)
		{
			if (!isLoadMore)
			{
				listOld.clear();
			}
			// On a refresh, a null listNew leaves listOld cleared and the adapter empty.
			if (listNew != null)
			{
				listOld.addAll(listNew);
			}
		}
		adapter.updateData(listOld);
	}
}
