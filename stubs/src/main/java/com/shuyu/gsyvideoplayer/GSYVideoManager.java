// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer): the single playback slot shared by all players.
// It knows the player now playing (its tag and list position) and the mute setting, and passes pause,
// resume, release and back-from-fullscreen on to it. There is no decoder, so the video size and duration
// are 0.
package com.shuyu.gsyvideoplayer;

import android.content.Context;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoViewBridge;

public class GSYVideoManager implements GSYVideoViewBridge {
    private static GSYVideoManager videoManager;

    private GSYBaseVideoPlayer currentPlayer;
    private boolean needMute;
    private String playTag = "";
    private int playPosition = -22;

    public static synchronized GSYVideoManager instance() {
        if (videoManager == null) {
            videoManager = new GSYVideoManager();
        }
        return videoManager;
    }

    /** Called by a player that starts: the one playing before it is released. */
    public void setCurrentPlayer(GSYBaseVideoPlayer player) {
        if (currentPlayer != null && currentPlayer != player) {
            currentPlayer.release();
        }
        currentPlayer = player;
        playTag = player.getPlayTag();
        playPosition = player.getPlayPosition();
    }

    /** Called by a player that is released. */
    public void clearCurrentPlayer(GSYBaseVideoPlayer player) {
        if (currentPlayer == player) {
            currentPlayer = null;
            playTag = "";
            playPosition = -22;
        }
    }

    public static void releaseAllVideos() {
        GSYBaseVideoPlayer player = instance().currentPlayer;
        if (player != null) {
            player.release();
        }
    }

    public static void onPause() {
        GSYBaseVideoPlayer player = instance().currentPlayer;
        if (player != null) {
            player.onVideoPause();
        }
    }

    public static void onResume() {
        GSYBaseVideoPlayer player = instance().currentPlayer;
        if (player != null) {
            player.onVideoResume();
        }
    }

    /** Leaves fullscreen if the playing video is in it; true when it was. */
    public static boolean backFromWindowFull(Context context) {
        GSYBaseVideoPlayer player = instance().currentPlayer;
        if (player != null && player.isIfCurrentIsFullscreen()) {
            player.onBackFullscreen();
            return true;
        }
        return false;
    }

    public boolean isNeedMute() {
        return needMute;
    }

    public void setNeedMute(boolean needMute) {
        this.needMute = needMute;
    }

    public String getPlayTag() {
        return playTag;
    }

    public int getPlayPosition() {
        return playPosition;
    }

    @Override
    public int getCurrentVideoWidth() {
        return 0;
    }

    @Override
    public int getCurrentVideoHeight() {
        return 0;
    }

    @Override
    public long getDuration() {
        return 0;
    }
}
