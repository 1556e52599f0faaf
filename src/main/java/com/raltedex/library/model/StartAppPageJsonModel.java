package com.raltedex.library.model;

/**
 * A web page's request to open a native screen: the activity's class name and an optional extra.
 */
public class StartAppPageJsonModel
{
	private String android_page;
	private String data;

	public String getAndroid_page()
	{
		return android_page;
	}

	public void setAndroid_page(String android_page)
	{
		this.android_page = android_page;
	}

	public String getData()
	{
		return data;
	}

	public void setData(String data)
	{
		this.data = data;
	}
}
