/*
 * Describes one downloaded or downloading video: its ids, title, image, URLs, cache progress and
 * status, and byte sizes with text forms for display. The on-disk location is not stored;
 * getVideoPath asks H5DownLoadManager each time, and isVideoExist checks that path on disk. The
 * two size setters also rebuild their matching description strings, so a description set directly
 * lasts only until the next size update.
 */
package com.raltedex.o2o.model.down;

import android.text.TextUtils;

import com.raltedex.o2o.common.H5DownLoadManager;
import com.raltedex.o2o.utils.FileSizeUtil;

import java.io.File;

public class VideoDownLoadModel
{

	/**
	 * A flag with no logic here; it only holds what setRefreshProgress last stored.
	 */
	private boolean isRefreshProgress;

	private int type;

	private String video_id; // 视频的id
	private String video_title; // 视频标题
	private String video_image; // 视频图片
	private String video_cache_url; // 缓存地址
	private String video_local_url; // 本地地址
	private String last_modified_date; // 时间

	private boolean isCached; // 是否已缓存
	/**
	 * Byte count; set it through setFile_size so that file_size_dec stays in step.
	 */
	private long file_size; // 缓存的字节大小
	private String file_size_dec; // 缓存的文件大小描述
	private String file_total_size_dec; // 缓存文件的总大小描述
	private long file_total_size; // 缓存文件的总大小

	/**
	 * Stored as given with no range check; progress and status are plain ints whose meaning is not
	 * fixed in this class.
	 */
	private int progress; // 缓存的进度
	private int status; // 缓存状态

	public String getVideoPath()
	{
		return H5DownLoadManager.getInstance().getVideoFilePath(this);
	}

	public boolean isVideoExist()
	{
		// A null or empty path leaves no file to check, so the method returns false without
		// touching the file system.
		String videoPath = getVideoPath();
		if (TextUtils.isEmpty(videoPath))
		{
			return false;
		} else
		{
			File videoFile = new File(videoPath);
			return videoFile.exists();
		}
	}

	public String getVideo_cache_url()
	{
		return video_cache_url;
	}

	public void setVideo_cache_url(String video_cache_url)
	{
		this.video_cache_url = video_cache_url;
	}

	public String getVideo_title()
	{
		return video_title;
	}

	public void setVideo_title(String video_title)
	{
		this.video_title = video_title;
	}

	public int getProgress()
	{
		return progress;
	}

	public void setProgress(int progress)
	{
		this.progress = progress;
	}

	public int getStatus()
	{
		return status;
	}

	public void setStatus(int status)
	{
		this.status = status;
	}

	public boolean isCached()
	{
		return isCached;
	}

	public void setCached(boolean isCached)
	{
		this.isCached = isCached;
	}

	public String getVideo_local_url()
	{
		return video_local_url;
	}

	public void setVideo_local_url(String video_local_url)
	{
		this.video_local_url = video_local_url;
	}

	public long getFile_size()
	{
		return file_size;
	}

	public void setFile_size(long file_size)
	{
		this.file_size = file_size;
		// Puts a capacity label in front of the formatted size, unlike setFile_total_size, which
		// stores the formatted value bare; a later call to setFile_size_dec replaces this text.
		this.file_size_dec = "容量:" + FileSizeUtil.FormetFileSize(file_size);
	}

	public String getLast_modified_date()
	{
		return last_modified_date;
	}

	public void setLast_modified_date(String last_modified_date)
	{
		this.last_modified_date = last_modified_date;
	}

	public long getFile_total_size()
	{
		return file_total_size;
	}

	public void setFile_total_size(long file_total_size)
	{
		this.file_total_size = file_total_size;
		this.file_total_size_dec = FileSizeUtil.FormetFileSize(file_total_size);
	}

	public String getVideo_id()
	{
		return video_id;
	}

	public void setVideo_id(String video_id)
	{
		this.video_id = video_id;
	}

	public String getFile_size_dec()
	{
		return file_size_dec;
	}

	public void setFile_size_dec(String file_size_dec)
	{
		this.file_size_dec = file_size_dec;
	}

	public boolean isRefreshProgress()
	{
		return isRefreshProgress;
	}

	public void setRefreshProgress(boolean isRefreshProgress)
	{
		this.isRefreshProgress = isRefreshProgress;
	}

	public String getFile_total_size_dec()
	{
		return file_total_size_dec;
	}

	public void setFile_total_size_dec(String file_total_size_dec)
	{
		this.file_total_size_dec = file_total_size_dec;
	}

	public int getType()
	{
		return type;
	}

	public void setType(int type)
	{
		this.type = type;
	}

	public String getVideo_image()
	{
		return video_image;
	}

	public void setVideo_image(String video_image)
	{
		this.video_image = video_image;
	}

}
