/*
 * Reads colours and pixel dimensions from resources through the context SDLibrary holds, and
 * parses colour strings with a fallback.
 */
package com.raltedex.library.utils;

import android.graphics.Color;
import android.support.v4.content.ContextCompat;

import com.raltedex.library.common.SDLibrary;

public class SDResourcesUtil
{
	public static int getColor(int resId)
	{
		return ContextCompat.getColor(SDLibrary.getContext(), resId);
	}

	public static int getDimensionPixelSize(int resId)
	{
		return SDLibrary.getContext().getResources().getDimensionPixelSize(resId);
	}

	/**
	 * A colour string that Color.parseColor refuses (empty, malformed) gives the fallback's colour.
	 */
	public static int parseColor(String color, String fallback)
	{
		try
		{
			return Color.parseColor(color);
		} catch (RuntimeException e)
		{
			// Only the first string is guarded: a fallback that Color.parseColor also refuses
			// throws its exception to the caller.
			return Color.parseColor(fallback);
		}
	}
}
