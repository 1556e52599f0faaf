/*
 * Formats a distance in metres as kilometre text.
 */
package com.raltedex.o2o.utils;

import java.text.DecimalFormat;

public class SDDistanceUtil {

    /** 米转成公里文字，如 1234 -> 1.23km */
    public static String getKmDistanceString(double meters) {
        // The pattern drops trailing zeros, so 1500 gives "1.5km" and 1000 gives "1km".
        return new DecimalFormat("0.##").format(meters / 1000) + "km";
    }
}
