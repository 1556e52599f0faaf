/*
 * Binds the base js handler to the given activity; all behaviour comes from BaseJsHandler.
 */
package com.raltedex.o2o.jshandler;

import android.app.Activity;

import com.raltedex.library.handler.js.BaseJsHandler;

/**
 * 商品详情、溯源等页面内网页的 js 对象, 名为 App
 */
public class AppJsHandler extends BaseJsHandler
{
    public AppJsHandler(Activity activity)
    {
        super("App", activity);
    }
}
