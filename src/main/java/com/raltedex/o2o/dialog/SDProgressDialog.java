package com.raltedex.o2o.dialog;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * Modal spinner with a message, for waits the user must not interrupt.
 */
public class SDProgressDialog extends ProgressDialog
{
    public SDProgressDialog(Context context)
    {
        super(context);
        setCanceledOnTouchOutside(false);
    }
}
