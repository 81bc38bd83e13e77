/*
 * Subclass of the GSYVideoPlayer standard player that adds no behaviour of its own. Its three
 * constructors pass straight through, and the Boolean flag is handed to the library unchanged.
 */
package com.cn.nordenor.view;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * 带封面图的列表播放器（封面由 GSYVideoOptionBuilder.setThumbImageView 设置）。
 */
public class SampleCoverVideo extends StandardGSYVideoPlayer {

    public SampleCoverVideo(Context context) {
        super(context);
    }

    public SampleCoverVideo(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public SampleCoverVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
