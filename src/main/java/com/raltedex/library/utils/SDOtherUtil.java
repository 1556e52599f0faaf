package com.raltedex.library.utils;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.text.TextUtils;

import java.io.File;

public class SDOtherUtil
{
	/** True when the html shows something: text besides tags and spaces, or an image. */
	public static boolean isValidHtml(String html)
	{
		if (TextUtils.isEmpty(html))
		{
			return false;
		}
		if (html.toLowerCase().contains("<img"))
		{
			return true;
		}
		return !html.replaceAll("<[^>]*>", "").replace("&nbsp;", "").trim().isEmpty();
	}

	/** Lets the media scanner see the file, or every file of the directory. */
	public static void scanFile(Context context, File file)
	{
		File[] files = file.isDirectory() ? file.listFiles() : new File[]{file};
		if (files == null || files.length == 0)
		{
			return;
		}
		String[] paths = new String[files.length];
		for (int i = 0; i < files.length; i++)
		{
			paths[i] = files[i].getAbsolutePath();
		}
		MediaScannerConnection.scanFile(context, paths, null, null);
	}
}
