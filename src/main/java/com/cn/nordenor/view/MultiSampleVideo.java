/*
 * Standard player that hides its start and fullscreen buttons right after the base init, leaving
 * the title and back views as the base layout shows them.
 */
package com.cn.nordenor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * 短视频列表里的播放器：无控制栏，点击画面由列表自行处理暂停/继续。
 */
public class MultiSampleVideo extends StandardGSYVideoPlayer {

    public MultiSampleVideo(Context context) {
        super(context);
    }

    public MultiSampleVideo(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public MultiSampleVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        // Each view is checked for null, so a layout without that view is simply skipped.
        View start = getStartButton();
        if (start != null) {
            start.setVisibility(GONE);
        }
        if (getFullscreenButton() != null) {
            getFullscreenButton().setVisibility(GONE);
        }
    }
}
