package com.raltedex.library.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.raltedex.library.common.SDLibrary;

/**
 * Keeps one object per class, as JSON in SharedPreferences, so it outlives the process.
 */
public class SDCache
{
	private static SharedPreferences prefs()
	{
		return SDLibrary.getContext().getSharedPreferences("sd_cache", Context.MODE_PRIVATE);
	}

	/** The stored object of this class, or null. */
	public static <T> T getObject(Class<T> clazz)
	{
		String json = prefs().getString(clazz.getName(), null);
		return json == null ? null : JSON.parseObject(json, clazz);
	}

	public static void setObject(Object object)
	{
		prefs().edit().putString(object.getClass().getName(), JSON.toJSONString(object)).apply();
	}

	public static void removeObject(Class<?> clazz)
	{
		prefs().edit().remove(clazz.getName()).apply();
	}
}
