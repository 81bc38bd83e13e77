/*
 * Contract for a floating window: show or hide it, ask whether it is showing, and get its view.
 */
package com.cn.nordenor.view.floatwindow;

import android.view.View;

/**
 * 悬浮小窗（直播小窗等）。
 */
public interface IFloatWindow {
    void show();

    void hide();

    boolean isShowing();

    View getView();
}
