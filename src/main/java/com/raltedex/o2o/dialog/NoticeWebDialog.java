/*
 * A dialog that shows an HTML notice in a web view. init inflates the layout and injects webView,
 * so setHtml needs init to have run first.
 */
package com.raltedex.o2o.dialog;

import android.app.Activity;
import android.text.TextUtils;

import com.raltedex.library.dialog.SDDialogCustom;
import com.raltedex.library.webview.CustomWebView;
import com.raltedex.o2o.R;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 通知提示
 */
public class NoticeWebDialog extends SDDialogCustom {

    @ViewInject(R.id.webView)
    protected CustomWebView webView;

    public NoticeWebDialog(Activity activity) {
        super(activity);
    }

    @Override
    protected void init() {
        super.init();
        setContentView(R.layout.dialog_notification_web);
        x.view().inject(this, getContentView());
        setCanceledOnTouchOutside(true);
    }

    public void setHtml(String html) {
        // Null or empty markup is ignored, so any page already loaded stays on screen.
        if (!TextUtils.isEmpty(html)) {
            webView.loadData(html);
        }
    }

    @Override
    public void showCenter() {
        super.showCenter();
    }
}
