package com.raltedex.zxing;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.google.zxing.Result;
import com.raltedex.library.common.SDActivityManager;

/**
 * Scanner base: the camera preview fills the screen, the subclass's layout (setLayoutId) lies on
 * top, and CaptureActivityHandler decodes the preview frames until a code is read.
 */
public abstract class CaptureActivity extends Activity
{
	private FrameLayout mContent;
	private CaptureActivityHandler handler;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		mContent = new FrameLayout(this);
		mContent.addView(new SurfaceView(this));
		setContentView(mContent);
		init();
		handler = new CaptureActivityHandler(this);
	}

	@Override
	protected void onDestroy()
	{
		handler.quitSynchronously();
		SDActivityManager.getInstance().onDestroy(this);
		super.onDestroy();
	}

	protected abstract void init();

	/** Lays the given layout over the camera preview. */
	protected void setLayoutId(int layoutId)
	{
		getLayoutInflater().inflate(layoutId, mContent);
	}

	public Handler getHandler()
	{
		return handler;
	}

	/** Called on the main thread with each decoded code; decoding pauses until restartPreviewAndDecode(). */
	protected abstract void onSuccessScanning(Result result);
}
