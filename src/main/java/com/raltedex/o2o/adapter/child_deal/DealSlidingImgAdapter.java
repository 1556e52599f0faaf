/*
 * Builds the pages of a deal's media slider from a list of URLs. Each page shows an image that
 * opens the photo viewer, except one optional page that plays its URL as video through a
 * TXVodPlayer. setVideoPosition picks that page and must be called before pages are built.
 * setVideoListener is ignored unless video is already enabled. A single player is created lazily
 * and reused, and videoPause, videoResume and videoStop let the caller drive it.
 */
package com.raltedex.o2o.adapter.child_deal;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.raltedex.library.adapter.SDPagerAdapter;
import com.raltedex.o2o.R;
import com.raltedex.o2o.activity.PhotoViewActivity;
import com.raltedex.o2o.utils.GlideUtil;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.ArrayList;
import java.util.List;

public class DealSlidingImgAdapter extends SDPagerAdapter<String> {
    /**
     * Index of the page that shows video; it counts only while enabledVideo is true, so the
     * default 0 has no effect on its own.
     */
    private int videoPosition = 0;
    private boolean enabledVideo = false;
    /**
     * Holds the video view of the most recently built video page, so that videoStop can destroy
     * it.
     */
    private TXCloudVideoView video_view;
    private DealSlidingImgAdapter.VideoStateListener videoStateListener;

    public DealSlidingImgAdapter(List<String> listModel, Activity activity) {
        super(listModel, activity);
    }

    @Override
    public View getView(ViewGroup container, final int position) {
        View view = mActivity.getLayoutInflater().inflate(R.layout.item_o2o_tab_hot_banner_pager, null);
        // With setVideoPosition(true, 0) and three URLs, page 0 plays the first URL as video and
        // pages 1 and 2 show images.
        if (enabledVideo && videoPosition == position) {
            FrameLayout fl_video = view.findViewById(R.id.fl_video);
            video_view = view.findViewById(R.id.video_view);
            ImageView iv_play = view.findViewById(R.id.iv_play);
            initVideo(getItemModel(position), fl_video, video_view, iv_play);
        } else {
            ImageView iv_image = (ImageView) view.findViewById(R.id.iv_image);
            GlideUtil.load(getItemModel(position)).into(iv_image);
            iv_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ArrayList<String> list = new ArrayList<>();
                    // The whole data list is copied, so position points to the same item in the
                    // viewer as in the pager.
                    list.addAll(getData());
                    PhotoViewActivity.start(getActivity(), position, list);
                }
            });
        }
        return view;
    }

    /**
     * Applies only to pages built afterwards, since getView reads both fields when it creates a
     * page.
     */
    public void setVideoPosition(boolean enabled, int videoPosition) {
        this.enabledVideo = enabled;
        this.videoPosition = videoPosition;
    }

    /**
     * Created on the first initVideo and reused after that, including after videoStop, which stops
     * the player but keeps the object.
     */
    private TXVodPlayer mVodPlayer;

    private void initVideo(String url, final FrameLayout fl_video, TXCloudVideoView mVodPlayerView, final ImageView iv_play) {
        // An empty URL hides the video frame and skips the player setup and the listeners.
        if (!TextUtils.isEmpty(url)) {
            //创建player对象
            fl_video.setVisibility(View.VISIBLE);
            // Each video page binds the shared player to its own view, and turns auto-play off, so
            // startPlay loads the URL without playing it until resume is called.
            if (mVodPlayer == null) {
                mVodPlayer = new TXVodPlayer(getActivity());
            }
            //关键player对象与界面view
            mVodPlayer.setPlayerView(mVodPlayerView);
            //设置自动播放为false
            mVodPlayer.setAutoPlay(false);
            //设置填充模式
            mVodPlayer.setRenderMode(1);
            //开始播放
            mVodPlayer.startPlay(url);

            mVodPlayer.setVodListener(new ITXVodPlayListener() {
                @Override
                public void onPlayEvent(TXVodPlayer txVodPlayer, int event, Bundle bundle) {
                    // When the player reports event 2003 it is paused and the play button hidden;
                    // onNetStatus then shows the button again while the player is not playing.
                    if (event == 2003) {
                        mVodPlayer.pause();
                        iv_play.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onNetStatus(TXVodPlayer txVodPlayer, Bundle bundle) {
                    // Keeps the play button in step with the player while the frame is visible:
                    // shown when not playing, hidden while playing.
                    if (fl_video.getVisibility() == View.VISIBLE) {
                        if (!txVodPlayer.isPlaying()) {
                            iv_play.setVisibility(View.VISIBLE);
                        } else {
                            iv_play.setVisibility(View.GONE);
                        }
                    }
                }
            });

            // A tap on the video only pauses it, notifying onPause first; resuming is left to the
            // play button.
            mVodPlayerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mVodPlayer.isPlaying()) {
                        if (videoStateListener != null)
                            videoStateListener.onPause();
                        mVodPlayer.pause();
                    }
                }
            });

            iv_play.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Resumes only when not already playing, notifying onPlaying first.
                    if (!mVodPlayer.isPlaying()) {
                        if (videoStateListener != null)
                            videoStateListener.onPlaying();
                        mVodPlayer.resume();
                    }
                }
            });
        } else {
            fl_video.setVisibility(View.GONE);
        }
    }

    /**
     * 停止播放
     */
    public void videoStop() {
        // Each step is skipped if no video page was built; the player object is kept, so a later
        // video page starts it again with startPlay.
        if (mVodPlayer != null) {
            mVodPlayer.stopPlay(true);
        }
        if (video_view != null) {
            video_view.onDestroy();
        }
    }

    /**
     * 暂停播放
     */
    public void videoPause() {
        // With no player, or while paused, this does nothing.
        if (mVodPlayer != null && mVodPlayer.isPlaying()) {
            mVodPlayer.pause();
        }
    }

    /**
     * 恢复播放
     */
    public void videoResume() {
        // Unlike videoPause, this resumes whenever a player exists, without checking isPlaying
        // first.
        if (mVodPlayer != null) {
            mVodPlayer.resume();
        }
    }

    public void setVideoListener(VideoStateListener listener) {
        // The listener is stored only if video is already enabled. Call setVideoPosition(true,
        // ...) first; otherwise the listener is dropped, and a later setVideoPosition does not
        // bring it back.
        if (enabledVideo) {
            videoStateListener = listener;
        }
    }

    /**
     * Only the in-page taps fire these callbacks; videoPause and videoResume do not call them.
     */
    public interface VideoStateListener {
        void onPause();

        void onPlaying();
    }
}
