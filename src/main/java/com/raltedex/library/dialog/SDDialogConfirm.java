/*
 * Adds a grey, full-width text view to the ll_content area that SDDialogCustom's init provides.
 * The setters return this so calls chain. The constructor relies on the default init having set
 * ll_content before it runs.
 */
package com.raltedex.library.dialog;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Confirm dialog: a text message between the title and the cancel/confirm buttons.
 */
public class SDDialogConfirm extends SDDialogCustom
{
	public TextView tv_content;

	public SDDialogConfirm(Activity activity)
	{
		super(activity);
		tv_content = new TextView(activity);
		tv_content.setTextColor(0xFF666666);
		ll_content.addView(tv_content, new LinearLayout.LayoutParams(-1, -2));
	}

	public SDDialogConfirm setTextContent(String text)
	{
		tv_content.setText(text);
		return this;
	}

	public SDDialogConfirm setTextGravity(int gravity)
	{
		tv_content.setGravity(gravity);
		return this;
	}
}
