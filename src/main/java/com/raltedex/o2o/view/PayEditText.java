/*
 * Row of six equal boxes driven by add, remove and clean. The typed text is held in one buffer,
 * and each change redraws every box.
 */
package com.raltedex.o2o.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 6位支付密码框：每格显示一个圆点，输满6位时回调
 */
public class PayEditText extends LinearLayout
{
	private static final int LENGTH = 6;

	/**
	 * Holds the typed characters; add appends nothing once the length has reached 6.
	 */
	private final StringBuilder password = new StringBuilder();
	private OnInputFinishedListener listener;

	public PayEditText(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		for (int i = 0; i < LENGTH; i++)
		{
			TextView tv = new TextView(context);
			tv.setGravity(Gravity.CENTER);
			GradientDrawable box = new GradientDrawable();
			box.setStroke(1, Color.GRAY);
			tv.setBackground(box);
			// Zero width with weight 1 divides the row width equally among the six boxes.
			addView(tv, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
		}
	}

	public void add(String value)
	{
		if (password.length() < LENGTH)
		{
			password.append(value);
			update();
			// Fires each time the length reaches 6, so a remove followed by another add fires it
			// again.
			if (password.length() == LENGTH && listener != null)
			{
				listener.onInputFinished(password.toString());
			}
		}
	}

	public void remove()
	{
		if (password.length() > 0)
		{
			password.deleteCharAt(password.length() - 1);
			update();
		}
	}

	/**
	 * Empties the buffer without calling the listener.
	 */
	public void clean()
	{
		password.setLength(0);
		update();
	}

	private void update()
	{
		// With 3 characters typed, boxes 0 to 2 show a dot and boxes 3 to 5 are blank.
		for (int i = 0; i < LENGTH; i++)
		{
			((TextView) getChildAt(i)).setText(i < password.length() ? "●" : "");
		}
	}

	public void setOnInputFinishedListener(OnInputFinishedListener listener)
	{
		this.listener = listener;
	}

	public interface OnInputFinishedListener
	{
		void onInputFinished(String password);
	}
}
