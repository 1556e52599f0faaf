package com.raltedex.library.media.player;

import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.SystemClock;

import com.raltedex.library.utils.LogUtil;

/**
 * One player for recorded audio files, and the microphone's recorder that makes them.
 */
public class SDMediaPlayer
{
	private static final SDMediaPlayer INSTANCE = new SDMediaPlayer();

	private final MediaPlayer mPlayer = new MediaPlayer();
	private String mPath;
	private boolean mPrepared;
	private MediaRecorder mRecorder;
	private long mRecordStart;
	private OnRecordStopListener mRecordStopListener;

	public static SDMediaPlayer getInstance()
	{
		return INSTANCE;
	}

	/**
	 * Whether path is the file being played; if not, path (read afresh, it may have been
	 * recorded again) becomes the player's file, ready for start().
	 */
	public synchronized boolean isPlayingAudioFile(String path)
	{
		if (mPrepared && mPlayer.isPlaying() && path != null && path.equals(mPath))
		{
			return true;
		}
		mPlayer.reset();
		mPrepared = false;
		mPath = path;
		try
		{
			mPlayer.setDataSource(path);
			mPlayer.prepare();
			mPrepared = true;
		} catch (Exception e)
		{
			LogUtil.e("SDMediaPlayer: " + path + " " + e);
		}
		return false;
	}

	/** Plays the file set by isPlayingAudioFile from its start. */
	public synchronized void start()
	{
		if (mPrepared && !mPlayer.isPlaying())
		{
			mPlayer.start();
		}
	}

	/**
	 * Records the microphone into path (AMR) until stop(), which then gives listener the
	 * recording's length in ms.
	 */
	public synchronized void startRecord(String path, OnRecordStopListener listener)
	{
		stop();
		mRecorder = new MediaRecorder();
		try
		{
			mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
			mRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
			mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
			mRecorder.setOutputFile(path);
			mRecorder.prepare();
			mRecorder.start();
			mRecordStart = SystemClock.elapsedRealtime();
			mRecordStopListener = listener;
		} catch (Exception e)
		{
			LogUtil.e("SDMediaPlayer: " + path + " " + e);
			mRecorder.release();
			mRecorder = null;
		}
	}

	/** Ends the recording, if one runs, and the playing. */
	public synchronized void stop()
	{
		if (mRecorder != null)
		{
			try
			{
				mRecorder.stop();
			} catch (RuntimeException e)
			{
				LogUtil.e("SDMediaPlayer: " + e);
			}
			mRecorder.release();
			mRecorder = null;
			mRecordStopListener.onRecordStop(SystemClock.elapsedRealtime() - mRecordStart);
		}
		if (mPrepared && mPlayer.isPlaying())
		{
			mPlayer.pause();
			mPlayer.seekTo(0);
		}
	}

	public interface OnRecordStopListener
	{
		void onRecordStop(long time);
	}
}
