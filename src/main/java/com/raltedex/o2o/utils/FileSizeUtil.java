/*
 * Turns a byte count into a short readable size using binary units.
 */
package com.raltedex.o2o.utils;

import java.text.DecimalFormat;

public class FileSizeUtil {

    /** 字节数转成 B、KB、MB、GB，保留两位小数，如 1536 -> 1.50KB */
    public static String FormetFileSize(long size) {
        DecimalFormat df = new DecimalFormat("0.00");
        // Values below 1024, including negatives, print as whole bytes with no decimals, for
        // example 512 gives "512B".
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return df.format(size / 1024.0) + "KB";
        } else if (size < 1024 * 1024 * 1024) {
            return df.format(size / 1048576.0) + "MB";
        }
        // Everything from 1 GiB up stays in GB, for example 3221225472 gives "3.00GB".
        return df.format(size / 1073741824.0) + "GB";
    }
}
