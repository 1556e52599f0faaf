package com.raltedex.library.common;

import android.content.Context;

/**
 * Holds the application context for the library's utils; the Application calls init first.
 */
public class SDLibrary
{
	private static Context sContext;

	public static void init(Context context)
	{
		sContext = context.getApplicationContext();
	}

	public static Context getContext()
	{
		return sContext;
	}
}
