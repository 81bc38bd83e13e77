/*
 * Root layout that, on every global layout pass, compares the visible window frame with the root
 * view height to decide whether the soft keyboard is shown. The state and height are cached, and
 * the listener hears only when the shown state flips or when the height changes while shown.
 */
package com.cn.nordenor.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * 监听软键盘弹出/收起的根布局：可见区域比根视图矮出 1/4 屏以上即视为键盘弹出，回报键盘高度。
 */
public class KeyboardLayout extends FrameLayout {
    private KeyboardLayoutListener listener;
    private boolean keyboardActive;
    private int keyboardHeight;

    public interface KeyboardLayoutListener {
        void onKeyboardStateChanged(boolean isActive, int keyboardHeight);
    }

    public KeyboardLayout(Context context) {
        this(context, null);
    }

    public KeyboardLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KeyboardLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                // The hidden height is the part of the root view below the visible frame's bottom;
                // e.g. root 1920 and bottom 1200 give 720, which is above 1920 / 4 = 480, so the
                // keyboard counts as shown.
                getWindowVisibleDisplayFrame(r);
                int screenHeight = getRootView().getHeight();
                int height = screenHeight - r.bottom;
                boolean active = height > screenHeight / 4;
                // Repeated layouts with no change are skipped, and a hidden keyboard always
                // reports height 0.
                if (active != keyboardActive || (active && height != keyboardHeight)) {
                    keyboardActive = active;
                    keyboardHeight = active ? height : 0;
                    if (listener != null) {
                        listener.onKeyboardStateChanged(keyboardActive, keyboardHeight);
                    }
                }
            }
        });
    }

    public void setKeyboardListener(KeyboardLayoutListener listener) {
        this.listener = listener;
    }

    public boolean isKeyboardActive() {
        return keyboardActive;
    }

    public int getKeyboardHeight() {
        return keyboardHeight;
    }
}
