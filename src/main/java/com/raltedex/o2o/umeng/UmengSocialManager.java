/*
 * Each public method only picks a target app package, or none, and hands off to the one private
 * share routine. That routine builds a plain-text ACTION_SEND intent and falls back to the system
 * chooser when needed. imgUrl is not used by any of these methods.
 */
package com.raltedex.o2o.umeng;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

/**
 * 分享：用系统分享（ACTION_SEND）发出标题、内容和链接；指定平台的应用已安装时直接交给它。
 * 系统分享不回报结果，listener 不会被调用（调用方都传 null）。
 */
public class UmengSocialManager {

    public static void openShare(String title, String content, String imgUrl, String url, Activity activity, Object listener) {
        share(null, title, content, url, activity);
    }

    public static void shareWeixinCircle(String title, String content, String imgUrl, String url, Activity activity, Object listener) {
        share("com.tencent.mm", title, content, url, activity);
    }

    public static void shareSina(String title, String content, String imgUrl, String url, Activity activity, Object listener) {
        share("com.sina.weibo", title, content, url, activity);
    }

    public static void shareQzone(String title, String content, String imgUrl, String url, Activity activity, Object listener) {
        share("com.tencent.mobileqq", title, content, url, activity);
    }

    public static void shareQQ(String title, String content, String imgUrl, String url, Activity activity, Object listener) {
        share("com.tencent.mobileqq", title, content, url, activity);
    }

    private static void share(String pkg, String title, String content, String url, Activity activity) {
        StringBuilder text = new StringBuilder();
        // Joins only the non-empty parts with newlines. For example, title "A", an empty content
        // and url "u" give "A\nu".
        for (String s : new String[]{title, content, url}) {
            if (!TextUtils.isEmpty(s)) {
                text.append(text.length() > 0 ? "\n" : "").append(s);
            }
        }
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, title)
                .putExtra(Intent.EXTRA_TEXT, text.toString())
                .setPackage(pkg);
        // A null package always goes to the chooser. When the named app doesn't resolve,
        // setPackage(null) first clears the restriction, so the chooser lists every app that can
        // take text instead of none.
        if (pkg == null || intent.resolveActivity(activity.getPackageManager()) == null) {
            intent = Intent.createChooser(intent.setPackage(null), "分享到");
        }
        // With a resolved package the intent goes straight to that app and skips the chooser.
        activity.startActivity(intent);
    }
}
