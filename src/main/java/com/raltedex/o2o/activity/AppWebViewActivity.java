/*
 * Hosts a web page from extra_url and carries out commands that reach this screen as event-bus
 * events. Only the screen on top of the activity stack acts on an event, so stacked web screens do
 * not each respond. Commands are dispatched by the event's tag. Every payment outcome reloads the
 * page. A scan started by command 12 comes back through onActivityResult, which joins the scanned
 * text to the prefix saved when the command came in.
 */
package com.raltedex.o2o.activity;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.raltedex.library.common.SDActivityManager;
import com.raltedex.library.utils.SDToast;
import com.raltedex.library.utils.SDViewUtil;
import com.raltedex.library.webview.CustomWebView;
import com.raltedex.o2o.R;
import com.raltedex.o2o.baidumap.BaiduMapManager;
import com.raltedex.o2o.common.CommonOpenSDK;
import com.raltedex.o2o.jshandler.WalletJsHandler;
import com.raltedex.o2o.listener.PayResultListner;
import com.raltedex.o2o.model.PaySdkModel;
import com.raltedex.o2o.model.QrCodeScan2Model;
import com.raltedex.o2o.umeng.UmengSocialManager;
import com.sunday.eventbus.SDBaseEvent;

import org.xutils.view.annotation.ViewInject;

/**
 * 网页界面: 打开 extra_url, extra_is_show_title 为 false 时不显示标题栏;
 * 网页经 js 对象 App(WalletJsHandler)发来的消息由最上面的网页界面处理
 */
public class AppWebViewActivity extends BaseTitleActivity implements PayResultListner {

    @ViewInject(R.id.webView)
    private CustomWebView webView;
    /**
     * Set by command 12 and put in front of the scanned text in onActivityResult; it keeps the
     * value from the last such command.
     */
    private String scanPrefix;

    @Override
    protected int onCreateContentView() {
        return R.layout.act_app_webview;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The title stays visible unless the extra is explicitly false, because a missing extra
        // defaults to true.
        if (!getIntent().getBooleanExtra("extra_is_show_title", true)) {
            SDViewUtil.hide(title);
        }
        // The bridge is registered before loadUrl so the page can reach it while loading.
        webView.addJavascriptInterface(new WalletJsHandler(this));
        webView.loadUrl(getIntent().getStringExtra("extra_url"));
    }

    @Override
    public void onEventMainThread(SDBaseEvent event) {
        // Every registered screen receives the event; comparing with the top activity stops
        // covered screens from acting on it.
        if (SDActivityManager.getInstance().getLastActivity() != this) {
            return;
        }
        Object data = event.getData();
        switch (event.getTagInt()) {
            case 3: // 检查网络, 有网络时重新加载
                NetworkInfo info = ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
                // With no active network, or one that is not connected, it shows a toast and
                // stops. Otherwise there is no break, so control falls into case 4 and reloads.
                if (info == null || !info.isConnected()) {
                    SDToast.showToast("网络不可用");
                    break;
                }
            case 4: // 刷新
                webView.reload();
                break;
            case 7: // 确认/关闭弹窗
                finish();
                break;
            case 8: // 支付
                PaySdkModel pay = (PaySdkModel) data;
                // The type is compared ignoring case, and an unknown type starts no payment. This
                // screen is passed as both activity and result listener, so each outcome ends in
                // one of the reload methods below.
                if ("uppay".equalsIgnoreCase(pay.getPay_sdk_type())) {
                    CommonOpenSDK.payUpApp(pay, this, this);
                } else if ("ALIPay".equalsIgnoreCase(pay.getPay_sdk_type())) {
                    CommonOpenSDK.payAlipay(pay, this, this);
                } else if ("WXPAY".equalsIgnoreCase(pay.getPay_sdk_type())) {
                    CommonOpenSDK.payWxPay(pay, this, this);
                }
                break;
            case 11: // 扫码, 结果由扫码界面处理
                startActivity(new Intent(this, QrCodeCaptureActivity.class));
                break;
            case 12: // 扫码, 结果接在 prefix_data 后打开
                scanPrefix = ((QrCodeScan2Model) data).getPrefix_data();
                // Request code 0 is not checked on return; onActivityResult looks only at the
                // result code.
                startActivityForResult(new Intent(this, QrCodeCaptureActivity.class), 0);
                break;
            case 15: // 地区定位
            case 16: // 经纬度定位, 都重新定位, 新的位置以 ELocation 发出
                BaiduMapManager.getInstance().startLocation(null);
                break;
            case 20: // 分享
                // data is a JSON string, and the four share_ keys are read from it; fastjson's
                // getString gives null for a missing key.
                JSONObject share = JSON.parseObject((String) data);
                UmengSocialManager.openShare(share.getString("share_title"), share.getString("share_content"),
                        share.getString("share_img"), share.getString("share_url"), this, null);
                break;
            case 23: // 打开新页面
                // Replaces the page in this same view; case 25 opens the URL in a new screen
                // instead.
                webView.loadUrl((String) data);
                break;
            case 24: // 清理缓存
                webView.clearCache(true);
                SDToast.showToast("缓存已清理");
                break;
            case 25: // 打开新窗口
                // The new screen hides its title bar and, once on top, takes the events that
                // follow.
                startActivity(new Intent(this, AppWebViewActivity.class).putExtra("extra_url", (String) data)
                        .putExtra("extra_is_show_title", false));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == QrCodeCaptureActivity.RESULT_CODE_SCAN_SUCCESS) {
            // For example, a saved prefix "x=" and a scanned "42" load "x=42".
            webView.loadUrl(scanPrefix + data.getStringExtra(QrCodeCaptureActivity.EXTRA_RESULT_SUCCESS_STRING));
        }
    }

    /** 支付结束后重新加载, 网页显示订单的实际状态 */
    @Override
    public void onSuccess() {
        webView.reload();
    }

    @Override
    public void onDealing() {
        webView.reload();
    }

    @Override
    public void onCancel() {
        webView.reload();
    }

    @Override
    public void onFail() {
        webView.reload();
    }

    @Override
    public void onNetWork() {
        webView.reload();
    }

    @Override
    public void onOther() {
        webView.reload();
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before super.onDestroy, which dismisses the dialog and
        // unregisters from the bus.
        webView.destroy();
        super.onDestroy();
    }
}
