/*
 * Starts a payment in one of three provider SDKs (UnionPay, Alipay, WeChat) and reports the
 * outcome through a PayResultListner. Each method reads its parameters from the model's config map
 * through config(). A missing map or key gives a null parameter rather than an exception here.
 * UnionPay and WeChat report only a synchronous refusal, since no other result is handled in these
 * methods. Alipay waits for the result on a worker thread and makes exactly one listener call on
 * the UI thread.
 */
package com.raltedex.o2o.common;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;
import com.raltedex.library.utils.SDToast;
import com.raltedex.o2o.listener.PayResultListner;
import com.raltedex.o2o.model.PaySdkModel;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.unionpay.UPPayAssistEx;

import java.util.Map;

/**
 * 第三方支付 SDK 入口，参数取自服务端下发的 sdk_code.config
 */
public class CommonOpenSDK {

    /**
     * Null-safe lookup shared by all three payments: a missing config map and a missing key both
     * give null.
     */
    private static String config(PaySdkModel model, String key) {
        Map<String, String> config = model.getConfig();
        return config == null ? null : config.get(key);
    }

    /** 银联：config.tn；结果由银联控件回给当前界面，控件不可用时按失败处理 */
    public static void payUpApp(PaySdkModel model, Activity activity, PayResultListner listener) {
        // Only a return other than PLUGIN_VALID is handled here; when the plugin accepts the
        // request, nothing is called on the listener.
        if (UPPayAssistEx.startPay(activity, null, null, config(model, "tn"), "00") != UPPayAssistEx.PLUGIN_VALID) {
            SDToast.showToast("未安装银联支付控件");
            listener.onFail();
        }
    }

    /** 支付宝：config.order_info；在子线程支付，结果回到主线程 */
    public static void payAlipay(final PaySdkModel model, final Activity activity, final PayResultListner listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // payV2 blocks until the Alipay flow ends, which is why it runs on a separate
                // thread; a null order_info is passed through as is.
                final String status = new PayTask(activity).payV2(config(model, "order_info"), true).get("resultStatus");
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Constant-first equals lets a missing resultStatus (null) fall through to
                        // onFail; for example 6001 gives onCancel and 6002 gives onNetWork.
                        if ("9000".equals(status)) {
                            listener.onSuccess();
                        } else if ("8000".equals(status)) {
                            listener.onDealing();
                        } else if ("6001".equals(status)) {
                            listener.onCancel();
                        } else if ("6002".equals(status)) {
                            listener.onNetWork();
                        } else {
                            listener.onFail();
                        }
                    }
                });
            }
        }).start();
    }

    /** 微信：config 里的 appid/partnerid/prepayid/noncestr/timestamp/package/sign；微信没接收时按失败处理 */
    public static void payWxPay(PaySdkModel model, Activity activity, PayResultListner listener) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, config(model, "appid"));
        PayReq req = new PayReq();
        req.appId = config(model, "appid");
        req.partnerId = config(model, "partnerid");
        req.prepayId = config(model, "prepayid");
        req.nonceStr = config(model, "noncestr");
        req.timeStamp = config(model, "timestamp");
        req.packageValue = config(model, "package");
        req.sign = config(model, "sign");
        // A false return from sendReq is the only failure reported from here, and the toast text
        // treats it as WeChat not being installed.
        if (!api.sendReq(req)) {
            SDToast.showToast("未安装微信");
            listener.onFail();
        }
    }
}
