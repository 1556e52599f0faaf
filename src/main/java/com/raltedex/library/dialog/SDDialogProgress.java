/*
 * Builds its content in code: a vertical, centred, semi-transparent black box with a spinner above
 * a white message text. The dialog has no title or window background, and touching outside does
 * not cancel it.
 */
package com.raltedex.library.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Spinner with a message under it; an empty message shows the spinner alone.
 */
public class SDDialogProgress extends Dialog
{
	private TextView mTvMsg;

	public SDDialogProgress(Activity activity)
	{
		super(activity);
		setOwnerActivity(activity);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		LinearLayout ll = new LinearLayout(activity);
		ll.setOrientation(LinearLayout.VERTICAL);
		ll.setGravity(Gravity.CENTER);
		ll.setBackgroundColor(0xAA000000);
		// 16 dp of padding, converted to px by the screen density.
		int pad = (int) (16 * activity.getResources().getDisplayMetrics().density);
		ll.setPadding(pad, pad, pad, pad);
		ll.addView(new ProgressBar(activity));
		mTvMsg = new TextView(activity);
		mTvMsg.setTextColor(Color.WHITE);
		ll.addView(mTvMsg);
		setContentView(ll);
		setCanceledOnTouchOutside(false);
	}

	public void setTextMsg(String msg)
	{
		mTvMsg.setText(msg);
		// Null or empty text hides the message, leaving the spinner alone.
		mTvMsg.setVisibility(msg == null || msg.length() == 0 ? View.GONE : View.VISIBLE);
	}
}
