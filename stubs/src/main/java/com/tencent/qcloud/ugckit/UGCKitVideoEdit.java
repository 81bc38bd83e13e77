// Stand-in for Tencent UGCKit (com.tencent.qcloud.ugckit): the edit view, playing the video with
// the platform's VideoView under a title bar.
package com.tencent.qcloud.ugckit;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.VideoView;

import com.tencent.qcloud.ugckit.component.TitleBarLayout;
import com.tencent.qcloud.ugckit.module.editer.UGCKitEditConfig;

public class UGCKitVideoEdit extends FrameLayout {
    private final TitleBarLayout titleBar;
    private final VideoView videoView;
    /**
     * Stored, but nothing in this view reads it.
     */
    private UGCKitEditConfig config = new UGCKitEditConfig();
    private String videoPath;

    public UGCKitVideoEdit(Context context) {
        this(context, null);
    }

    public UGCKitVideoEdit(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        titleBar = new TitleBarLayout(context);
        addView(titleBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
    }

    public TitleBarLayout getTitleBar() {
        return titleBar;
    }

    public void setConfig(UGCKitEditConfig config) {
        this.config = config;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    /** Loads the video set with setVideoPath into the player; it plays in a loop. */
    public void initPlayer() {
        if (videoPath != null) {
            videoView.setVideoPath(videoPath);
            videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.setLooping(true);
                }
            });
        }
    }

    /**
     * Calling this before initPlayer leaves the VideoView without a source.
     */
    public void start() {
        if (videoPath != null) {
            videoView.start();
        }
    }

    /**
     * Only pauses playback, so start resumes from the same position; release is what ends
     * playback.
     */
    public void stop() {
        if (videoView.isPlaying()) {
            videoView.pause();
        }
    }

    public void release() {
        videoView.stopPlayback();
    }
}
