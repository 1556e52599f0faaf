/*
 * A dialog that fetches an item by data_id and renders its content as full-screen HTML, with a
 * close icon and an optional link to a detail page. show displays the dialog, then after 150 ms
 * requestQuery calls CommonInterface.requestOriginQuery. On an OK response the HTML replaces the
 * text view, and tv_detail appears only when a detail URL exists. Outside touches do not close it,
 * while iv_close and the detail link both dismiss it.
 */
package com.raltedex.o2o.dialog;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltedex.library.adapter.http.model.SDResponse;
import com.raltedex.library.common.SDHandlerManager;
import com.raltedex.library.dialog.SDDialogCustom;
import com.raltedex.library.webview.CustomWebView;
import com.raltedex.o2o.R;
import com.raltedex.o2o.activity.AppWebViewActivity;
import com.raltedex.o2o.common.CommonInterface;
import com.raltedex.o2o.http.AppRequestCallback;
import com.raltedex.o2o.jshandler.AppJsHandler;
import com.raltedex.o2o.model.OriginWebModel;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class OriginWebDialog extends SDDialogCustom {

    @ViewInject(R.id.webView)
    protected CustomWebView webView;

    @ViewInject(R.id.tv_content)
    protected TextView tv_content;

    @ViewInject(R.id.tv_detail)
    private TextView tv_detail;

    @ViewInject(R.id.iv_close)
    protected ImageView iv_close;
    /**
     * Id sent with each query, fixed at construction.
     */
    private String data_id;

    public OriginWebDialog(Activity activity, String data_id) {
        super(activity);
        this.data_id = data_id;
    }

    @Override
    protected void init() {
        super.init();
        setContentView(R.layout.dialog_notification_web);
        x.view().inject(this, getContentView());
        setCanceledOnTouchOutside(false);
        iv_close.setVisibility(View.VISIBLE);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Pages loaded in this web view can call into the app through an AppJsHandler bound to the
        // owner activity.
        webView.addJavascriptInterface(new AppJsHandler(getOwnerActivity()));
    }

    public void setContent(String content) {
        // Null becomes empty text, so the text view is still shown, just blank.
        if (TextUtils.isEmpty(content)) {
            content = "";
        }
        tv_content.setVisibility(View.VISIBLE);
        tv_content.setText(content);
    }

    public void setHtml(String html) {
        // Non-empty markup hides the text view so only the web content shows. Empty markup leaves
        // both views as they were.
        if (!TextUtils.isEmpty(html)) {
            tv_content.setVisibility(View.GONE);
            webView.loadData(html);
        }
    }

    @Override
    public void show() {
        super.show();
        // The query runs 150 ms after the dialog appears, on the main handler, and runs again on
        // every show.
        SDHandlerManager.getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                requestQuery();
            }
        }, 150);
    }

    private void requestQuery() {
        CommonInterface.requestOriginQuery(data_id, new AppRequestCallback<OriginWebModel>() {
            @Override
            protected void onSuccess(SDResponse resp) {
                // A response not marked OK leaves the dialog as it was shown.
                if (actModel.isOk()) {
                    // The content is wrapped by getFullScreenHtml before being loaded.
                    setHtml(CustomWebView.getFullScreenHtml(actModel.getContent()));
                    if (TextUtils.isEmpty(actModel.getDetail_url())) {
                        tv_detail.setVisibility(View.GONE);
                    } else {
                        tv_detail.setVisibility(View.VISIBLE);
                        tv_detail.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The dialog closes before AppWebViewActivity opens with the
                                // detail URL and its title hidden.
                                dismiss();
                                Intent intent = new Intent(getOwnerActivity(), AppWebViewActivity
                                        .class);
                                intent.putExtra("extra_url",
                                        actModel.getDetail_url());
                                intent.putExtra("extra_is_show_title", false);
                                getOwnerActivity().startActivity(intent);
                            }
                        });
                    }
                }
            }
        });
    }
}
