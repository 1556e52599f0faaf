package com.raltedex.library.handler.js;

import android.app.Activity;
import android.content.Intent;

/**
 * Object a web page reaches under getName(); its @JavascriptInterface methods run on the
 * WebView's JS thread.
 */
public class BaseJsHandler
{
	private final String mName;
	private final Activity mActivity;

	public BaseJsHandler(String name, Activity activity)
	{
		mName = name;
		mActivity = activity;
	}

	public String getName()
	{
		return mName;
	}

	public Activity getActivity()
	{
		return mActivity;
	}

	public void startActivity(Intent intent)
	{
		mActivity.startActivity(intent);
	}
}
