/*
 * Displays a group-buy countdown as "days, hh:mm:ss" text on a button that ticks once per interval
 * of the inherited ticking work. setTime splits a millisecond span into day, hour, minute and
 * second fields and starts ticking; each tickWork decrements and borrows across those fields, then
 * updateViewState redraws the text. Once the fields sum to zero or less, ticking stops and the
 * fixed end text replaces the countdown.
 */
package com.raltedex.o2o.view;

import android.content.Context;
import android.util.AttributeSet;

import com.raltedex.library.customview.SDSendValidateButton;

public class TuanCountdownButton extends SDSendValidateButton
{
	protected static final int DISABLE_DAY = 999;
	protected static final int DISABLE_HOUR = 23;
	protected static final int DISABLE_SMH = 59;

	private int mLeftSecond = 0;
	private int mLeftMinute = 0;
	private int mLeftHour = 0;
	private int mLeftDay = 0;

	private boolean isTimeUp = false;

	public TuanCountdownButton(Context context)
	{
		this(context, null);
	}

	public TuanCountdownButton(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	@Override
	protected void initView()
	{
	}

	/**
	 * Example: 90061000 ms gives 1 day, 1 hour, 1 minute and 1 second; leftover milliseconds below
	 * a second are dropped. A value of zero or less changes nothing and starts no ticking.
	 */
	public void setTime(long millisTime)
	{
		if (millisTime > 0)
		{
			mLeftDay = (int) (millisTime / 86400000);
			// 剩下的split毫秒
			millisTime = millisTime % 86400000;
			mLeftHour = (int) (millisTime / 3600000);
			// 剩下的split毫秒
			millisTime = millisTime % 3600000;
			mLeftMinute = (int) (millisTime / 60000);
			// 剩下的split毫秒
			millisTime = millisTime % 60000;
			mLeftSecond = (int) (millisTime / 1000);

			isTimeUp = false;
			startTickWork();
		}

	}

	@Override
	protected void tickWork()
	{
		mLeftSecond--;

		if (mListener != null)
		{
			mListener.onTick();
		}

		// Borrowing happens only while a larger unit is left, so 0:01:00 becomes 0:00:59 instead
		// of stopping.
		if (mLeftSecond < 0 && (mLeftMinute > 0 || mLeftHour > 0 || mLeftDay > 0))
		{
			mLeftSecond = 59;
			mLeftMinute--;
			if (mLeftMinute < 0)
			{
				mLeftMinute = 59;
				mLeftHour--;
				if (mLeftHour < 0)
				{
					mLeftHour = 23;
					mLeftDay--;
				}
			}
		}

		if ((mLeftDay + mLeftHour + mLeftHour + mLeftMinute + mLeftSecond) <= 0)
		{
			stopTickWork();
			mTextDisable = "团购已结束";
			isTimeUp = true;
			updateViewState(false);
		} else
		{
			updateViewState(true);
		}
	}

	@Override
	public void updateViewState(boolean isEnable)
	{
		StringBuilder format = new StringBuilder();

		// The isEnable argument is not read; the text depends only on isTimeUp.
		if (!isTimeUp)
		{
			format.append("还剩 ").
			append(formatNum(mLeftDay)).
			append("天").
			append(formatNum(mLeftHour)).
			append(":").
			append(formatNum(mLeftMinute)).
			append(":").
			append(formatNum(mLeftSecond));
			setText(format);

		} else
		{
			setText(mTextDisable);
		}
	}

	/**
	 * Pads one-digit values with a zero, so 7 prints as "07" and 12 as "12".
	 */
	private String formatNum(int num)
	{
		if (num < 10)
		{
			return "0" + num;
		}
		return num + "";
	}

}
