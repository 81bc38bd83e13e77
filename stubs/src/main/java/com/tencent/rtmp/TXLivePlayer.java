// Stand-in for Tencent LiteAV (com.tencent.rtmp): a live stream player. There is no stream
// decoder here: it keeps the url, view and settings, and reports the events a player reports
// (connected, playing, stopped) to its listener on the main thread.
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXLivePlayer {
    public static final int PLAY_TYPE_LIVE_RTMP = 0;
    public static final int PLAY_TYPE_LIVE_FLV = 1;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private TXLivePlayConfig config = new TXLivePlayConfig();
    private ITXLivePlayListener listener;
    private TXCloudVideoView playerView;
    private String url;
    private int playType;
    private int renderMode;
    private int volume = 100;
    private int audioRoute;
    private boolean playing;
    private boolean paused;

    public TXLivePlayer(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setConfig(TXLivePlayConfig config) {
        this.config = config;
    }

    public void setPlayListener(ITXLivePlayListener listener) {
        this.listener = listener;
    }

    public void setPlayerView(TXCloudVideoView view) {
        this.playerView = view;
    }

    public void setRenderMode(int mode) {
        this.renderMode = mode;
    }

    /**
     * Only stored and never read here, while the SDK sets the playback volume.
     */
    public void setVolume(int volume) {
        this.volume = volume;
    }

    public void setAudioRoute(int route) {
        this.audioRoute = route;
    }

    /** 0 when playing starts, -1 for an empty url, -2 for a url that does not fit the type. */
    public int startPlay(String playUrl, int playType) {
        if (TextUtils.isEmpty(playUrl)) {
            return -1;
        }
        String lower = playUrl.toLowerCase();
        if (playType == PLAY_TYPE_LIVE_RTMP && !lower.startsWith("rtmp://")) {
            return -2;
        }
        if (playType == PLAY_TYPE_LIVE_FLV && !((lower.startsWith("http://") || lower.startsWith("https://")) && lower.contains(".flv"))) {
            return -2;
        }
        this.url = playUrl;
        this.playType = playType;
        this.playing = true;
        this.paused = false;
        notifyEvent(TXLiveConstants.PLAY_EVT_CONNECT_SUCC, "已连接服务器");
        notifyEvent(TXLiveConstants.PLAY_EVT_PLAY_BEGIN, "视频播放开始");
        return 0;
    }

    public int stopPlay(boolean clearLastFrame) {
        if (playing) {
            playing = false;
            paused = false;
            notifyEvent(TXLiveConstants.PLAY_EVT_PLAY_END, "视频播放结束");
        }
        if (clearLastFrame && playerView != null) {
            playerView.invalidate();
        }
        return 0;
    }

    /**
     * pause and resume only flip a flag that nothing here reads, while the SDK pauses and resumes
     * the stream.
     */
    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    private void notifyEvent(final int event, final String msg) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null && playing == (event != TXLiveConstants.PLAY_EVT_PLAY_END)) {
                    Bundle param = new Bundle();
                    param.putString(TXLiveConstants.EVT_MSG, msg);
                    listener.onPlayEvent(event, param);
                }
            }
        });
    }
}
