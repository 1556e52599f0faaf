/*
 * Downloads videos into the app's private files directory through xUtils HTTP and tracks at most
 * three active tasks in mListModel. startDownload works out a local path from the model's id and
 * cache URL. If a file is already there it marks the video complete; if the same URL is already
 * running or the limit is reached it stops; otherwise downLoading starts a resumable request and
 * records the task. Callback events drive the status methods, which set a status code on the model
 * (1 loading, 2 done, 3 paused, -1 failed), save it as JSON in SharedPreferences under the video
 * id, and hand the active task list to every registered observer. stopTask cancels tasks, and
 * their onCancelled marks them paused.
 */
package com.raltedex.o2o.common;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.raltedex.library.utils.SDToast;
import com.raltedex.o2o.app.App;
import com.raltedex.o2o.model.down.VideoDownLoadCallbackModel;
import com.raltedex.o2o.model.down.VideoDownLoadModel;
import com.raltedex.o2o.utils.SharedPreferencesUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * h5缓存视频工具类
 */
public class H5DownLoadManager
{

    /**
     * Created lazily by getInstance and shared by all callers, so the task and observer lists are
     * app-wide.
     */
    private static H5DownLoadManager sInstance;

    /**
     * startDownload refuses a new task once mListModel holds this many entries; finished, failed
     * or cancelled tasks free a slot.
     */
    private int DownLoadMaxNum = 3;

    // 监听者列表
    private List<VideoDownLoadInterface> mListObserver = new ArrayList<VideoDownLoadInterface>();
    /**
     * Active tasks only: an entry is added after x.http().get returns and removed by the terminal
     * callbacks; observers receive this same list object.
     */
    private ArrayList<VideoDownLoadCallbackModel> mListModel = new ArrayList<VideoDownLoadCallbackModel>();

    /***
     * 视频下载
     */
    public interface VideoDownLoadInterface
    {
        public void videoDownLoad(ArrayList<VideoDownLoadCallbackModel> listModel);
    }

    /**
     * Double-checked locking, so the lock is taken only while no instance exists yet.
     */
    public static H5DownLoadManager getInstance()
    {
        if (sInstance == null)
        {
            synchronized (H5DownLoadManager.class)
            {
                if (sInstance == null)
                {
                    sInstance = new H5DownLoadManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * Set in the constructor from the application's files directory; getCacheDir reloads it if it
     * is null.
     */
    private File cacheVideoDir;

    private H5DownLoadManager()
    {
        initCacheDir();
    }

    /**
     * 初始化缓存目录
     */
    public void initCacheDir()
    {
        cacheVideoDir = App.getApplication().getFilesDir();
    }

    public File getCacheDir()
    {
        if (cacheVideoDir == null)
        {
            initCacheDir();
        }
        return cacheVideoDir;
    }

    /***
     * 获取下载到本地视频的地址
     * 
     * @param model
     * @return
     */
    public String getVideoFilePath(VideoDownLoadModel model)
    {
        if (model == null)
        {
            return null;
        }
        else
        {
            String video_cache_url = model.getVideo_cache_url();
            if (TextUtils.isEmpty(video_cache_url))
            {
                return null;
            }
            else
            {
                // The extension runs from the last dot of the whole URL, including the dot: for
                // ".../v.mp4" and id 42 the path is <filesDir>/42.mp4; with no dot there is no
                // extension.
                String extName = "";
                if (video_cache_url.contains("."))
                {
                    extName = video_cache_url.substring(video_cache_url.lastIndexOf("."));
                }
                String path = cacheVideoDir.getAbsolutePath() + File.separator + model.getVideo_id() + extName;
                // A path whose canonical form lies outside the cache directory, for example an id
                // holding ".." segments, yields null, so no download starts.
                if (!isInCacheDir(new File(path)))
                {
                    return null;
                }
                return path;
            }
        }

    }

    /**
     * Compares canonical paths and adds a trailing separator to the base, so a sibling directory
     * such as "files2" does not pass the prefix test; an IOException counts as outside.
     */
    private boolean isInCacheDir(File file)
    {
        try
        {
            String base = getCacheDir().getCanonicalPath();
            String target = file.getCanonicalPath();
            return target.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
        }
        catch (IOException e)
        {
            return false;
        }
    }

    /***
     * 下载视频
     * 
     * @param model
     */
    public void startDownload(final VideoDownLoadModel model)
    {
        File file = null;

        // Null here (null model, empty URL or a path outside the directory) ends the call with no
        // toast and no observer notification.
        String videoFilePath = getVideoFilePath(model);
        if (videoFilePath == null)
        {
            return;
        }
        // 是否有已经有缓存文件
        try
        {
            file = new File(videoFilePath);
            // Any existing file at the path counts as complete, whatever its size.
            if (file.exists())
            {
                // 下载状态完成
                downloadVideoOK(model);
                return;
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        // 是否已经在缓存队列里面
        String video_cache_url = model.getVideo_cache_url();
        // Duplicates are detected by cache URL, not by video id.
        if (isExistDownTask(video_cache_url))
        {
            SDToast.showToast("已经在缓存队列");
            return;
        }

        // 下载数量限制
        if (mListModel.size() >= DownLoadMaxNum)
        {
            SDToast.showToast("超过下载限制");
            return;
        }

        // With autoRename off, the file lands exactly where getVideoFilePath looks for it later;
        // autoResume lets the request continue a partial download.
        final RequestParams requestParams = new RequestParams(video_cache_url);

        requestParams.setSaveFilePath(videoFilePath);
        requestParams.setAutoRename(false);
        requestParams.setAutoResume(true);
        downLoading(model, requestParams);

    }

    /***
     * x.http()进行下载
     * 
     * @param item
     * @param requestParams
     */
    public void downLoading(final VideoDownLoadModel item, final RequestParams requestParams)
    {
        final VideoDownLoadCallbackModel model = new VideoDownLoadCallbackModel();
        // The callbacks capture model, which is filled in and added to mListModel only after get
        // returns; each terminal callback removes it if present.
        Callback.Cancelable cancelable = x.http().get(requestParams, new Callback.ProgressCallback<File>()
        {

            @Override
            public void onCancelled(Callback.CancelledException cex)
            {
                if (mListModel.contains(model))
                {
                    mListModel.remove(model);
                }
                statusDownloadPause(item);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback)
            {
                if (mListModel.contains(model))
                {
                    mListModel.remove(model);
                }
                statusDownloadErr(item);
            }

            @Override
            public void onFinished()
            {
                if (mListModel.contains(model))
                {
                    mListModel.remove(model);
                }
            }

            @Override
            public void onSuccess(File result)
            {
                if (mListModel.contains(model))
                {
                    mListModel.remove(model);
                }
                if (result != null)
                {
                    downloadVideoOK(item);
                }
                else
                {
                    statusDownloadErr(item);
                }
            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading)
            {
                if (total <= 0)
                {
                    return;
                }
                // Computed in long arithmetic so large byte counts don't overflow: current 250 of
                // total 1000 gives 25. A total of zero or less means the length is unknown, and
                // the update is skipped.
                int progress = (int) (100L * current / total);
                item.setFile_total_size(total);
                item.setFile_size(current);
                statusDownloading(item, progress);
            }

            @Override
            public void onStarted()
            {
                // Reporting 0 here moves a model still at status 0 to status 1.
                statusDownloading(item, 0);
            }

            @Override
            public void onWaiting()
            {

            }

        });

        model.setModel(item);
        model.setCancelable(cancelable);
        mListModel.add(model);

    }

    /**
     * 视频下载完成
     * 
     * @param model
     */
    private void downloadVideoOK(VideoDownLoadModel model)
    {
        if (model == null)
        {
            return;
        }
        else
        {
            // Status 2 is set first, then progress 100 is saved and broadcast with it.
            statusDownloadSuc(model);
            statusDownloading(model, 100);
        }
    }

    /***
     * 下载中的状态
     * 
     * @param model
     * @param pervent
     *            进度
     */
    private void statusDownloading(VideoDownLoadModel model, int pervent)
    {
        // Only status 0 moves to 1 here; a paused or failed model keeps its status while progress
        // below 100 is reported, and exactly 100 shows the completion toast.
        if (model.getStatus() == 0 && pervent < 100)
        {
            SDToast.showToast("正在缓存");
            model.setStatus(1);
        }
        else if (pervent == 100)
        {
            SDToast.showToast("缓存完成");
        }

        model.setProgress(pervent);
        if (!TextUtils.isEmpty(model.getVideo_id()))
        {
            // Before saving, the model records its local file path and a refresh flag; an empty id
            // skips saving, but observers are still notified.
            String videoPath = model.getVideoPath();
            model.setVideo_local_url(videoPath);
            model.setRefreshProgress(true);
            SharedPreferencesUtils.setParam(App.getApplication(), model.getVideo_id(), JSON.toJSONString(model));
        }
        notifyAllObserver();
    }

    /***
     * 暂停下载的状态
     * 
     * @param model
     */
    private void statusDownloadPause(VideoDownLoadModel model)
    {
        // Only the status changes; nothing is saved or broadcast here, so observers learn of the
        // pause on a later notification.
        model.setStatus(3);
    }

    /***
     * 下载失败
     * 
     * @param model
     */
    private void statusDownloadErr(VideoDownLoadModel model)
    {
        // A failure resets progress to 0, then saves and notifies observers.
        model.setStatus(-1);
        model.setProgress(0);
        if (!TextUtils.isEmpty(model.getVideo_id()))
        {
            SharedPreferencesUtils.setParam(App.getApplication(), model.getVideo_id(), JSON.toJSONString(model));
        }
        notifyAllObserver();
    }

    /***
     * 下载成功
     * 
     * @param model
     */
    private void statusDownloadSuc(VideoDownLoadModel model)
    {
        // Progress 100 is set here, and downloadVideoOK then passes 100 to statusDownloading,
        // which saves and notifies.
        model.setStatus(2);
        model.setProgress(100);
    }

    /**
     * 注册下载监听
     */
    public void registerObserver(VideoDownLoadInterface callback)
    {
        // Duplicate registrations are ignored, so each observer gets one callback per
        // notification.
        if (!(mListObserver.contains(callback)))
        {
            mListObserver.add(callback);
        }
    }

    /***
     * 解除下载监听
     */
    public void ungisterObserver(VideoDownLoadInterface callback)
    {
        if (mListObserver.contains(callback))
        {
            mListObserver.remove(callback);
        }
    }

    /***
     * 通知所有监听者
     */
    public void notifyAllObserver()
    {
        // Each observer receives the live task list, not a copy.
        for (VideoDownLoadInterface callback : mListObserver)
        {
            callback.videoDownLoad(mListModel);
        }
    }

    /***
     * 判断是否已经在下载中
     * 
     */
    private boolean isExistDownTask(String video_cache_url)
    {
        boolean isExist = false;
        for (VideoDownLoadCallbackModel model : mListModel)
        {
            String cache_url = model.getModel().getVideo_cache_url();
            if (cache_url.equals(video_cache_url))
            {
                isExist = true;
                return isExist;
            }
        }
        return isExist;
    }

    /***
     * 停止下载
     * 
     * @param item
     */
    public void stopTask(VideoDownLoadModel item)
    {
        // Cancels every task whose video id matches and shows a toast for each; the onCancelled
        // callback then removes the task and marks it paused.
        for (VideoDownLoadCallbackModel model : mListModel)
        {
            if (model.getModel().getVideo_id().equals(item.getVideo_id()))
            {
                model.getCancelable().cancel();
                SDToast.showToast("停止下载");
            }
        }
    }

}
