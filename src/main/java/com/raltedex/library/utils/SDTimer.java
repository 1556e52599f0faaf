/*
 * Each startWork posts one self-reposting Runnable on the main handler; mTask is both the live
 * task and the cancel flag, so stopWork or a new startWork ends the old chain.
 */
package com.raltedex.library.utils;

import com.raltedex.library.common.SDHandlerManager;

/**
 * Repeats work on the main thread: first after delay, then every period ms, until stopWork.
 */
public class SDTimer
{
	public interface SDTimerListener
	{
		void onWork();

		void onWorkMain();
	}

	private Runnable mTask;

	public void startWork(long delay, final long period, final SDTimerListener listener)
	{
		stopWork();
		mTask = new Runnable()
		{
			@Override
			public void run()
			{
				// A task that was replaced or stopped does nothing, even if a post of it was
				// already queued.
				if (mTask != this)
				{
					return;
				}
				listener.onWork();
				listener.onWorkMain();
				// A listener may call stopWork or startWork from its callbacks; this check keeps
				// the old task from posting itself again.
				if (mTask == this)
				{
					SDHandlerManager.getMainHandler().postDelayed(this, period);
				}
			}
		};
		SDHandlerManager.getMainHandler().postDelayed(mTask, delay);
	}

	public void stopWork()
	{
		if (mTask != null)
		{
			SDHandlerManager.getMainHandler().removeCallbacks(mTask);
			mTask = null;
		}
	}
}
