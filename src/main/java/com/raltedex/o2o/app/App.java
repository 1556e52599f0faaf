/*
 * Application entry point. It records itself as a static instance, then initializes SDLibrary and
 * xUtils, asks for a first location fix and sends the init request.
 */
package com.raltedex.o2o.app;

import android.app.ActivityManager;
import android.app.Application;
import android.os.Process;

import com.raltedex.library.common.SDLibrary;
import com.raltedex.o2o.baidumap.BaiduMapManager;
import com.raltedex.o2o.common.CommonInterface;

import org.xutils.x;

public class App extends Application {
    private static App sInstance;

    public static App getApplication() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the other steps because BaiduMapManager creates its LocationClient from
        // getApplication() inside startLocation below.
        sInstance = this;
        SDLibrary.init(this);
        x.Ext.init(this);
        // 首次定位，结果以 ELocation 发出，距离计算也用它
        BaiduMapManager.getInstance().startLocation(null);
        // 初始化：回复存入 InitActModelDao
        CommonInterface.requestInit();
    }

    /**
     * 退出应用：关闭所有界面，killProcess 为 true 时再结束进程
     */
    public void exitApp(boolean killProcess) {
        // Finishes and removes each task of this app that ActivityManager lists, which closes
        // their activities. The process is killed only when asked.
        for (ActivityManager.AppTask task : ((ActivityManager) getSystemService(ACTIVITY_SERVICE)).getAppTasks()) {
            task.finishAndRemoveTask();
        }
        if (killProcess) {
            Process.killProcess(Process.myPid());
        }
    }
}
