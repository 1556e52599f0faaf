/*
 * Sets up a TBS WebView for JavaScript pages and forwards each WebViewClient callback to a
 * replaceable listener. Image taps work in two steps: a Java object is exposed to the page under
 * one name, and after each page load a script gives every img an onclick that passes its src back;
 * the Java side opens only http or https addresses in an outside viewer.
 */
package com.raltedex.library.webview;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Message;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.webkit.JavascriptInterface;

import com.raltedex.library.handler.js.BaseJsHandler;
import com.tencent.smtt.export.external.interfaces.ClientCertRequest;
import com.tencent.smtt.export.external.interfaces.HttpAuthHandler;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * TBS WebView with JavaScript on; every WebViewClient callback goes to its WebViewClientListener.
 * JS handlers are registered under their own names.
 */
public class CustomWebView extends WebView
{
	private static final String IMAGE_CLICK_NAME = "sdImageClick";
	/**
	 * The client calls this on every callback, so it starts as an instance with no overrides of
	 * its own rather than null.
	 */
	private WebViewClientListener mWebViewClientListener = new WebViewClientListener()
	{
	};
	/**
	 * Read at every page finish; turning it off stops new pages from getting the onclick script,
	 * while the exposed object stays registered.
	 */
	private boolean mEnableImageClick;

	public CustomWebView(Context context)
	{
		this(context, null);
	}

	public CustomWebView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		WebSettings settings = getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setDomStorageEnabled(true);
		settings.setDefaultTextEncodingName("utf-8");
		setWebViewClient(new ListenerClient());
	}

	/**
	 * Wraps an HTML fragment into a page that fits the screen width, images included.
	 */
	public static String getFullScreenHtml(String content)
	{
		// The viewport fixes the layout width to the device and turns off zoom; the style caps
		// images at the page width with their ratio kept and lets long words wrap.
		return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width,initial-scale=1,user-scalable=no\">"
				+ "<style>body{margin:0;word-wrap:break-word}img{max-width:100%;height:auto}</style></head><body>" + content + "</body></html>";
	}

	public void setWebViewClientListener(WebViewClientListener listener)
	{
		mWebViewClientListener = listener;
	}

	public void addJavascriptInterface(BaseJsHandler handler)
	{
		// The page reaches the handler as a window property named by the handler's getName.
		addJavascriptInterface(handler, handler.getName());
	}

	public void loadData(String html)
	{
		// With a null base URL the page has no origin of its own, so relative URLs in the HTML do
		// not resolve to any site.
		loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
	}

	/**
	 * When enabled, a tap on an image of the page opens that image in a viewer.
	 */
	public void setEnableImageClick(boolean enable)
	{
		// The object is added only when image clicks go from off to on; enabling again while on
		// adds nothing.
		if (enable && !mEnableImageClick)
		{
			addJavascriptInterface(new Object()
			{
				@JavascriptInterface
				public void open(String src)
				{
					Uri uri = Uri.parse(src);
					String scheme = uri.getScheme();
					// Only web addresses leave the page; a src with any other scheme, or none, is
					// dropped.
					if (!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme))
					{
						return;
					}
					// The view's context need not be an activity, so NEW_TASK lets startActivity
					// work from any context.
					Intent intent = new Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					try
					{
						getContext().startActivity(intent);
					} catch (ActivityNotFoundException e)
					{
						// no viewer installed
					}
				}
			}, IMAGE_CLICK_NAME);
		}
		mEnableImageClick = enable;
	}

	private class ListenerClient extends WebViewClient
	{
		@Override
		public void onReceivedClientCertRequest(WebView view, ClientCertRequest request)
		{
			mWebViewClientListener.onReceivedClientCertRequest(view, request);
		}

		@Override
		public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm)
		{
			mWebViewClientListener.onReceivedHttpAuthRequest(view, handler, host, realm);
		}

		@Override
		public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error)
		{
			mWebViewClientListener.onReceivedSslError(view, handler, error);
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url)
		{
			// The listener's answer decides whether the WebView loads the URL itself (false) or
			// leaves it to the app (true).
			return mWebViewClientListener.shouldOverrideUrlLoading(view, url);
		}

		@Override
		public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request)
		{
			// A null response lets the WebView fetch the resource as usual.
			return mWebViewClientListener.shouldInterceptRequest(view, request);
		}

		@Override
		public WebResourceResponse shouldInterceptRequest(WebView view, String url)
		{
			return mWebViewClientListener.shouldInterceptRequest(view, url);
		}

		@Override
		public void onLoadResource(WebView view, String url)
		{
			mWebViewClientListener.onLoadResource(view, url);
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon)
		{
			mWebViewClientListener.onPageStarted(view, url, favicon);
		}

		@Override
		public void onPageFinished(WebView view, String url)
		{
			if (mEnableImageClick)
			{
				// Runs after each load, so only images present when loading ends get the handler;
				// images added later by the page's scripts have none.
				view.loadUrl("javascript:(function(){var a=document.getElementsByTagName('img');for(var i=0;i<a.length;i++){a[i].onclick=function(){window."
						+ IMAGE_CLICK_NAME + ".open(this.src);};}})()");
			}
			mWebViewClientListener.onPageFinished(view, url);
		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
		{
			mWebViewClientListener.onReceivedError(view, errorCode, description, failingUrl);
		}

		@Override
		public void onUnhandledKeyEvent(WebView view, KeyEvent event)
		{
			mWebViewClientListener.onUnhandledKeyEvent(view, event);
		}

		@Override
		public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event)
		{
			return mWebViewClientListener.shouldOverrideKeyEvent(view, event);
		}

		@Override
		public void onTooManyRedirects(WebView view, Message cancelMsg, Message continueMsg)
		{
			mWebViewClientListener.onTooManyRedirects(view, cancelMsg, continueMsg);
		}

		@Override
		public void doUpdateVisitedHistory(WebView view, String url, boolean isReload)
		{
			mWebViewClientListener.doUpdateVisitedHistory(view, url, isReload);
		}

		@Override
		public void onReceivedLoginRequest(WebView view, String realm, String account, String args)
		{
			mWebViewClientListener.onReceivedLoginRequest(view, realm, account, args);
		}

		@Override
		public void onFormResubmission(WebView view, Message dontResend, Message resend)
		{
			mWebViewClientListener.onFormResubmission(view, dontResend, resend);
		}

		@Override
		public void onScaleChanged(WebView view, float oldScale, float newScale)
		{
			mWebViewClientListener.onScaleChanged(view, oldScale, newScale);
		}
	}
}
