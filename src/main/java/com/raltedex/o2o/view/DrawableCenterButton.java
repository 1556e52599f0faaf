/*
 * Checkable button with no check mark. It draws its left icon and text as one centred block by
 * shifting the canvas before the normal draw.
 */
package com.raltedex.o2o.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.CheckBox;

/**
 * 左侧图标和文字整体居中的按钮，可设置选中状态（无勾选框）
 */
public class DrawableCenterButton extends CheckBox
{
	public DrawableCenterButton(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		setButtonDrawable(null);
		// 从左侧开始绘制，再在onDraw中整体平移到中间
		setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		float width = getPaint().measureText(getText().toString());
		Drawable left = getCompoundDrawables()[0];
		if (left != null)
		{
			width += left.getIntrinsicWidth() + getCompoundDrawablePadding();
		}
		// The shift is half the free space inside the padding, floored at 0 so overlong content
		// stays at the left; e.g. width 200, no padding and content 120 gives a shift of 40.
		canvas.translate(Math.max(0, (getWidth() - getPaddingLeft() - getPaddingRight() - width) / 2), 0);
		super.onDraw(canvas);
	}
}
