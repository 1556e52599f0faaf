/*
 * Hands a video path to whichever installed app plays video.
 */
package com.raltedex.o2o.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.raltedex.library.utils.SDToast;

import java.io.File;

public class VideoUtils {

    /** 用系统播放器播放视频：网络地址或本地文件路径 */
    public static void launchPlayIntent(Activity activity, String path) {
        if (TextUtils.isEmpty(path)) {
            // A null or empty path returns quietly, with no toast.
            return;
        }
        Uri uri = path.contains("://") ? Uri.parse(path) : Uri.fromFile(new File(path));
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(uri, "video/*"));
        } catch (Exception e) {
            SDToast.showToast("没有可以播放视频的应用");
        }
    }
}
