/*
 * Plain holder with no logic; both fields stay null until set, so the cancelable must be set
 * before anyone cancels through it.
 */
package com.raltedex.o2o.model.down;

import org.xutils.common.Callback;

/**
 * 正在下载的视频和它的下载请求, 用来取消下载
 */
public class VideoDownLoadCallbackModel
{

	private VideoDownLoadModel model;
	private Callback.Cancelable cancelable;

	public VideoDownLoadModel getModel()
	{
		return model;
	}

	public void setModel(VideoDownLoadModel model)
	{
		this.model = model;
	}

	public Callback.Cancelable getCancelable()
	{
		return cancelable;
	}

	public void setCancelable(Callback.Cancelable cancelable)
	{
		this.cancelable = cancelable;
	}

}
