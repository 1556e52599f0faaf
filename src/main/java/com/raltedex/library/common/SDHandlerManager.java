/*
 * Gives out one shared Handler on the main looper and makes a new one when the cached one's looper
 * is not the main looper.
 */
package com.raltedex.library.common;

import android.os.Handler;
import android.os.Looper;

public class SDHandlerManager
{
	private static Handler sMainHandler;

	public static Handler getMainHandler()
	{
		if (sMainHandler == null || sMainHandler.getLooper() != Looper.getMainLooper())
		{
			sMainHandler = new Handler(Looper.getMainLooper());
		}
		return sMainHandler;
	}
}
