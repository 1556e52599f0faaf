/*
 * A dialog with no title bar and a transparent window background, built from a layout with a
 * title, a content area, and cancel and confirm texts. Clicks on cancel or confirm go to the
 * SDDialogCustomListener and then dismiss the dialog unless setDismissAfterClick(false) was
 * called; dismissing also reports to the listener. Between onStart and onStop the dialog is
 * registered on the event bus. Several setters return this so calls chain.
 */
package com.raltedex.library.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltedex.o2o.R;
import com.sunday.eventbus.SDBaseEvent;
import com.sunday.eventbus.SDEventManager;

/**
 * Dialog with a title, a content area and cancel/confirm buttons. Subclasses may replace the whole
 * layout with setContentView in init(). While showing it receives bus events (onEventMainThread).
 */
public class SDDialogCustom extends Dialog implements View.OnClickListener
{
	public TextView tv_title;
	public TextView tv_cancel;
	public TextView tv_confirm;
	protected LinearLayout ll_content;
	protected SDDialogCustomListener mListener;
	private View mContentView;
	private boolean mDismissAfterClick = true;

	public SDDialogCustom(Activity activity)
	{
		super(activity);
		setOwnerActivity(activity);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// A transparent window background means only the layout's own drawing shows.
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		setOnDismissListener(new OnDismissListener()
		{
			@Override
			public void onDismiss(DialogInterface dialog)
			{
				if (mListener != null)
				{
					mListener.onDismiss(SDDialogCustom.this);
				}
			}
		});
		// Called from the constructor, so an override runs before the subclass's field
		// initializers and constructor body.
		init();
	}

	protected void init()
	{
		setContentView(R.layout.dialog_sd_custom);
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_cancel = (TextView) findViewById(R.id.tv_cancel);
		tv_confirm = (TextView) findViewById(R.id.tv_confirm);
		ll_content = (LinearLayout) findViewById(R.id.ll_content);
		tv_cancel.setOnClickListener(this);
		tv_confirm.setOnClickListener(this);
	}

	@Override
	public void setContentView(int layoutResID)
	{
		// Inflating against the decor view as parent, without attaching, keeps the root's layout_
		// attributes in getLayoutParams, which the next line passes on.
		View view = getLayoutInflater().inflate(layoutResID, (ViewGroup) getWindow().getDecorView(), false);
		setContentView(view, view.getLayoutParams());
	}

	public void setContentView(int layoutResID, ViewGroup.LayoutParams params)
	{
		// With a null parent the root's layout_ attributes are not read, so params supplies the
		// size instead.
		setContentView(getLayoutInflater().inflate(layoutResID, null), params);
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params)
	{
		// Records the view for getContentView; both int overloads above route through here.
		mContentView = view;
		super.setContentView(view, params);
	}

	public View getContentView()
	{
		return mContentView;
	}

	/**
	 * The window fills the screen width and height; the layout decides what is transparent.
	 */
	public void setFullScreen()
	{
		getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
	}

	public void setGrativity(int gravity)
	{
		getWindow().setGravity(gravity);
	}

	public void setDismissAfterClick(boolean dismissAfterClick)
	{
		mDismissAfterClick = dismissAfterClick;
	}

	public SDDialogCustom setmListener(SDDialogCustomListener listener)
	{
		mListener = listener;
		return this;
	}

	public SDDialogCustom setTextTitle(String text)
	{
		tv_title.setText(text);
		// Null or empty text hides the title so it takes no space.
		tv_title.setVisibility(text == null || text.length() == 0 ? View.GONE : View.VISIBLE);
		return this;
	}

	public SDDialogCustom setTextColorTitle(int color)
	{
		tv_title.setTextColor(color);
		return this;
	}

	public SDDialogCustom setTextColorCancel(int color)
	{
		tv_cancel.setTextColor(color);
		return this;
	}

	public TextView getTv_title()
	{
		return tv_title;
	}

	public void showCenter()
	{
		setGrativity(Gravity.CENTER);
		show();
	}

	public void showBottom()
	{
		showBottom(true);
	}

	/**
	 * Full width at the bottom of the screen, sliding in when anim is true.
	 */
	public void showBottom(boolean anim)
	{
		Window window = getWindow();
		window.setGravity(Gravity.BOTTOM);
		// Stretches the width to the screen while keeping the current height.
		window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, window.getAttributes().height);
		// Animation_InputMethod makes the window slide in like the soft keyboard.
		window.setWindowAnimations(anim ? android.R.style.Animation_InputMethod : 0);
		show();
	}

	/**
	 * A dialog closed by hide() and dismissed later keeps its decor GONE: shown again, it is made visible.
	 */
	@Override
	public void show()
	{
		getWindow().getDecorView().setVisibility(View.VISIBLE);
		super.show();
	}

	@Override
	public void onClick(View v)
	{
		// The listener runs before the dismiss check, so calling setDismissAfterClick from inside
		// it already affects this click.
		if (mListener != null)
		{
			if (v == tv_confirm)
			{
				mListener.onClickConfirm(v, this);
			} else if (v == tv_cancel)
			{
				mListener.onClickCancel(v, this);
			}
		}
		if (mDismissAfterClick)
		{
			dismiss();
		}
	}

	@Override
	protected void onStart()
	{
		super.onStart();
		// Registered while started and unregistered in onStop, so bus events reach
		// onEventMainThread only while the dialog is showing.
		SDEventManager.register(this);
	}

	@Override
	protected void onStop()
	{
		SDEventManager.unregister(this);
		super.onStop();
	}

	/**
	 * Lets every dialog register on the bus; subclasses add handlers for their own events.
	 */
	public void onEventMainThread(SDBaseEvent event)
	{
	}

	public interface SDDialogCustomListener
	{
		void onClickConfirm(View v, SDDialogCustom dialog);

		void onClickCancel(View v, SDDialogCustom dialog);

		void onDismiss(SDDialogCustom dialog);
	}
}
