/*
 * Lets a panel take turns with the soft keyboard, with several trigger buttons sharing one panel.
 * attach gives each trigger a click listener. If the panel already shows that trigger's content, a
 * click hides the panel and shows the keyboard for focusView. Otherwise it hides the keyboard and
 * shows the panel with only that content visible. Either way it then reports the result to the
 * listener. The multi-window flag is static state that only its setter and getter touch.
 */
package com.cn.nordenor.keyboard.util;

import android.view.View;
import android.view.ViewGroup;

/**
 * 键盘与面板（表情、更多）之间的切换。每个 ToggleViews 把一个触发按钮和面板里的一个子视图配成一对：
 * 点按钮时显示面板并只显示该子视图、收起键盘；再点一次收起面板、弹出键盘。
 */
public class KeyboardPanelUtils {
    /**
     * Static, so one value is shared by every caller; it is only written by
     * onMultiWindowModeChanged.
     */
    private static boolean inMultiWindowMode;

    public interface OnPanelChangeListener {
        void onPanelSwitched(View panel, boolean visible);
    }

    public static class ToggleViews {
        final View content;
        final View trigger;

        public ToggleViews(View content, View trigger) {
            this.content = content;
            this.trigger = trigger;
        }
    }

    public static void attach(final View panelLayout, final View focusView, final OnPanelChangeListener listener, final ToggleViews... toggles) {
        for (final ToggleViews toggle : toggles) {
            toggle.trigger.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Counts as open only if both the panel and this toggle's own content are
                    // visible. A click while the panel shows another toggle's content switches to
                    // this content instead of closing.
                    boolean showing = panelLayout.getVisibility() == View.VISIBLE && toggle.content.getVisibility() == View.VISIBLE;
                    if (showing) {
                        panelLayout.setVisibility(View.GONE);
                        if (focusView != null) {
                            KeyboardUtils.showKeyboard(focusView);
                        }
                    } else {
                        // Goes over the same array the click listeners were built from, so exactly
                        // one content view, the clicked one, ends up visible.
                        for (ToggleViews other : toggles) {
                            other.content.setVisibility(other == toggle ? View.VISIBLE : View.GONE);
                        }
                        if (focusView != null) {
                            KeyboardUtils.hideKeyboard(focusView);
                        }
                        panelLayout.setVisibility(View.VISIBLE);
                    }
                    if (listener != null) {
                        // Reports this toggle's content view and its new state: true after
                        // opening, false after closing.
                        listener.onPanelSwitched(toggle.content, !showing);
                    }
                }
            });
        }
    }

    public static void hidePanel(View panelLayout) {
        panelLayout.setVisibility(View.GONE);
    }

    public static void hidePanelAndKeyboard(View panelLayout) {
        // Uses whatever view holds focus in the window, so the caller need not pass the input
        // field. With nothing focused, only the panel is hidden.
        View focus = panelLayout.getRootView().findFocus();
        if (focus != null) {
            KeyboardUtils.hideKeyboard(focus);
        }
        panelLayout.setVisibility(View.GONE);
    }

    public static void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        inMultiWindowMode = isInMultiWindowMode;
    }

    public static boolean isInMultiWindowMode() {
        return inMultiWindowMode;
    }
}
