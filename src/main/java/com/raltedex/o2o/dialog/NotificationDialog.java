/*
 * A full-width notification dialog anchored to the bottom, showing HTML with a done button. Views
 * are injected by xUtils and then bound by ButterKnife, whose binding wires btn_done to
 * onViewClicked.
 */
package com.raltedex.o2o.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.raltedex.library.dialog.SDDialogCustom;
import com.raltedex.library.webview.CustomWebView;
import com.raltedex.o2o.R;

import org.xutils.x;

/**
 * 通知提示
 */
public class NotificationDialog extends SDDialogCustom {
    @BindView(R.id.btn_done)
    Button btnDone;
    @BindView(R.id.web_view)
    CustomWebView webView;

    public NotificationDialog(Activity activity) {
        super(activity);
    }

    /**
     * Keeps the last non-empty markup passed to setHtml.
     */
    private String html;

    @Override
    protected void init() {
        super.init();
        setDismissAfterClick(false);
        setContentView(R.layout.dialog_notification);
        setFullScreen();
        setGrativity(Gravity.BOTTOM);
        x.view().inject(this, getContentView());
        setCanceledOnTouchOutside(true);
        // Binding must come after setContentView, because the binding searches the dialog window's
        // decor view for btn_done and web_view.
        ButterKnife.bind(this);
    }

    public void setHtml(String html) {
        // Empty or null markup is skipped, so neither html nor the page change.
        if (!TextUtils.isEmpty(html)) {
            this.html = html;
            webView.loadData(html);
        }
    }

    /**
     * The done button closes the dialog explicitly.
     */
    @OnClick(R.id.btn_done)
    public void onViewClicked() {
        dismiss();
    }
}
