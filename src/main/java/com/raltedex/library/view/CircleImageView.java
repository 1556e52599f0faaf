/*
 * Clips the image to the largest circle centred in the view, then strokes a ring just inside that
 * circle; the paint's stroke width starts at 0, so no ring is drawn until setBorderWidth.
 */
package com.raltedex.library.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView drawn inside a circle, with an optional ring around it.
 */
public class CircleImageView extends ImageView
{
	private Path mPath = new Path();
	private Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public CircleImageView(Context context)
	{
		this(context, null);
	}

	public CircleImageView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		mBorderPaint.setStyle(Paint.Style.STROKE);
	}

	public void setBorderColor(int color)
	{
		mBorderPaint.setColor(color);
		invalidate();
	}

	public void setBorderWidth(int px)
	{
		mBorderPaint.setStrokeWidth(px);
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		float cx = getWidth() / 2f;
		float cy = getHeight() / 2f;
		// The smaller half-side is the radius: in a 200x120 view the circle has radius 60 and the
		// sides stay empty.
		float radius = Math.min(cx, cy);
		mPath.reset();
		mPath.addCircle(cx, cy, radius, Path.Direction.CW);
		canvas.save();
		canvas.clipPath(mPath);
		super.onDraw(canvas);
		canvas.restore();
		float border = mBorderPaint.getStrokeWidth();
		if (border > 0)
		{
			// Half the stroke lies on each side of the path, so drawing at radius minus half the
			// width keeps the ring inside the view: width 4, radius 60 draws at 58.
			canvas.drawCircle(cx, cy, radius - border / 2, mBorderPaint);
		}
	}
}
