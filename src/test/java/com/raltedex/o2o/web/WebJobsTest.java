/*
 * Calls the methods of the JavaScript bridge that AppWebViewActivity registers as App directly
 * from the test, on the handler object taken from the shadow WebView. Each test checks what the
 * call leads to: reloads, toasts, started intents, clipboard text, downloaded files, recording,
 * uploads to the test server or process exit. Pages open with the intent the app's router builds
 * for a web url, and every opened activity is torn down after the test. One test wraps a server
 * handler to record the requests the app sends.
 */
package com.raltedex.o2o.web;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaRecorder;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.os.Process;
import android.webkit.JavascriptInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.raltedex.library.media.player.SDMediaPlayer;
import com.raltedex.library.webview.CustomWebView;
import com.raltedex.o2o.AppTestBase;
import com.raltedex.o2o.R;
import com.raltedex.o2o.activity.AppWebViewActivity;
import com.raltedex.o2o.activity.D2DServiceActivity;
import com.raltedex.o2o.activity.QrCodeCaptureActivity;
import com.raltedex.o2o.activity.ShareActivity;
import com.raltedex.o2o.common.AppInstanceConfig;
import com.raltedex.o2o.common.H5DownLoadManager;
import com.raltedex.o2o.constant.ApkConstant;
import com.raltedex.o2o.dialog.SDProgressDialog;
import com.raltedex.o2o.jshandler.WalletJsHandler;
import com.raltedex.o2o.work.AppRuntimeWorker;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import server.Server;

/** A page in AppWebViewActivity calls the JS object "App" (WalletJsHandler) as JS would. */
public class WebJobsTest extends AppTestBase {
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void closeAll() {
        // Pausing, stopping and destroying each opened activity keeps it from carrying into the
        // next test.
        for (ActivityController<?> c : opened) {
            c.pause().stop().destroy();
        }
    }

    /** Opens a page the way the router does (type 0 = web url). */
    private AppWebViewActivity open(String url) {
        return open(AppRuntimeWorker.createIntentByType(0, url, null, 0));
    }

    private AppWebViewActivity open(Intent intent) {
        ActivityController<AppWebViewActivity> c = Robolectric.buildActivity(AppWebViewActivity.class, intent).setup();
        opened.add(c);
        return c.get();
    }

    private static ShadowWebView web(Activity a) {
        // The custom view wraps a platform WebView, reached through getView, whose shadow records
        // loads, reloads and registered JavaScript interfaces.
        return shadowOf((android.webkit.WebView) ((CustomWebView) a.findViewById(R.id.webView)).getView());
    }

    private static WalletJsHandler js(Activity a) {
        // The object registered as App is the one page scripts call; casting it lets the test
        // invoke its methods directly.
        return (WalletJsHandler) web(a).getJavascriptInterface("App");
    }

    private static String page(String ctl) {
        // Builds the wap address for a ctl value, used both to open pages and as expected urls.
        return ApkConstant.getServerWapUrl() + "?ctl=" + ctl;
    }

    @Test
    public void payConfirmRefreshCheckNetwork() {
        AppWebViewActivity a = open(page("uc_money"));
        assertEquals(page("uc_money"), web(a).getLastLoadedUrl());
        // refresh_reload and check_network, with a network present, each reload once, giving 2.
        js(a).refresh_reload();
        js(a).check_network();
        assertEquals(2, web(a).getReloadInvocations());
        // With no plugin installed for this payment type, the call toasts and reloads the page,
        // the third reload.
        js(a).pay_sdk("{\"pay_sdk_type\":\"uppay\",\"config\":{\"tn\":\"201\"}}");
        assertEquals("未安装银联支付控件", ShadowToast.getTextOfLatestToast());
        assertEquals(3, web(a).getReloadInvocations()); // unpaid: the page shows the order's state again
        // With no active network, check_network toasts instead of reloading, so the count stays at
        // 3.
        shadowOf((ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        js(a).check_network();
        assertEquals("网络不可用", ShadowToast.getTextOfLatestToast());
        assertEquals(3, web(a).getReloadInvocations());
        // onConfirm finishes the activity even with a null argument.
        js(a).onConfirm(null);
        assertTrue(a.isFinishing());
    }

    @Test
    public void scanQrCode() {
        AppWebViewActivity a = open(page("scan"));
        // qr_code_scan starts the capture screen plainly, while qr_code_scan2 starts it for a
        // result.
        js(a).qr_code_scan();
        assertEquals(QrCodeCaptureActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        js(a).qr_code_scan2("{\"prefix_data\":\"" + page("qrcode") + "&code=\"}");
        ShadowActivity.IntentForResult scan = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(QrCodeCaptureActivity.class.getName(), scan.intent.getComponent().getClassName());
        // A success result with A88 makes the page load the prefix_data url with the scanned text
        // appended.
        shadowOf(a).receiveResult(scan.intent, QrCodeCaptureActivity.RESULT_CODE_SCAN_SUCCESS,
                new Intent().putExtra(QrCodeCaptureActivity.EXTRA_RESULT_SUCCESS_STRING, "A88"));
        assertEquals(page("qrcode") + "&code=A88", web(a).getLastLoadedUrl());
        // Without prefix_data the call only toasts.
        js(a).qr_code_scan2("{}");
        assertEquals("model.getPrdfix_data()为空", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void clipboardAndSavePhoto() throws Exception {
        AppWebViewActivity a = open(page("uc_fx"));
        // With nothing copied yet, reading the clipboard gives a toast.
        js(a).getClipBoardText();
        assertEquals("您还未复制内容哦", ShadowToast.getTextOfLatestToast());
        js(a).setTextToClipBoard("邀请码 K7Q2");
        assertEquals("邀请码 K7Q2", ((ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());

        // The image is fetched from the test server. The toast holds the saved file's path after
        // its prefix, and that file must not be empty.
        js(a).savePhotoToLocal(System.getProperty("o2o.server") + "/upload/qrcode.png");
        waitFor("saved", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("保存图片路径:"));
        assertTrue(new File(ShadowToast.getTextOfLatestToast().substring("保存图片路径:".length())).length() > 0);
    }

    @Test
    public void cacheAndPlayVideo() throws Exception {
        AppWebViewActivity a = open(page("video"));
        String json = "{\"video_id\":\"7\",\"video_cache_url\":\"" + System.getProperty("o2o.server") + "/upload/video.mp4\"}";
        // The cached file is named from video_id plus .mp4 in the download manager's cache
        // directory.
        File file = new File(H5DownLoadManager.getInstance().getCacheDir(), "7.mp4");
        js(a).app_video_cache_url(json);
        waitFor("download", () -> file.exists() && "缓存完成".equals(ShadowToast.getTextOfLatestToast()));
        // The downloaded bytes must equal the server's stub file byte for byte.
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server/data/video.mp4")), Files.readAllBytes(file.toPath()));
        // Progress is stored as JSON in the share_data preferences under the video_id, with
        // progress 100 and the local path once the download is done.
        JSONObject saved = JSON.parseObject(a.getSharedPreferences("share_data", Context.MODE_PRIVATE).getString("7", null));
        assertEquals(100, saved.getIntValue("progress"));
        assertEquals(file.getAbsolutePath(), saved.getString("video_local_url"));

        // Playing the cached video opens the local file with ACTION_VIEW.
        js(a).app_play_cache_video(json);
        Intent play = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals(Uri.fromFile(file), play.getData());
    }

    @Test
    public void recordAndUploadVoiceAnswer() throws Exception {
        AppWebViewActivity a = open(page("fenda"));
        File rec = new File(AppInstanceConfig.getInstance().getmPath());
        // The first call only asks for RECORD_AUDIO; after the permission is granted, the second
        // call starts recording.
        js(a).js_voiceRecord_permissions();
        assertEquals(Manifest.permission.RECORD_AUDIO, shadowOf(a).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(a.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        js(a).js_voiceRecord_permissions();
        // SDMediaPlayer's recorder is private, so reflection reaches it to check where it writes
        // and what state it is in.
        Field f = SDMediaPlayer.class.getDeclaredField("mRecorder");
        f.setAccessible(true);
        ShadowMediaRecorder mic = shadowOf((MediaRecorder) f.get(SDMediaPlayer.getInstance()));
        assertEquals(rec.getPath(), mic.getOutputPath());
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, mic.getState());
        Files.write(rec.toPath(), new byte[321]); // what the microphone gives; the host's recorder writes nothing
        // Advancing the main looper clock by 2600 ms is what makes the answer's long_time come out
        // as 2.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2600));
        js(a).js_voiceRecord_stopVoice();
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, mic.getState());

        // The sender uploads the recording for question 1 as user 1. The wait ends once the server
        // has stored the answer and the progress dialog has been dismissed.
        js(a).js_voiceRecord_sender_start("{\"question_id\":\"1\",\"user_id\":\"1\"}");
        JSONObject q = server.data("web").getJSONObject("question").getJSONObject("1");
        waitFor("upload", () -> q.containsKey("answer") && ShadowDialog.getLatestDialog() instanceof SDProgressDialog
                && !ShadowDialog.getLatestDialog().isShowing());
        // The stored answer records the 321 bytes written above.
        assertEquals(321, q.getJSONObject("answer").getIntValue("file_size"));
        assertEquals("1", q.getJSONObject("answer").getString("user_id"));
        assertEquals("2", q.getJSONObject("answer").getString("long_time"));
    }

    @Test
    public void openPagesAndWindows() {
        AppWebViewActivity a = open(page("uc_home"));
        // start_app_page starts the activity named by android_page and passes data as a string
        // extra.
        js(a).start_app_page("{\"android_page\":\"" + ShareActivity.class.getName() + "\",\"data\":\"5\"}");
        Intent page = shadowOf(a).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("5", page.getStringExtra("data"));

        js(a).openNewWindows(page("uc_score"));
        Intent window = shadowOf(a).getNextStartedActivity();
        assertEquals(page("uc_score"), window.getStringExtra("extra_url"));
        AppWebViewActivity popup = open(window);
        // closePopWindow finishes the popup and makes the opener, which stays open, load the given
        // url.
        js(popup).closePopWindow(page("uc_money"));
        assertTrue(popup.isFinishing());
        assertFalse(a.isFinishing());
        assertEquals(page("uc_money"), web(a).getLastLoadedUrl());
    }

    @Test
    public void share() throws Exception {
        // Without @JavascriptInterface the method would not be reachable from page scripts through
        // the bridge.
        assertTrue(WalletJsHandler.class.getMethod("js_share_sdk", String.class).isAnnotationPresent(JavascriptInterface.class));
        AppWebViewActivity a = open(page("share"));
        js(a).js_share_sdk("{\"share_title\":\"好货\",\"share_content\":\"快来看\",\"share_url\":\"" + page("deal") + "\"}");
        Intent chooser = shadowOf(a).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text joins title, content and url with newlines.
        assertEquals("好货\n快来看\n" + page("deal"), send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void cleanCacheRestartExit() {
        AppWebViewActivity a = open(page("uc_setting"));
        // cleanCache clears the WebView cache and toasts; its argument is not checked here.
        js(a).cleanCache("13800000000");
        assertTrue(web(a).wasClearCacheCalled());
        assertEquals("缓存已清理", ShadowToast.getTextOfLatestToast());
        js(a).restart();
        Intent restart = shadowOf(a).getNextStartedActivity();
        assertEquals("com.raltedex.o2o.activity.MainActivity", restart.getComponent().getClassName());
        // The flag is tested as one bit, so other flags may be set too.
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        js(a).app_exit();
        // app_exit kills the app's own process, which ShadowProcess records rather than ending the
        // test run.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void positionGivesTheD2DHomeANewFix() throws Exception {
        // The server's handler for d2d_service/index is taken by reflection so the replacement
        // below can record each request's form and still pass it on.
        Field f = Server.class.getDeclaredField("handlers");
        f.setAccessible(true);
        Server.Handler index = ((Map<String, Server.Handler>) f.get(server)).get("d2d_service/index");
        List<Map<String, String>> sent = new CopyOnWriteArrayList<>();
        server.on("d2d_service", "index", r -> {
            sent.add(r.form);
            return index.handle(r);
        });
        // Opening the home sends the first index request, entry 0 of sent.
        ActivityController<D2DServiceActivity> home = Robolectric.buildActivity(D2DServiceActivity.class).setup();
        opened.add(home);
        waitFor("index", () -> sent.size() == 1);
        AppWebViewActivity a = open(page("dcposition"));
        // Round 1 uses position and round 2 uses position2.
        Runnable[] locate = {js(a)::position, js(a)::position2};
        try {
            for (int i = 1; i <= 2; i++) {
                // Round 1 sets lat 39.931 and lng 116.411, and round 2 sets 39.932 and 116.412, so
                // each request can be told apart.
                System.setProperty("o2o.lat", "39.93" + i);
                System.setProperty("o2o.lng", "116.41" + i);
                // The home is paused before the page locates, as if the page were in front of it.
                home.pause();
                locate[i - 1].run();
                shadowOf(Looper.getMainLooper()).idle();
                home.resume(); // back from the page: the home asks again, at the new fix
                int n = i + 1;
                waitFor("index at fix " + i, () -> sent.size() == n);
                // Entry i is the request made after round i; xpoint carries the longitude and
                // ypoint the latitude.
                assertEquals("116.41" + i, sent.get(i).get("xpoint"));
                assertEquals("39.93" + i, sent.get(i).get("ypoint"));
            }
        } finally {
            // The properties are cleared even when an assertion fails, so later tests see no fix
            // set here.
            System.clearProperty("o2o.lat");
            System.clearProperty("o2o.lng");
        }
    }
}
