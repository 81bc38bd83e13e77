/*
 * Detail-page video player that keeps all standard player behaviour and adds two getters for the
 * current video's pixel width and height. Both getters read the size from the player's video
 * manager.
 */
package com.cn.nordenor.view;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoViewBridge;

/**
 * 商品详情里的视频播放器：标准播放器，另可取当前视频的宽高（用于小窗尺寸）。
 */
public class DetailVideo extends StandardGSYVideoPlayer {

    public DetailVideo(Context context) {
        super(context);
    }

    public DetailVideo(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public DetailVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getCurrentVideoWidth() {
        // Returns 0 instead of failing when getGSYVideoManager() yields null, so callers should
        // treat 0 as an unknown size; the height getter below follows the same rule.
        GSYVideoViewBridge manager = getGSYVideoManager();
        return manager == null ? 0 : manager.getCurrentVideoWidth();
    }

    public int getCurrentVideoHeight() {
        GSYVideoViewBridge manager = getGSYVideoManager();
        return manager == null ? 0 : manager.getCurrentVideoHeight();
    }
}
