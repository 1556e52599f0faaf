/*
 * Exposes native operations to page JavaScript under the name "App" through @JavascriptInterface
 * methods, which the WebView calls on a background thread rather than the UI thread. Many calls
 * just post an SDBaseEvent carrying an integer code and a payload (the raw string, a parsed model
 * or null), leaving the actual work to whichever subscriber handles that code. The rest act
 * directly: clipboard access, saving an image through Glide, voice recording, playback and upload,
 * and caching or playing videos. The static mPath is the one recording file that recording,
 * playback and upload all share. longtime is set when a recording stops and is read by the upload,
 * so an upload expects a finished recording. Separate timestamp fields throttle repeated calls of
 * the same feature within MIN_CLICK_DELAY_TIME.
 */
package com.raltedex.o2o.jshandler;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.raltedex.library.adapter.http.model.SDResponse;
import com.raltedex.library.common.SDActivityManager;
import com.raltedex.library.common.SDHandlerManager;
import com.raltedex.library.handler.js.BaseJsHandler;
import com.raltedex.library.media.player.SDMediaPlayer;
import com.raltedex.library.model.StartAppPageJsonModel;
import com.raltedex.library.utils.SDFileUtil;
import com.raltedex.library.utils.SDImageUtil;
import com.raltedex.library.utils.SDOtherUtil;
import com.raltedex.library.utils.SDPackageUtil;
import com.raltedex.library.utils.SDToast;
import com.raltedex.o2o.app.App;
import com.raltedex.o2o.common.AppInstanceConfig;
import com.raltedex.o2o.common.H5DownLoadManager;
import com.raltedex.o2o.dialog.SDProgressDialog;
import com.raltedex.o2o.http.AppHttpUtil;
import com.raltedex.o2o.http.AppRequestCallback;
import com.raltedex.o2o.http.AppRequestParams;
import com.raltedex.o2o.model.BaseActModel;
import com.raltedex.o2o.model.CutPhotoModel;
import com.raltedex.o2o.model.JsVoiceRecordSenderStartModel;
import com.raltedex.o2o.model.PaySdkModel;
import com.raltedex.o2o.model.QrCodeScan2Model;
import com.raltedex.o2o.model.down.VideoDownLoadModel;
import com.raltedex.o2o.utils.GlideUtil;
import com.raltedex.o2o.utils.StorageFileUtils;
import com.raltedex.o2o.utils.VideoUtils;
import com.sunday.eventbus.SDBaseEvent;
import com.sunday.eventbus.SDEventManager;

import java.io.File;
import java.util.Calendar;

/**
 * 用于接受客户端js
 *
 */
public class WalletJsHandler extends BaseJsHandler
{
    /**
     * Minimum gap in milliseconds between accepted calls of the throttled methods; e.g. a copy
     * accepted at T blocks further copies until the clock is strictly past T+2000.
     */
    public static final int MIN_CLICK_DELAY_TIME = 2000;
    /**
     * Path of the voice recording file, read once at class load from the app config and shared by
     * every instance for recording, playback and upload.
     */
    private static String mPath = AppInstanceConfig.getInstance().getmPath();
    /**
     * Recording length in milliseconds, written by the record-stop callback and sent by the
     * upload; it stays 0 until a recording has stopped.
     */
    private long longtime;
    /**
     * Name passed to the base class for this handler.
     */
    private static final String DEFALUT_NAME = "App";
    /**
     * Time of the last accepted clipboard write; the initial 0 lets the first call through.
     */
    private long lastCopyTime = 0;
    /**
     * Time of the last accepted image save, throttled independently of the clipboard.
     */
    private long lastSaveTime = 0;
    /**
     * Time of the last call to app_is_exist_video, including rejected ones.
     */
    private long lastExistCheckTime = 0;
    /**
     * Time of the last call to app_video_cache_url, including rejected ones.
     */
    private long lastCacheTime = 0;
    /**
     * Time of the last call to app_play_cache_video, including rejected ones.
     */
    private long lastPlayTime = 0;

    /**
     * The activity given here is what getActivity() returns for the dialogs, permissions and file
     * work below.
     */
    public WalletJsHandler(Activity activity)
    {
        super(DEFALUT_NAME, activity);
    }

    /**
     * 清理缓存
     */
    @JavascriptInterface
    public void cleanCache(String phone)
    {
        // Forwards the phone value as the payload of event 24; the cleaning is done by whichever
        // subscriber handles that code.
        SDEventManager.post(new SDBaseEvent(phone, 24));
    }

    /**
     * 检查网络
     */
    @JavascriptInterface
    public void check_network()
    {
        // Posts event 3 with no payload.
        SDEventManager.post(new SDBaseEvent(null, 3));
    }


    /**
     * 刷新,进行提交刷新
     */
    @JavascriptInterface
    public void refresh_reload()
    {
        // Posts event 4 with no payload.
        SDEventManager.post(new SDBaseEvent(null, 4));
    }


    /**
     * 支付
     */
    @JavascriptInterface
    public void pay_sdk(String string)
    {
        // Malformed JSON throws out of this method because nothing here catches it.
        PaySdkModel model = JSON.parseObject(string, PaySdkModel.class);

        // A null model sends nothing.
        if (model == null)
        {
            return;
        }

        SDEventManager.post(new SDBaseEvent(model, 8));
    }


    /**
     * 确认,发送带可选内容的消息
     */
    @JavascriptInterface
    public void onConfirm(String url)
    {
        // Both branches post code 7, and an empty string is turned into a null payload, so
        // subscribers receive either a non-empty URL or null.
        if (!TextUtils.isEmpty(url))
        {
            SDEventManager.post(new SDBaseEvent(url, 7));
        }
        else
        {
            SDEventManager.post(new SDBaseEvent(null, 7));
        }


    }


    /**
     * 扫描二维码
     */
    @JavascriptInterface
    public void qr_code_scan()
    {
        // Posts event 11 with no payload.
        SDEventManager.post(new SDBaseEvent(null, 11));
    }


    /**
     * 获取剪切板文字
     */
    @JavascriptInterface
    public void getClipBoardText()
    {
        // Reads the clipboard through the most recently tracked activity; null or empty text shows
        // a toast instead of posting event 14.
        ClipboardManager cmb1 = (ClipboardManager) SDActivityManager.getInstance().getLastActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        CharSequence text1 = cmb1.getText();
        String content1 = text1 == null ? null : text1.toString();
        if (!TextUtils.isEmpty(content1))
        {
            SDEventManager.post(new SDBaseEvent(content1, 14));
        }
        else
        {
            SDToast.showToast("您还未复制内容哦");
        }


    }

    /**
     * 剪切头像,发送消息
     */
    @JavascriptInterface
    public void CutPhoto(String img_url_str)
    {
        // There is no null check here, so a null model is still posted as the payload of event 13.
        CutPhotoModel model = JSON.parseObject(img_url_str, CutPhotoModel.class);
        SDEventManager.post(new SDBaseEvent(model, 13));
    }


    /**
     * 重启app应用
     */
    @JavascriptInterface
    public void restart()
    {
        // Launch intent for this app's own package; CLEAR_TOP brings the launcher activity forward
        // and removes the activities above it in the task.
        Intent intent = App.getApplication().getPackageManager().getLaunchIntentForPackage(App.getApplication().getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        ((Activity) SDActivityManager.getInstance().getLastActivity()).startActivity(intent);
    }

    /**
     * 退出app
     */
    @JavascriptInterface
    public void app_exit()
    {
        App.getApplication().exitApp(true);
    }


    /**
     * 定位,地区定位
     */
    @JavascriptInterface
    public void position()
    {
        // Posts event 15 with no payload.
        SDEventManager.post(new SDBaseEvent(null, 15));
    }


    /**
     * 定位,经纬度定位
     */
    @JavascriptInterface
    public void position2()
    {
        // Posts event 16 with no payload.
        SDEventManager.post(new SDBaseEvent(null, 16));
    }

    /**
     * Posts event 17 with no payload.
     */
    @JavascriptInterface
    public void apns()
    {
        SDEventManager.post(new SDBaseEvent(null, 17));
    }


    /**
     * 判断应用是否安装
     */
    @JavascriptInterface
    public void is_exist_installed(String appInfo_str)
    {


        // The JSON string is forwarded unparsed, so the subscriber for code 19 must parse it.
        SDEventManager.post(new SDBaseEvent(appInfo_str, 19));
    }


    /**
     * 分享
     */
    @JavascriptInterface
    public void js_share_sdk(String share_json)
    {
        // The JSON string is forwarded unparsed to the subscriber for code 20.
        SDEventManager.post(new SDBaseEvent(share_json, 20));
    }

    /**
     * 启动客户端界面，传值
     *
     * @param startAppPage_command
     */
    @JavascriptInterface
    public void start_app_page(String startAppPage_command)
    {
        // The JSON names an activity class inside this app's package by its full class name; any
        // exception thrown while parsing or starting it, such as a null model, ends in the catch
        // with a parse-error toast.
        try
        {
            StartAppPageJsonModel startAppPageJsonModel = JSON.parseObject(startAppPage_command, StartAppPageJsonModel.class);
            String packageName = SDPackageUtil.getPackageName();
            String android_page = startAppPageJsonModel.getAndroid_page();
            Intent intent = new Intent();
            intent.setClassName(packageName, android_page);
            // The "data" extra is added only when it is non-empty, so the target activity must
            // cope with its absence.
            if (!TextUtils.isEmpty(startAppPageJsonModel.getData()))
            {
                intent.putExtra("data", startAppPageJsonModel.getData());
            }


            startActivity(intent);

        }
        catch (Exception e)
        {
            e.printStackTrace();
            SDToast.showToast("数据解析异常");
        }

    }


    /**
     * 复制文字到剪切板
     */
    @JavascriptInterface
    public void setTextToClipBoard(String info_url)
    {
        // Calls within 2000 ms of the last accepted one are dropped silently; the timestamp is set
        // before the text is checked, so an empty call also starts a new window.
        if (Calendar.getInstance().getTimeInMillis() - lastCopyTime > MIN_CLICK_DELAY_TIME)
        {
            lastCopyTime = Calendar.getInstance().getTimeInMillis();
            ClipboardManager cmb = (ClipboardManager) SDActivityManager.getInstance().getLastActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            if (!TextUtils.isEmpty(info_url))
            {
                // The text is written to the clipboard and then posted under code 14, the same
                // code getClipBoardText uses for clipboard content.
                cmb.setText(info_url);
                SDEventManager.post(new SDBaseEvent(info_url, 14));
            }
            else
            {
                SDToast.showToast("您还未复制内容哦");
            }

        }

    }


    /**
     * 保存图片到本地
     */
    @JavascriptInterface
    public void savePhotoToLocal(final String img_url_str)
    {
        // This uses the same 2000 ms rule as the copy, but with its own timestamp.
        if (Calendar.getInstance().getTimeInMillis() - lastSaveTime > MIN_CLICK_DELAY_TIME)
        {
            lastSaveTime = Calendar.getInstance().getTimeInMillis();
            // Glide's into() has to run on the main thread, while this method runs on the
            // WebView's background thread, so the load is posted to the main handler.
            SDHandlerManager.getMainHandler().post(new Runnable()
            {
                @Override
                public void run()
                {
                    GlideUtil.loadHeadImage(img_url_str)
                            .asBitmap()
                            .into(new SimpleTarget<Bitmap>()
                            {
                                @Override
                                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation)
                                {
                                    // The file is named after the current time in milliseconds,
                                    // and the throttle keeps consecutive saves from this handler
                                    // at least 2000 ms apart.
                                    long time = System.currentTimeMillis();
                                    String parentPackageName = StorageFileUtils.createDirPackageName().getAbsolutePath();
                                    String fileName = File.separator + time + ".png";
                                    // The bitmap is written into the package directory at quality
                                    // 100, and that same directory path is shown to the user in
                                    // the toast.
                                    SDImageUtil.dealImageCompress(getActivity(), parentPackageName, fileName, resource, 100);
                                    SDOtherUtil.scanFile(getActivity(), SDFileUtil.getCacheDir(getActivity(), parentPackageName));
                                    SDToast.showToast("保存图片路径:" + parentPackageName + fileName);
                                }
                            });
                }
            });
        }

    }


    /**
     * 语音录制,请求权限
     */
    @JavascriptInterface
    public void js_voiceRecord_permissions()
    {
        // Without the record permission this only requests it (request code 0) and returns without
        // recording; recording starts on a later call made after the grant.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED)
        {
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.RECORD_AUDIO}, 0);
            return;
        }
        voiceRecord_start_play();
    }


    /**
     * 重新录制
     */
    @JavascriptInterface
    public void js_voiceRecord_again()
    {
        // Records to the same mPath with no permission check, so it relies on
        // js_voiceRecord_permissions having been granted earlier.
        voiceRecord_start_play();
    }


    /**
     * 停止播放
     */
    @JavascriptInterface
    public void js_voiceRecord_stopVoice()
    {
        // Stops the shared player singleton, the same call made by js_voiceRecord_stop_play.
        SDMediaPlayer.getInstance().stop();

    }


    /**
     * 语音播放
     */
    @JavascriptInterface
    public void js_voiceRecord_start_play()
    {
        // Plays back the shared recording at mPath through the player singleton.
        SDMediaPlayer.getInstance().isPlayingAudioFile(mPath);
        SDMediaPlayer.getInstance().start();

    }

    /**
     * 停止播放
     */
    @JavascriptInterface
    public void js_voiceRecord_stop_play()
    {
        SDMediaPlayer.getInstance().stop();
    }


    /**
     * 上传录制的文件
     */
    @JavascriptInterface
    public void js_voiceRecord_sender_start(String json)
    {
        try
        {
            // Uploads the file at mPath with the question and user IDs from the JSON; long_time is
            // in seconds, e.g. longtime 5400 gives (int) 5400 / 1000 = 5.
            JsVoiceRecordSenderStartModel model = JSON.parseObject(json, JsVoiceRecordSenderStartModel.class);
            final AppRequestParams params = new AppRequestParams();
            params.setUrl(com.raltedex.o2o.constant.ApkConstant.getServerApiUrl());
            //参数
            params.put("ctl", "fenda_mine_answer");
            params.put("act", "answer_app");
            params.put("question_id", model.getQuestion_id());
            params.put("user_id", model.getUser_id());

            params.putFile("answer_file", new File(mPath));
            params.put("long_time", (int) longtime / 1000);
            params.put("r_type", "1");
            // Asynchronous post; the callback shows a progress dialog in onStart and dismisses it
            // in onFinish.
            AppHttpUtil.getInstance().post(params, new AppRequestCallback<BaseActModel>()
            {
                // The dialog belongs to this single request's callback.
                protected SDProgressDialog mDialog;

                @Override
                protected void onStart()
                {
                    super.onStart();
                    mDialog = new SDProgressDialog(getActivity());
                    mDialog.setMessage("正在上传");
                    mDialog.show();
                }

                @Override
                protected void onSuccess(SDResponse responseInfo)
                {

                }

                @Override
                protected void onError(SDResponse responseInfo)
                {
                    super.onError(responseInfo);

                }

                @Override
                protected void onFinish(SDResponse responseInfo)
                {
                    super.onFinish(responseInfo);
                    // The null check and reset make sure a given dialog is dismissed at most once.
                    if (mDialog != null)
                    {
                        mDialog.dismiss();
                        mDialog = null;
                    }
                }

            });
        }
        catch (Exception e)
        {
            // Exceptions from parsing or building the request, such as a null model, end here with
            // a toast; failures after sending are passed to the callback instead.
            SDToast.showToast("json解析异常");
        }

    }


    /**
     * Event 12 is posted only when the prefix data is non-empty; a null model throws inside the
     * try and produces the JSON toast.
     */
    @JavascriptInterface
    public void qr_code_scan2(String json)
    {
        try
        {
            QrCodeScan2Model qrCodeScan2Model = JSON.parseObject(json, QrCodeScan2Model.class);

            if (!TextUtils.isEmpty(qrCodeScan2Model.getPrefix_data()))
            {
                SDEventManager.post(new SDBaseEvent(qrCodeScan2Model, 12));
            }
            else
            {
                SDToast.showToast("model.getPrdfix_data()为空");
            }

        }
        catch (Exception e)
        {
            SDToast.showToast("json解析异常");
        }
    }


    @JavascriptInterface
    public void app_start_cache_video_list()
    {
    }


    /**
     * 视频是否已缓存
     */
    @JavascriptInterface
    public void app_is_exist_video(String json)
    {
        long time = Calendar.getInstance().getTimeInMillis();

        // Uses a strict less-than and also updates the timestamp on rejected calls, so repeated
        // calls keep the block going: with a call accepted at T, a call at T+1500 is dropped and
        // moves the window, so T+3000 is dropped too and T+5000 passes.
        if (time - lastExistCheckTime < MIN_CLICK_DELAY_TIME)
        {
            lastExistCheckTime = time;
            return;
        }
        lastExistCheckTime = time;


        VideoDownLoadModel videoDownLoadModel;
        try
        {
            videoDownLoadModel = JSON.parseObject(json, VideoDownLoadModel.class);
        }
        catch (Exception e)
        {
            SDToast.showToast("app_video_cache_url,json");
            return;

        }

        if (videoDownLoadModel.isVideoExist())
        {
            String videoPath = videoDownLoadModel.getVideoPath();

            getActivity().runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                }
            });

        }
        else
        {
            getActivity().runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                }
            });
        }
    }


    /**
     * 缓存视频
     */
    @JavascriptInterface
    public void app_video_cache_url(String json)
    {

        // Same throttle rule as app_is_exist_video, with its own timestamp.
        long time = Calendar.getInstance().getTimeInMillis();

        if (time - lastCacheTime < MIN_CLICK_DELAY_TIME)
        {
            lastCacheTime = time;
            return;
        }
        lastCacheTime = time;


        VideoDownLoadModel videoDownLoadModel;
        try
        {
            videoDownLoadModel = JSON.parseObject(json, VideoDownLoadModel.class);
        }
        catch (Exception e)
        {
            SDToast.showToast("app_video_cache_url,json");
            return;
        }

        // The download is handed to the shared download manager singleton; a null model from empty
        // input is passed on unchanged.
        H5DownLoadManager.getInstance().startDownload(videoDownLoadModel);
    }

    /**
     * 解析播放视频
     */
    @JavascriptInterface
    public void app_play_cache_video(String json)
    {
        // Same throttle rule again, with its own timestamp.
        long time = Calendar.getInstance().getTimeInMillis();

        if (time - lastPlayTime < MIN_CLICK_DELAY_TIME)
        {
            lastPlayTime = time;
            return;
        }
        lastPlayTime = time;


        VideoDownLoadModel videoDownLoadModel;
        try
        {
            videoDownLoadModel = JSON.parseObject(json, VideoDownLoadModel.class);
        }
        catch (Exception e)
        {
            SDToast.showToast("app_video_cache_url,json");
            return;
        }

        // Plays the local file when the model reports that it exists, and otherwise falls back to
        // the video_cache_url.
        if (videoDownLoadModel.isVideoExist())
        {
            VideoUtils.launchPlayIntent(getActivity(), videoDownLoadModel.getVideoPath());
        }
        else
        {
            VideoUtils.launchPlayIntent(getActivity(), videoDownLoadModel.getVideo_cache_url());
        }
    }


    /**
     * 关闭弹窗并打开新页面
     */
    @JavascriptInterface
    public void closePopWindow(String url)
    {
        // Posts code 7 with a null payload first, the same event onConfirm sends for an empty URL,
        // and then code 23 with the URL.
        SDEventManager.post(new SDBaseEvent(null, 7));
        SDEventManager.post(new SDBaseEvent(url, 23));
    }


    /**
     * 打开新窗口
     */
    @JavascriptInterface
    public void openNewWindows(String url)
    {
        // Posts event 25 carrying the URL.
        SDEventManager.post(new SDBaseEvent(url, 25));
    }


    /**
     * Records into mPath; when recording stops, the listener stores the length in longtime, which
     * the upload sends as long_time.
     */
    private void voiceRecord_start_play()
    {
        SDMediaPlayer.getInstance().startRecord(mPath, new SDMediaPlayer.OnRecordStopListener()
        {
            @Override
            public void onRecordStop(long time)
            {
                longtime = time;
            }
        });
    }


}
