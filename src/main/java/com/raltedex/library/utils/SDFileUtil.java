package com.raltedex.library.utils;

import android.content.Context;

import java.io.File;

public class SDFileUtil
{
	/** The directory dirName (a relative one lies in the app's cache), created if missing. */
	public static File getCacheDir(Context context, String dirName)
	{
		File dir = new File(dirName);
		if (!dir.isAbsolute())
		{
			dir = new File(context.getCacheDir(), dirName);
		}
		dir.mkdirs();
		return dir;
	}
}
