package com.raltedex.library.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Money arithmetic in decimal, and price texts: "¥" plus two decimals, the integer digits
 * optionally enlarged.
 */
public class SDNumberUtil
{
	public static double roundHalfUp(double value, int scale)
	{
		return new BigDecimal(Double.toString(value)).setScale(scale, RoundingMode.HALF_UP).doubleValue();
	}

	public static double round(double value, int scale)
	{
		return roundHalfUp(value, scale);
	}

	public static double add(double a, double b, int scale)
	{
		return new BigDecimal(Double.toString(a)).add(new BigDecimal(Double.toString(b))).setScale(scale, RoundingMode.HALF_UP).doubleValue();
	}

	public static double subtract(double a, double b, int scale)
	{
		return new BigDecimal(Double.toString(a)).subtract(new BigDecimal(Double.toString(b))).setScale(scale, RoundingMode.HALF_UP).doubleValue();
	}

	/** A number above zero; anything unparsable is not. */
	public static boolean isPositive(String value)
	{
		try
		{
			return Double.parseDouble(value) > 0;
		} catch (Exception e)
		{
			return false;
		}
	}

	/** Two decimals, e.g. 12.5 gives "12.50". */
	public static String getPriceDoubleFormat(double value)
	{
		DecimalFormat format = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));
		format.setRoundingMode(RoundingMode.HALF_UP);
		return format.format(value);
	}

	/** A numeric text with two decimals; other text stays as it is. */
	public static String getPriceDoubleFormat(String value)
	{
		try
		{
			return getPriceDoubleFormat(Double.parseDouble(value));
		} catch (Exception e)
		{
			return value;
		}
	}

	/** "¥" and the price with two decimals, e.g. "8" gives "¥8.00"; empty for no price. */
	public static String getFormatedPrice(String price)
	{
		return TextUtils.isEmpty(price) ? "" : "¥" + getPriceDoubleFormat(price);
	}

	/** getFormatedPrice(price) with the integer digits at size px. */
	public static SpannableString getFormatedPrice(int size, String price)
	{
		return spanPrice(size, "", price);
	}

	/**
	 * prefix + getFormatedPrice(price), the integer digits at compatAbsoluteSizeSpan(size,
	 * minSize) px.
	 */
	public static SpannableString getFormatedPrice(int size, int minSize, String price, String prefix)
	{
		return spanPrice(compatAbsoluteSizeSpan(size, minSize), prefix == null ? "" : prefix, price);
	}

	private static SpannableString spanPrice(int px, String prefix, String price)
	{
		String text = getFormatedPrice(price);
		if (text.isEmpty())
		{
			return new SpannableString("");
		}
		SpannableString span = new SpannableString(prefix + text);
		int start = prefix.length() + 1;
		int end = prefix.length() + getIntegerIndex(text) + 1;
		if (end > start)
		{
			span.setSpan(new AbsoluteSizeSpan(px), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		}
		return span;
	}

	/** Index of the last integer digit: the one before the first '.', else the last char; -1 for no text. */
	public static int getIntegerIndex(String text)
	{
		if (TextUtils.isEmpty(text))
		{
			return -1;
		}
		int dot = text.indexOf('.');
		return dot < 0 ? text.length() - 1 : dot - 1;
	}

	public static int getIntegerIndex(double value)
	{
		return getIntegerIndex(String.valueOf(value));
	}

	/**
	 * A text size in px given for a 1080 px wide screen, scaled to this screen's width and kept at
	 * minSize px at least.
	 */
	public static int compatAbsoluteSizeSpan(int size, int minSize)
	{
		return Math.max(size * SDViewUtil.getScreenWidth() / 1080, minSize);
	}
}
