/*
 * Shows one headline view at a time, each entering from below and leaving upward; setAdapter
 * rebuilds all children and restarts flipping.
 */
package com.raltedex.o2o.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ViewFlipper;

import com.raltedex.o2o.adapter.HeadlinesAdapter;

/**
 * 首页头条：HeadlinesAdapter的条目自下而上轮流滚动显示
 */
public class HeadlinesView extends ViewFlipper
{
	public HeadlinesView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		// Each headline stays 3000 ms before the next flip.
		setFlipInterval(3000);
		setInAnimation(slide(1, 0));
		setOutAnimation(slide(0, -1));
	}

	/**
	 * Offsets are fractions of the view's own height, so 1 starts one full height below and -1
	 * ends one full height above; each move takes 500 ms.
	 */
	private Animation slide(float fromY, float toY)
	{
		Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
		animation.setDuration(500);
		return animation;
	}

	public void setAdapter(HeadlinesAdapter adapter)
	{
		// Stopping and clearing first makes a second call replace the headlines rather than add to
		// them.
		stopFlipping();
		removeAllViews();
		for (int i = 0; i < adapter.getCount(); i++)
		{
			View item = adapter.getView(this);
			adapter.setItem(item, adapter.getItem(i));
			addView(item);
		}
		// 只有一条时不滚动
		if (getChildCount() > 1)
		{
			startFlipping();
		}
	}
}
