/*
 * Standard player whose start button, title, back and fullscreen buttons are hidden during init,
 * so every instance, whichever constructor built it, shows the picture with no controls and is
 * driven from code.
 */
package com.cn.nordenor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * 无控制栏的播放器（短视频、直播回放列表）：不显示开始按钮、标题、返回与全屏按钮，播放由代码控制。
 */
public class EmptyControlVideo extends StandardGSYVideoPlayer {

    public EmptyControlVideo(Context context) {
        super(context);
    }

    public EmptyControlVideo(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public EmptyControlVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(Context context) {
        // The hides come after super.init so the base class has already set up its views when
        // their getters are called.
        super.init(context);
        hide(getStartButton());
        hide(getTitleTextView());
        hide(getBackButton());
        hide(getFullscreenButton());
    }

    /**
     * Null-safe, so a layout that lacks any of these views is simply skipped.
     */
    private static void hide(View view) {
        if (view != null) {
            view.setVisibility(GONE);
        }
    }
}
