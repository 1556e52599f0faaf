/*
 * Turns JSON text, or an already parsed fastjson JSONObject, into an instance of the given class
 * through fastjson.
 */
package com.raltedex.library.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

public class SDJsonUtil
{
	public static <T> T json2Object(String json, Class<T> clazz)
	{
		return JSON.parseObject(json, clazz);
	}

	public static <T> T jsonObject2Object(JSONObject jsonObject, Class<T> clazz)
	{
		return JSON.toJavaObject(jsonObject, clazz);
	}
}
