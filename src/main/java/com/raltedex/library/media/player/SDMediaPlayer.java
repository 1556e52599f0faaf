package com.raltedex.library.media.player;

import android.media.MediaPlayer;

import com.raltedex.library.utils.LogUtil;

/**
 * One player for recorded audio files.
 */
public class SDMediaPlayer
{
	private static final SDMediaPlayer INSTANCE = new SDMediaPlayer();

	private final MediaPlayer mPlayer = new MediaPlayer();
	private String mPath;
	private boolean mPrepared;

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

	public synchronized void stop()
	{
		if (mPrepared && mPlayer.isPlaying())
		{
			mPlayer.pause();
			mPlayer.seekTo(0);
		}
	}
}
