/*
 * Lazily created singleton that holds the absolute path of the voice recording file in the app's
 * private files directory.
 */
package com.raltedex.o2o.common;

import com.raltedex.o2o.app.App;

import java.io.File;

/**
 * 应用级配置
 */
public class AppInstanceConfig {
    private static AppInstanceConfig sInstance;
    /** 语音录制文件 */
    private final String mPath = new File(App.getApplication().getFilesDir(), "voice_record.amr").getAbsolutePath();

    /**
     * The first call must come after App.onCreate has set the application, because the field
     * initializer calls getApplication() when the instance is built.
     */
    public static synchronized AppInstanceConfig getInstance() {
        if (sInstance == null) {
            sInstance = new AppInstanceConfig();
        }
        return sInstance;
    }

    public String getmPath() {
        return mPath;
    }
}
