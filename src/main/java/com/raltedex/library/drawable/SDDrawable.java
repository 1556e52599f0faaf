package com.raltedex.library.drawable;

import android.graphics.drawable.GradientDrawable;

/**
 * A filled rectangle with rounded corners, set up by chained calls.
 */
public class SDDrawable extends GradientDrawable
{
	/** Radii in px, clockwise from the top left corner. */
	public SDDrawable corner(float topLeft, float topRight, float bottomRight, float bottomLeft)
	{
		setCornerRadii(new float[]{topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft});
		return this;
	}

	public SDDrawable color(int color)
	{
		setColor(color);
		return this;
	}
}
