/*
 * Gives callback hooks for a WebView from the com.tencent.smtt SDK, one method per page, request,
 * error and key event. Every body here is empty or returns false or null, so a subclass overrides
 * only the events it cares about.
 */
package com.raltedex.library.webview;

import android.graphics.Bitmap;
import android.os.Message;
import android.view.KeyEvent;

import com.tencent.smtt.export.external.interfaces.ClientCertRequest;
import com.tencent.smtt.export.external.interfaces.HttpAuthHandler;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;

/**
 * Declared abstract, yet no method is abstract, so callers must create a subclass (often
 * anonymous) rather than an instance of this type.
 */
public abstract class WebViewClientListener
{

    public void onReceivedClientCertRequest(WebView view, final ClientCertRequest request)
    {
    }

    public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm)
    {
    }

    public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error)
    {
    }

    /**
     * Default false reports the URL as not taken over by this listener.
     */
    public boolean shouldOverrideUrlLoading(WebView view, String url)
    {
        return false;
    }

    /**
     * Null means no substitute response is supplied; this overload and the String one below are
     * separate, so overriding one leaves the other returning null.
     */
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request)
    {
        return null;
    }

    public void onLoadResource(WebView view, String url)
    {
    }

    public WebResourceResponse shouldInterceptRequest(WebView webView, String s)
    {
        return null;
    }

    public void onPageStarted(WebView view, String url, Bitmap favicon)
    {
    }

    public void onPageFinished(WebView view, String url)
    {
    }

    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
    {
    }

    public void onUnhandledKeyEvent(WebView view, KeyEvent event)
    {
    }

    /**
     * Default false leaves the key event unconsumed by this listener.
     */
    public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event)
    {
        return false;
    }

    public void onTooManyRedirects(WebView view, Message cancelMsg, Message continueMsg)
    {
    }

    public void doUpdateVisitedHistory(WebView view, String url, boolean isReload)
    {
    }

    public void onReceivedLoginRequest(WebView view, String realm, String account, String args)
    {
    }

    public void onFormResubmission(WebView view, Message dontResend, Message resend)
    {
    }

    public void onScaleChanged(WebView view, float oldScale, float newScale)
    {
    }


}
