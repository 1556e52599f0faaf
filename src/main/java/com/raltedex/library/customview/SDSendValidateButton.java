/*
 * startTickWork sets mCurrentTime to mDisableTime, disables the button and posts mTick a second
 * later. Each run of mTick posts itself again and then calls tickWork. When the count reaches
 * zero, tickWork removes the pending post and enables the button again.
 */
package com.raltedex.library.customview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Countdown button: startTickWork() disables it and calls tickWork() once a second until the
 * count runs out, then it is enabled again.
 */
public class SDSendValidateButton extends TextView
{
	protected String mTextEnable = "发送验证码";
	protected String mTextDisable = "秒后重发";
	protected int mDisableTime = 60;
	protected int mCurrentTime;
	protected SDSendValidateButtonListener mListener;
	private Handler mHandler = new Handler(Looper.getMainLooper());
	private Runnable mTick = new Runnable()
	{
		@Override
		public void run()
		{
			// The runnable re-posts itself before working; when the count ends, tickWork's
			// stopTickWork removes that pending post.
			mHandler.postDelayed(this, 1000);
			tickWork();
		}
	};

	public SDSendValidateButton(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		initView();
	}

	protected void initView()
	{
		updateViewState(true);
	}

	public void setmListener(SDSendValidateButtonListener listener)
	{
		mListener = listener;
	}

	public void startTickWork()
	{
		// Cancelling first keeps a second start from running two tick chains.
		stopTickWork();
		mCurrentTime = mDisableTime;
		updateViewState(false);
		mHandler.postDelayed(mTick, 1000);
	}

	public void stopTickWork()
	{
		mHandler.removeCallbacks(mTick);
	}

	protected void tickWork()
	{
		// From 60, the 60th tick reaches 0 and re-enables the button.
		mCurrentTime--;
		if (mListener != null)
		{
			mListener.onTick();
		}
		if (mCurrentTime <= 0)
		{
			stopTickWork();
			updateViewState(true);
		} else
		{
			updateViewState(false);
		}
	}

	public void updateViewState(boolean isEnable)
	{
		setEnabled(isEnable);
		// While disabled, the text is the count followed by mTextDisable, for example 59 followed
		// by mTextDisable.
		setText(isEnable ? mTextEnable : mCurrentTime + mTextDisable);
	}

	public interface SDSendValidateButtonListener
	{
		void onTick();
	}
}
