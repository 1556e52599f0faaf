/*
 * Builds the app's own folder under the shared Pictures directory.
 */
package com.raltedex.o2o.utils;

import android.os.Environment;

import com.raltedex.o2o.app.App;

import java.io.File;

public class StorageFileUtils {

    /** 图片目录下以包名命名的文件夹，不存在时创建 */
    public static File createDirPackageName() {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                App.getApplication().getPackageName());
        // mkdirs does nothing when the folder already exists, so repeated calls are fine and
        // return the same path.
        dir.mkdirs();
        return dir;
    }
}
