package com.raltedex.library.common;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Stack of the live activities, in creation order; activities add themselves in onCreate and
 * leave in onDestroy.
 */
public class SDActivityManager
{
	private static final SDActivityManager INSTANCE = new SDActivityManager();

	private final List<Activity> mActivities = new ArrayList<>();

	public static SDActivityManager getInstance()
	{
		return INSTANCE;
	}

	public void onCreate(Activity activity)
	{
		if (SDLibrary.getContext() != activity.getApplicationContext())
		{
			// a new Application: activities of the old one are gone
			SDLibrary.init(activity);
		}
		Iterator<Activity> it = mActivities.iterator();
		while (it.hasNext())
		{
			Activity item = it.next();
			if (item == activity || item.getApplication() != activity.getApplication())
			{
				it.remove();
			}
		}
		mActivities.add(activity);
	}

	public void onDestroy(Activity activity)
	{
		mActivities.remove(activity);
	}

	/** The most recently created activity that is still alive, or null. */
	public Activity getLastActivity()
	{
		return mActivities.isEmpty() ? null : mActivities.get(mActivities.size() - 1);
	}
}
