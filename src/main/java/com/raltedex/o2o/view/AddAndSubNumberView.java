/*
 * A compound view that inflates its own minus, number and plus children and handles both clicks
 * itself. The shown count lives in number, and setNumber is the one place that changes it and the
 * text together.
 */
package com.raltedex.o2o.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltedex.o2o.R;

/**
 * 数量加减：减号、数量、加号。点击不会减到1以下，点击改变数量时回调监听；setNumber只更新显示
 */
public class AddAndSubNumberView extends LinearLayout implements View.OnClickListener
{
	private static final int MIN = 1;

	private TextView tv_number;
	private int number;
	private OnValueChangeListener listener;

	public AddAndSubNumberView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		// Inflating with attachToRoot true puts the layout's children directly under this
		// LinearLayout. tv_number must be found before setNumber runs, because setNumber writes to
		// it.
		LayoutInflater.from(context).inflate(R.layout.view_add_and_sub_number, this, true);
		tv_number = (TextView) findViewById(R.id.tv_number);
		findViewById(R.id.tv_sub).setOnClickListener(this);
		findViewById(R.id.tv_add).setOnClickListener(this);
		setNumber(MIN);
	}

	public int getNumber()
	{
		return number;
	}

	/**
	 * Accepts any value, even one below MIN.
	 */
	public void setNumber(int number)
	{
		this.number = number;
		tv_number.setText(String.valueOf(number));
	}

	public void setOnValueChangeListener(OnValueChangeListener listener)
	{
		this.listener = listener;
	}

	@Override
	public void onClick(View v)
	{
		// Any click that isn't on tv_add counts as minus. At 1, minus gives 0, which is below MIN,
		// so the click is ignored and the listener is not called.
		int value = number + (v.getId() == R.id.tv_add ? 1 : -1);
		if (value < MIN)
		{
			return;
		}
		setNumber(value);
		if (listener != null)
		{
			listener.onchange(this, value);
		}
	}

	public interface OnValueChangeListener
	{
		void onchange(View view, int value);
	}
}
