package com.raltedex.zxing;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import device.CameraPreview;

/**
 * Takes preview frames on a decode thread and reads QR codes from them; a read code goes to the
 * activity on the main thread, a frame without one makes the thread take the next frame.
 */
public class CaptureActivityHandler extends Handler
{
	private static final int DECODE = 1;
	private static final int DECODE_SUCCEEDED = 2;

	private final CaptureActivity activity;
	private final HandlerThread decodeThread = new HandlerThread("decode");
	private final Handler decodeHandler;
	private final QRCodeReader reader = new QRCodeReader();
	private volatile boolean quit;

	CaptureActivityHandler(CaptureActivity activity)
	{
		super(Looper.getMainLooper());
		this.activity = activity;
		decodeThread.start();
		decodeHandler = new Handler(decodeThread.getLooper())
		{
			@Override
			public void handleMessage(Message msg)
			{
				decode();
			}
		};
		restartPreviewAndDecode();
	}

	private void decode()
	{
		Bitmap frame = CameraPreview.nextFrame();
		if (quit)
		{
			return;
		}
		if (frame != null)
		{
			int w = frame.getWidth();
			int h = frame.getHeight();
			int[] pixels = new int[w * h];
			frame.getPixels(pixels, 0, w, 0, 0, w, h);
			try
			{
				Result result = reader.decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels))));
				obtainMessage(DECODE_SUCCEEDED, result).sendToTarget();
				return;
			} catch (ReaderException e)
			{
				// no code in this frame
			} finally
			{
				reader.reset();
			}
		}
		decodeHandler.sendEmptyMessage(DECODE);
	}

	@Override
	public void handleMessage(Message msg)
	{
		if (!quit && !activity.isFinishing() && msg.what == DECODE_SUCCEEDED)
		{
			activity.onSuccessScanning((Result) msg.obj);
		}
	}

	/** Scans again after a code was read; a closing screen scans no more. */
	public void restartPreviewAndDecode()
	{
		if (!quit && !activity.isFinishing() && !decodeHandler.hasMessages(DECODE))
		{
			decodeHandler.sendEmptyMessage(DECODE);
		}
	}

	void quitSynchronously()
	{
		quit = true;
		decodeThread.quit();
		try
		{
			decodeThread.join(500);
		} catch (InterruptedException e)
		{
			// gone anyway
		}
		removeMessages(DECODE_SUCCEEDED);
	}
}
