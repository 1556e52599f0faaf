/*
 * Launches another installed app with optional data, and falls back to a download link or a toast
 * when it can't.
 */
package com.raltedex.o2o.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.raltedex.library.utils.SDToast;
import com.raltedex.o2o.model.OpenAppModel;

public class JsOpenAppUtil {

    /** 打开已安装的应用并把 params 作为 "data" 传过去；未安装时打开下载地址 */
    public static void openApp(Activity activity, OpenAppModel model) {
        // An empty package name skips the lookup. getLaunchIntentForPackage returns null when the
        // app is missing or has no launch activity, and either case falls through to the fallbacks
        // below.
        Intent intent = TextUtils.isEmpty(model.getPackage_name()) ? null
                : activity.getPackageManager().getLaunchIntentForPackage(model.getPackage_name());
        if (intent != null) {
            if (!TextUtils.isEmpty(model.getParams())) {
                intent.putExtra("data", model.getParams());
            }
            activity.startActivity(intent);
        } else if (!TextUtils.isEmpty(model.getDownload_url())) {
            // The download URL is opened with a plain ACTION_VIEW, so whichever app handles that
            // URI shows it.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(model.getDownload_url())));
        } else {
            SDToast.showToast("未安装该应用");
        }
    }
}
