/*
 * Settings screen with a single row; tapping it clears the web cache. onClick creates a throwaway
 * CustomWebView, clears its cache including disk files, destroys it and shows a toast. The handler
 * does not check which view was clicked.
 */
package com.raltedex.o2o.activity;

import android.os.Bundle;
import android.view.View;

import com.raltedex.library.utils.SDToast;
import com.raltedex.library.webview.CustomWebView;
import com.raltedex.o2o.R;
import com.raltedex.o2o.appview.CommonRowView;

import org.xutils.view.annotation.ViewInject;

/**
 * 设置：清除缓存（同网页的 cleanCache，清理网页缓存）
 */
public class SettingActivity extends BaseTitleActivity {
    @ViewInject(R.id.crv_clean_cache)
    private CommonRowView crv_clean_cache;

    @Override
    protected int onCreateContentView() {
        return R.layout.act_setting;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        title.setMiddleTextTop("设置");
        crv_clean_cache.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A temporary view is enough because the WebView cache belongs to the whole application,
        // not to one view instance.
        CustomWebView webView = new CustomWebView(this);
        webView.clearCache(true);
        webView.destroy();
        SDToast.showToast("缓存已清理");
    }
}
