/*
 * A horizontal, centred title bar slot built in code: an image, a vertical pair of single-line
 * texts at 16 sp and 11 sp, and a second image. Every part starts hidden. Each setter shows its
 * part only for a non-zero resource id or non-empty text, so an empty part takes no space. The
 * public setters return this so calls chain.
 */
package com.raltedex.library.title;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One title bar slot: an image left, a top and a bottom text, an image right; empty parts stay
 * hidden.
 */
public class SDTitleItem extends LinearLayout
{
	private ImageView mIvLeft;
	private ImageView mIvRight;
	private TextView mTvTop;
	private TextView mTvBot;

	public SDTitleItem(Context context)
	{
		this(context, null);
	}

	public SDTitleItem(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		setGravity(Gravity.CENTER);
		// 8 dp of side padding, converted to px by the screen density.
		int pad = (int) (8 * getResources().getDisplayMetrics().density);
		setPadding(pad, 0, pad, 0);
		mIvLeft = new ImageView(context);
		mIvRight = new ImageView(context);
		LinearLayout llText = new LinearLayout(context);
		llText.setOrientation(VERTICAL);
		llText.setGravity(Gravity.CENTER);
		mTvTop = newText(llText, 16);
		mTvBot = newText(llText, 11);
		addView(mIvLeft);
		addView(llText);
		addView(mIvRight);
		mIvLeft.setVisibility(GONE);
		mIvRight.setVisibility(GONE);
	}

	private TextView newText(LinearLayout parent, int sp)
	{
		TextView tv = new TextView(getContext());
		tv.setTextColor(Color.DKGRAY);
		// Sizes are in sp, so they follow the user's font scale.
		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
		tv.setSingleLine(true);
		tv.setVisibility(GONE);
		parent.addView(tv);
		return tv;
	}

	private void setImage(ImageView iv, int resId)
	{
		iv.setImageResource(resId);
		// A resource id of 0 hides the image view.
		iv.setVisibility(resId == 0 ? GONE : VISIBLE);
	}

	private void setText(TextView tv, String text)
	{
		tv.setText(text);
		// Null or empty text hides the view, so the other text line centres alone.
		tv.setVisibility(text == null || text.length() == 0 ? GONE : VISIBLE);
	}

	public SDTitleItem setImageLeft(int resId)
	{
		setImage(mIvLeft, resId);
		return this;
	}

	public SDTitleItem setImageRight(int resId)
	{
		setImage(mIvRight, resId);
		return this;
	}

	public SDTitleItem setTextTop(String text)
	{
		setText(mTvTop, text);
		return this;
	}

	public SDTitleItem setTextBot(String text)
	{
		setText(mTvBot, text);
		return this;
	}

	public SDTitleItem setTextTopSize(int sp)
	{
		mTvTop.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
		return this;
	}

	public SDTitleItem setTextTopColor(int colorResId)
	{
		// Takes a color resource id, not a color value, and resolves it here.
		mTvTop.setTextColor(getResources().getColor(colorResId));
		return this;
	}

	public TextView getmTvTop()
	{
		return mTvTop;
	}
}
