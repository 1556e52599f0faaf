/*
 * Full-screen notice dialog that shows a title and an HTML body in a web view. Callers fill it
 * through setTitle and setHtml, and tapping either the empty area or the done button dismisses it.
 */
package com.raltedex.o2o.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.raltedex.library.dialog.SDDialogCustom;
import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.library.webview.CustomWebView;
import com.raltedex.o2o.R;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 须知弹窗
 */
public class ServiceNoticeDialog extends SDDialogCustom
{
    @ViewInject(R.id.webView)
    protected CustomWebView webview;
    @ViewInject(R.id.tv_title)
    protected TextView tv_title;
    @ViewInject(R.id.fl_empty)
    private FrameLayout fl_empty;
    @ViewInject(R.id.btn_done)
    private Button btnDone;

    public ServiceNoticeDialog(Activity activity)
    {
        super(activity);
    }


    @Override
    protected void init()
    {
        super.init();
        setContentView(R.layout.dialog_buy_notice);
        setFullScreen();
        // Injection runs after setContentView so the annotated fields resolve against the inflated
        // layout before the listeners are attached.
        x.view().inject(this, getContentView());

        /* view对象OnClickListener */
        View.OnClickListener listener = new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                dismiss();
            }
        };

        fl_empty.setOnClickListener(listener);
        btnDone.setOnClickListener(listener);
    }

    public void setTitle(String title)
    {
        SDViewBinder.setTextView(tv_title, title);
    }

    public void setHtml(String html)
    {
        // Null or empty HTML loads nothing, leaving the web view's current page in place.
        if (!TextUtils.isEmpty(html))
        {
            webview.loadData(html);
        }
    }

    @Override
    public void showBottom()
    {
        // Only delegates to the parent; there is no extra behaviour.
        super.showBottom();
    }
}
