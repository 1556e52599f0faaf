/*
 * Web page fragment that adds a new WalletJsHandler, bound to the current activity, to its web
 * view each time the view is created, so page scripts can call the app.
 */
package com.raltedex.o2o.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.raltedex.library.fragment.WebViewFragment;
import com.raltedex.o2o.jshandler.WalletJsHandler;

/**
 * 网页片段: 网页可经 js 对象 App(WalletJsHandler)调用客户端
 */
public class AppWebViewFragment extends WebViewFragment
{
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = super.onCreateView(inflater, container, savedInstanceState);
		// Must follow super.onCreateView, which the code relies on to have created mWebView.
		mWebView.addJavascriptInterface(new WalletJsHandler(getActivity()));
		return view;
	}
}
