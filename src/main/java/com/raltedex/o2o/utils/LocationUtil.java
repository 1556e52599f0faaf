/*
 * Holds no state; the single shared instance only builds and launches a map intent.
 */
package com.raltedex.o2o.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.raltedex.library.utils.SDToast;

public class LocationUtil {
    private static final LocationUtil INSTANCE = new LocationUtil();

    public static LocationUtil getInstance() {
        return INSTANCE;
    }

    /** 用手机上的地图应用打开该位置（geo: 链接） */
    public void navigation(Activity activity, double latitude, double longitude, int zoom, String name) {
        // For latitude 31.2, longitude 121.5, zoom 15 and name "Shop", this builds
        // "geo:31.2,121.5?z=15&q=31.2,121.5(Shop)". The name is encoded so spaces or brackets
        // can't break the query, and null becomes an empty label.
        Uri uri = Uri.parse("geo:" + latitude + "," + longitude + "?z=" + zoom + "&q=" + latitude + "," + longitude
                + "(" + Uri.encode(name == null ? "" : name) + ")");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // Checking for a handler first avoids the exception startActivity would throw when no app
        // accepts the geo URI.
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(intent);
        } else {
            SDToast.showToast("未安装地图应用");
        }
    }
}
