package com.raltedex.library.utils;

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
}
