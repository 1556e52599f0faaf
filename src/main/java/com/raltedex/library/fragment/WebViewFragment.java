/*
 * Builds its view in code: a vertical layout with a thin, initially hidden progress bar above a
 * CustomWebView. The URL or HTML set last is kept and loaded by load, which does nothing while no
 * web view exists. onViewCreated calls load again, so a value set earlier still loads. The web
 * view client listener shows the bar when a page starts, in HORIZONTAL mode, and hides it when the
 * page finishes. The height mode applies only if set before onCreateView.
 */
package com.raltedex.library.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.raltedex.library.webview.CustomWebView;
import com.raltedex.library.webview.WebViewClientListener;
import com.tencent.smtt.sdk.WebView;

/**
 * Fragment showing a URL or an HTML text in a CustomWebView, with a thin progress bar while a page
 * loads. Both may be set before the view exists.
 */
public class WebViewFragment extends Fragment
{
	protected CustomWebView mWebView;
	private ProgressBar mProgressBar;
	private EnumProgressMode mProgressMode = EnumProgressMode.HORIZONTAL;
	private EnumWebviewHeightMode mWebviewHeightMode = EnumWebviewHeightMode.MATCH_PARENT;
	private String mUrl;
	private String mHtmlContent;

	public void setmProgressMode(EnumProgressMode progressMode)
	{
		mProgressMode = progressMode;
	}

	public void setmWebviewHeightMode(EnumWebviewHeightMode webviewHeightMode)
	{
		mWebviewHeightMode = webviewHeightMode;
	}

	public void setUrl(String url)
	{
		mUrl = url;
		// Clearing the HTML lets the URL apply, because load checks the HTML first.
		mHtmlContent = null;
		load();
	}

	public void setHtmlContent(String htmlContent)
	{
		mHtmlContent = htmlContent;
		mUrl = null;
		load();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		LinearLayout root = new LinearLayout(getActivity());
		root.setOrientation(LinearLayout.VERTICAL);
		boolean wrap = mWebviewHeightMode == EnumWebviewHeightMode.WRAP_CONTENT;
		// In WRAP_CONTENT mode the root and the web view wrap their content. In MATCH_PARENT mode
		// the web view gets height 0 and weight 1, so it fills all the space under the bar.
		root.setLayoutParams(new ViewGroup.LayoutParams(-1, wrap ? -2 : -1));
		mProgressBar = new ProgressBar(getActivity(), null, android.R.attr.progressBarStyleHorizontal);
		mProgressBar.setIndeterminate(true);
		mProgressBar.setVisibility(View.GONE);
		// 3 dp high, converted to px by the screen density.
		root.addView(mProgressBar, new LinearLayout.LayoutParams(-1, (int) (3 * getResources().getDisplayMetrics().density)));
		mWebView = new CustomWebView(getActivity());
		root.addView(mWebView, new LinearLayout.LayoutParams(-1, wrap ? -2 : 0, wrap ? 0 : 1));
		mWebView.setWebViewClientListener(new WebViewClientListener()
		{
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon)
			{
				mProgressBar.setVisibility(mProgressMode == EnumProgressMode.HORIZONTAL ? View.VISIBLE : View.GONE);
			}

			@Override
			public void onPageFinished(WebView view, String url)
			{
				mProgressBar.setVisibility(View.GONE);
			}
		});
		return root;
	}

	/**
	 * Loads after onCreateView, so a subclass can register its JS handlers first.
	 */
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		load();
	}

	private void load()
	{
		if (mWebView == null)
		{
			return;
		}
		if (mHtmlContent != null)
		{
			// HTML wins when both are set; the two setters clear each other's field, so through
			// them only one is non-null.
			mWebView.loadData(mHtmlContent);
		} else if (mUrl != null)
		{
			mWebView.loadUrl(mUrl);
		}
	}

	@Override
	public void onDestroyView()
	{
		// Nulled after destroy so that a later setUrl or setHtmlContent is held until the next
		// onViewCreated rather than reaching a destroyed view.
		mWebView.destroy();
		mWebView = null;
		super.onDestroyView();
	}

	public enum EnumProgressMode
	{
		HORIZONTAL, NONE
	}

	public enum EnumWebviewHeightMode
	{
		MATCH_PARENT, WRAP_CONTENT
	}
}
