/*
 * Gives the package name of the context that SDLibrary holds.
 */
package com.raltedex.library.utils;

import com.raltedex.library.common.SDLibrary;

public class SDPackageUtil
{
	public static String getPackageName()
	{
		return SDLibrary.getContext().getPackageName();
	}
}
