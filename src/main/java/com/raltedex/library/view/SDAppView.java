/*
 * Ties a compound view's event-bus registration to both window attachment and its activity's start
 * and stop, using mStopped to carry the activity state across attach and detach. The lifecycle
 * callback, registered on the Application at first attach, forwards start, resume, stop and
 * destroy of that one activity to the overridable hooks, and on destroy removes itself and closes
 * the progress dialog.
 */
package com.raltedex.library.view;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.raltedex.library.dialog.SDDialogProgress;
import com.sunday.eventbus.SDBaseEvent;
import com.sunday.eventbus.SDEventManager;

/**
 * Base of the app's compound views: a vertical LinearLayout filled by setContentView. It is on the
 * event bus while attached to a window and its activity is started, so a stopped page under another
 * takes no events; from its first attach it follows its activity's onStart/onResume/onStop/onDestroy.
 */
public class SDAppView extends LinearLayout implements View.OnClickListener
{
	private SDDialogProgress mProgressDialog;
	/**
	 * The activity found at first attach; callbacks from other activities are ignored. It stays
	 * set after detach, so a later attach does not register the callback again.
	 */
	private Activity mLifecycleActivity;
	/**
	 * True between the activity's onStop and its next onStart; a view attached in that time stays
	 * off the bus until the start.
	 */
	private boolean mStopped;
	private Application.ActivityLifecycleCallbacks mLifecycleCallbacks = new Application.ActivityLifecycleCallbacks()
	{
		@Override
		public void onActivityCreated(Activity activity, Bundle savedInstanceState)
		{
		}

		@Override
		public void onActivityStarted(Activity activity)
		{
			if (activity == mLifecycleActivity)
			{
				mStopped = false;
				// A detached view is not put on the bus here; onAttachedToWindow does that when it
				// is added again.
				if (isAttachedToWindow())
				{
					SDEventManager.register(SDAppView.this);
				}
				onStart();
			}
		}

		@Override
		public void onActivityResumed(Activity activity)
		{
			if (activity == mLifecycleActivity)
			{
				onResume();
			}
		}

		@Override
		public void onActivityPaused(Activity activity)
		{
		}

		@Override
		public void onActivityStopped(Activity activity)
		{
			if (activity == mLifecycleActivity)
			{
				mStopped = true;
				SDEventManager.unregister(SDAppView.this);
				onStop();
			}
		}

		@Override
		public void onActivitySaveInstanceState(Activity activity, Bundle outState)
		{
		}

		@Override
		public void onActivityDestroyed(Activity activity)
		{
			if (activity == mLifecycleActivity)
			{
				// The callback is removed only here, so the Application keeps referencing this
				// view until that activity is destroyed.
				activity.getApplication().unregisterActivityLifecycleCallbacks(this);
				dismissProgressDialog();
				onDestroy();
			}
		}
	};

	{
		setOrientation(VERTICAL);
	}

	public SDAppView(Context context)
	{
		super(context);
	}

	public SDAppView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public SDAppView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	/**
	 * Subclasses build themselves here; their constructors call it.
	 */
	protected void init()
	{
	}

	public void setContentView(int layoutResId)
	{
		removeAllViews();
		LayoutInflater.from(getContext()).inflate(layoutResId, this, true);
	}

	@SuppressWarnings("unchecked")
	public <V extends View> V find(int id)
	{
		return (V) findViewById(id);
	}

	public void show()
	{
		setVisibility(VISIBLE);
	}

	public void hide()
	{
		setVisibility(GONE);
	}

	public Activity getActivity()
	{
		Context context = getContext();
		// Unwraps wrapper contexts until an Activity or a non-wrapper is reached; an Application
		// context gives null.
		while (context instanceof ContextWrapper && !(context instanceof Activity))
		{
			context = ((ContextWrapper) context).getBaseContext();
		}
		return context instanceof Activity ? (Activity) context : null;
	}

	public void showProgressDialog(String msg)
	{
		// The dialog is built on the first call and reused later with only its message changed.
		if (mProgressDialog == null)
		{
			mProgressDialog = new SDDialogProgress(getActivity());
		}
		mProgressDialog.setTextMsg(msg);
		mProgressDialog.show();
	}

	public void dismissProgressDialog()
	{
		if (mProgressDialog != null && mProgressDialog.isShowing())
		{
			mProgressDialog.dismiss();
		}
	}

	@Override
	public void onClick(View v)
	{
	}

	@Override
	protected void onAttachedToWindow()
	{
		super.onAttachedToWindow();
		if (!mStopped)
		{
			SDEventManager.register(this);
		}
		// getActivity is null for a view with no activity context; then no callback is registered
		// and the lifecycle hooks never run.
		if (mLifecycleActivity == null && getActivity() != null)
		{
			mLifecycleActivity = getActivity();
			mLifecycleActivity.getApplication().registerActivityLifecycleCallbacks(mLifecycleCallbacks);
		}
	}

	@Override
	protected void onDetachedFromWindow()
	{
		super.onDetachedFromWindow();
		// The view leaves the bus on every detach; onActivityStarted puts it back only while
		// attached.
		SDEventManager.unregister(this);
	}

	public void onStart()
	{
	}

	public void onResume()
	{
	}

	public void onStop()
	{
	}

	/**
	 * Releases what the view holds (timers, players) when its activity is destroyed.
	 */
	public void onDestroy()
	{
	}

	/**
	 * Lets every view register on the bus; subclasses add handlers for their own events.
	 */
	public void onEventMainThread(SDBaseEvent event)
	{
	}
}
