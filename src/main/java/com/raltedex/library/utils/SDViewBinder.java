package com.raltedex.library.utils;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

public class SDViewBinder
{
	public static void setTextView(TextView textView, CharSequence text)
	{
		textView.setText(text);
	}

	/** emptyTip stands in for an empty text. */
	public static void setTextView(TextView textView, CharSequence text, String emptyTip)
	{
		textView.setText(TextUtils.isEmpty(text) ? emptyTip : text);
	}

	/** An empty text hides the view (GONE), any other text shows it. */
	public static void setTextOrHide(TextView textView, CharSequence text)
	{
		if (TextUtils.isEmpty(text))
		{
			textView.setVisibility(View.GONE);
		} else
		{
			textView.setText(text);
			textView.setVisibility(View.VISIBLE);
		}
	}

	/** Like setTextOrHide, for rows of text views that show only with content. */
	public static void setTextViewsVisibility(TextView textView, CharSequence text)
	{
		setTextOrHide(textView, text);
	}

	/** A resId of 0 clears the image, and hides the view too when hideIfEmpty. */
	public static void setImageViewResource(ImageView imageView, int resId, boolean hideIfEmpty)
	{
		imageView.setImageResource(resId);
		if (resId == 0 && hideIfEmpty)
		{
			imageView.setVisibility(View.GONE);
		}
	}

	public static void setRatingBar(RatingBar ratingBar, float rating)
	{
		ratingBar.setRating(rating);
	}
}
