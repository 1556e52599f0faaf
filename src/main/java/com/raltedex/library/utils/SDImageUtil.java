package com.raltedex.library.utils;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class SDImageUtil
{
	/**
	 * Writes bitmap to dirPath + fileName (PNG for a .png name, else JPEG at quality); null when it
	 * cannot be written.
	 */
	public static File dealImageCompress(Context context, String dirPath, String fileName, Bitmap bitmap, int quality)
	{
		File file = new File(dirPath, fileName);
		file.getParentFile().mkdirs();
		Bitmap.CompressFormat format = fileName.toLowerCase().endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
		try (FileOutputStream out = new FileOutputStream(file))
		{
			bitmap.compress(format, quality, out);
			return file;
		} catch (IOException e)
		{
			LogUtil.e("dealImageCompress: " + e);
			return null;
		}
	}
}
