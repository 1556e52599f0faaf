package com.raltedex.library.utils;

import android.util.Base64;

import java.nio.charset.Charset;

public class SDBase64
{
	/** Base64 text (as carried in a QR code) to UTF-8 text. */
	public static String decodeToString(String base64)
	{
		return new String(Base64.decode(base64, Base64.DEFAULT), Charset.forName("UTF-8"));
	}
}
