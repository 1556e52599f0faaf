/*
 * Bar whose fraction is set by setFinalX and stored in progress. onDraw paints the full rounded
 * track, then the same shape cut off at that fraction.
 */
package com.raltedex.o2o.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.raltedex.o2o.R;

/**
 * 圆角进度条：灰色底，主色填充到 current/total 处
 */
public class ProgressLineView extends View
{
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF rect = new RectF();
	private float progress;

	public ProgressLineView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	/**
	 * 进度限定在0到1之间，total不大于0时为0
	 */
	public void setFinalX(float current, float total)
	{
		// E.g. 3 of 4 gives 0.75, 5 of 4 gives 1, and -1 of 4 gives 0.
		progress = total > 0 ? Math.max(0, Math.min(1, current / total)) : 0;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		// A radius of half the height makes both ends fully round; the same rect is reused on
		// every draw.
		float r = getHeight() / 2f;
		rect.set(0, 0, getWidth(), getHeight());
		paint.setColor(ContextCompat.getColor(getContext(), R.color.gray_light_x));
		canvas.drawRoundRect(rect, r, r, paint);
		rect.right = getWidth() * progress;
		paint.setColor(ContextCompat.getColor(getContext(), R.color.main_color));
		canvas.drawRoundRect(rect, r, r, paint);
	}
}
