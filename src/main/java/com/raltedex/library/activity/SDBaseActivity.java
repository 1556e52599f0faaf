/*
 * Base activity that adds itself to SDActivityManager's stack in onCreate and removes itself in
 * finish and again in onDestroy. It also creates one SDFragmentManager on first request and offers
 * a typed view lookup and two emptiness checks.
 */
package com.raltedex.library.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;

import com.raltedex.library.common.SDActivityManager;

import java.util.Collection;

/**
 * Base of every screen: keeps SDActivityManager's stack in step and offers small helpers.
 */
public class SDBaseActivity extends FragmentActivity
{
	private SDFragmentManager mSDFragmentManager;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		SDActivityManager.getInstance().onCreate(this);
	}

	/**
	 * Leaves the stack at once, so code after super.finish() sees the screen below as the last one.
	 */
	@Override
	public void finish()
	{
		SDActivityManager.getInstance().onDestroy(this);
		super.finish();
	}

	@Override
	protected void onDestroy()
	{
		// Removing again is needed when the system destroys the activity without finish(); after
		// finish() the activity is already gone from the list and the call finds nothing.
		SDActivityManager.getInstance().onDestroy(this);
		super.onDestroy();
	}

	public SDFragmentManager getSDFragmentManager()
	{
		if (mSDFragmentManager == null)
		{
			mSDFragmentManager = new SDFragmentManager();
		}
		return mSDFragmentManager;
	}

	@SuppressWarnings("unchecked")
	public <V extends View> V find(int id)
	{
		// The cast is unchecked, so a wrong V fails with ClassCastException where the caller
		// assigns the result.
		return (V) findViewById(id);
	}

	public boolean isEmpty(CharSequence text)
	{
		return TextUtils.isEmpty(text);
	}

	public boolean isEmpty(Collection<?> list)
	{
		return list == null || list.isEmpty();
	}

	public class SDFragmentManager
	{
		public void replace(int containerId, Fragment fragment)
		{
			// Commits even after the activity's state has been saved, so the replacement may be
			// lost if the activity is restored.
			getSupportFragmentManager().beginTransaction().replace(containerId, fragment).commitAllowingStateLoss();
		}
	}
}
