/*
 * Starts Glide requests bound to the application context, so a load isn't tied to any activity's
 * lifecycle.
 */
package com.raltedex.o2o.utils;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.raltedex.o2o.app.App;

public class GlideUtil {

    /** 加载网络图片，调用方再接 placeholder/error/into */
    public static DrawableTypeRequest<String> load(String url) {
        return Glide.with(App.getApplication()).load(url);
    }

    /** 加载头像，可再接 asBitmap() */
    public static DrawableTypeRequest<String> loadHeadImage(String url) {
        return load(url);
    }
}
