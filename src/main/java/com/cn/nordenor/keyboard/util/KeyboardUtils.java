/*
 * Shows and hides the soft keyboard and detects it from layout changes. registerKeyboardListener
 * hooks a global-layout listener on the activity's content view. The listener compares the bottom
 * of the visible window frame with the root view height and reports only show/hide transitions.
 * attach builds on it to resize a panel to the keyboard height. The last measured height is kept
 * in static state, read through getKeyboardHeight and used by KPSwitchPanelLinearLayout to size
 * itself.
 */
package com.cn.nordenor.keyboard.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘显示/隐藏与监听。键盘高度由内容区可见高度的变化算出（超过屏幕 1/4 视为键盘弹出）。
 */
public class KeyboardUtils {
    /**
     * Static and shared by all registered listeners. It is 0 until a keyboard has been measured.
     * It keeps the last shown height after the keyboard hides.
     */
    private static int lastKeyboardHeight;

    public interface OnKeyboardShowingListener {
        void onKeyboardShowing(boolean isShowing);
    }

    public interface KeyboardListener {
        void onKeyboardShown(int height);

        void onKeyboardHidden(int height);
    }

    public static void showKeyboard(View view) {
        // The view takes focus first, because showSoftInput targets the view that is to receive
        // input.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        view.clearFocus();
    }

    public static int getKeyboardHeight() {
        return lastKeyboardHeight;
    }

    /** 键盘弹出时把面板调到键盘高度，并回报键盘显示状态。 */
    public static ViewTreeObserver.OnGlobalLayoutListener attach(final Activity activity, final View panel, final OnKeyboardShowingListener listener) {
        return registerKeyboardListener(activity, new KeyboardListener() {
            @Override
            public void onKeyboardShown(int height) {
                // Gives the panel the keyboard's height so it can later fill the same space.
                // setLayoutParams is skipped when the height already matches, which avoids an
                // extra layout pass.
                if (panel != null && height > 0) {
                    ViewGroup.LayoutParams lp = panel.getLayoutParams();
                    if (lp != null && lp.height != height) {
                        lp.height = height;
                        panel.setLayoutParams(lp);
                    }
                }
                if (listener != null) {
                    listener.onKeyboardShowing(true);
                }
            }

            @Override
            public void onKeyboardHidden(int height) {
                if (listener != null) {
                    listener.onKeyboardShowing(false);
                }
            }
        });
    }

    /**
     * Returns the listener so the caller can later remove it from the content view's
     * ViewTreeObserver; nothing in this class removes it.
     */
    public static ViewTreeObserver.OnGlobalLayoutListener registerKeyboardListener(Activity activity, final KeyboardListener listener) {
        final View content = activity.findViewById(android.R.id.content);
        ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            // Each registration has its own flag, starting at false. So a first layout with the
            // keyboard open fires onKeyboardShown, and a first layout with it closed fires
            // nothing.
            private boolean shown;

            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                content.getWindowVisibleDisplayFrame(r);
                int screenHeight = content.getRootView().getHeight();
                // Example: with root height 1920 and visible bottom 1100, height is 820. That is
                // more than 1920 / 4 = 480, so the keyboard counts as shown. With visible bottom
                // 1776, height is 144, which counts as hidden.
                int height = screenHeight - r.bottom;
                boolean nowShown = height > screenHeight / 4;
                if (nowShown) {
                    // Updated on every layout pass while shown, even without a transition, so a
                    // keyboard that changes height still refreshes the stored value.
                    lastKeyboardHeight = height;
                }
                // Callbacks fire only when the state flips, not on every layout pass.
                if (nowShown != shown) {
                    shown = nowShown;
                    if (nowShown) {
                        listener.onKeyboardShown(height);
                    } else {
                        listener.onKeyboardHidden(height);
                    }
                }
            }
        };
        content.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        return layoutListener;
    }
}
