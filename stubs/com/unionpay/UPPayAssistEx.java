package com.unionpay;

import android.content.Context;

/**
 * Stand-in for the UnionPay payment control: no payment plugin is installed here, so a payment
 * never starts (PLUGIN_NOT_FOUND) and stays unpaid.
 */
public class UPPayAssistEx {
    public static final int PLUGIN_VALID = 0;
    public static final int PLUGIN_NOT_FOUND = -1;

    public static int startPay(Context context, String spId, String sysProvider, String orderInfo, String mode) {
        return PLUGIN_NOT_FOUND;
    }
}
