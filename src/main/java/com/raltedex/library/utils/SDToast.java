/*
 * Shows text as a short toast; a call from another thread posts itself to the main handler and
 * runs again there, where the looper check passes and makeText is reached.
 */
package com.raltedex.library.utils;

import android.os.Looper;
import android.widget.Toast;

import com.raltedex.library.common.SDHandlerManager;
import com.raltedex.library.common.SDLibrary;

/**
 * Short toast with the application context; callable from any thread.
 */
public class SDToast
{
	public static void showToast(final String text)
	{
		if (Looper.myLooper() != Looper.getMainLooper())
		{
			SDHandlerManager.getMainHandler().post(new Runnable()
			{
				@Override
				public void run()
				{
					showToast(text);
				}
			});
			return;
		}
		Toast.makeText(SDLibrary.getContext(), text, Toast.LENGTH_SHORT).show();
	}
}
