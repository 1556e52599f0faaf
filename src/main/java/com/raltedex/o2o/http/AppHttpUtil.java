/*
 * Single shared sender that posts an AppRequestParams form through xUtils and relays its callbacks
 * to an AppRequestCallback: onStart, then parse and onSuccess or onError, then onFinish. One
 * SDResponse per request holds the raw result or the error and is handed to each stage.
 */
package com.raltedex.o2o.http;

import com.raltedex.library.adapter.http.model.SDResponse;

import org.xutils.common.Callback;
import org.xutils.x;

public class AppHttpUtil {
    private static final AppHttpUtil INSTANCE = new AppHttpUtil();

    public static AppHttpUtil getInstance() {
        return INSTANCE;
    }

    /** Posts the form; a thrown error (also from onSuccess) goes to onError, then onFinish. */
    public void post(AppRequestParams params, final AppRequestCallback<?> callback) {
        // Shared by the inner callbacks, so onFinish sees whatever onSuccess or onError stored.
        final SDResponse resp = new SDResponse();
        x.http().post(params, new Callback.ProgressCallback<String>() {
            @Override
            public void onWaiting() {
            }

            @Override
            public void onStarted() {
                callback.onStart();
            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {
            }

            @Override
            public void onSuccess(String result) {
                resp.setResult(result);
                // Must come before onSuccess, which reads the actModel that parse fills.
                callback.parse(result);
                callback.onSuccess(resp);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                resp.setThrowable(ex);
                callback.onError(resp);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
                callback.onFinish(resp);
            }
        });
    }
}
