/*
 * Rounds doubles half-up through BigDecimal.
 */
package com.raltedex.o2o.utils;

import java.math.BigDecimal;

public class SDNumberUtil {

    /** 四舍五入保留 scale 位小数 */
    public static double round(double value, int scale) {
        // Going through String.valueOf keeps 2.345 as written, so scale 2 gives 2.35 rather than
        // 2.34. NaN or infinity throws NumberFormatException.
        return new BigDecimal(String.valueOf(value)).setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
}
