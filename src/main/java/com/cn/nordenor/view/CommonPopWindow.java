/*
 * Builds popup windows from a layout through a fluent Builder, then shows them at the bottom of,
 * above, below or at a given spot relative to a view. Every show call first records the window in
 * a static slot and, if dimming is on, lowers the host activity window's alpha. The dismiss
 * listener set in build restores full alpha and clears that slot. The static slot lets other code
 * dismiss or fetch the most recently shown popup without holding the instance.
 */
package com.cn.nordenor.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * 用 newBuilder() 搭建的弹窗：布局、尺寸、动画、背景变暗。最近显示的那个弹窗可用静态的 dismiss() /
 * getmPopupWindow() 取到。
 */
public class CommonPopWindow {
    /**
     * Most recently shown popup across all instances; null once it has been dismissed.
     */
    private static PopupWindow mPopupWindow;

    private PopupWindow popupWindow;
    private Context context;
    private boolean backgroundDark;
    /**
     * Activity window alpha applied while this popup is showing; copied from the Builder.
     */
    private float backgroundAlpha = 1.0f;

    public interface ViewClickListener {
        void getChildView(PopupWindow popupWindow, View view, int layoutResId);
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static PopupWindow getmPopupWindow() {
        return mPopupWindow;
    }

    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    /** 关闭最近显示的弹窗。 */
    public static void dismiss() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    public CommonPopWindow showAsBottom(View parent) {
        // Must run before showing, so that the static slot and the dimming apply to this window.
        makeCurrent();
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        return this;
    }

    public CommonPopWindow showAsUp(View anchor) {
        makeCurrent();
        View content = popupWindow.getContentView();
        // The content has not been laid out before the first show, so it is measured with no
        // limits to learn its size.
        content.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        // Centres the popup over the anchor and puts its bottom edge on the anchor's top. Example:
        // an anchor at x=100 that is 80 wide, with content 200 wide, gives x=40.
        int x = location[0] + anchor.getWidth() / 2 - content.getMeasuredWidth() / 2;
        int y = location[1] - content.getMeasuredHeight();
        popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, x, y);
        return this;
    }

    public CommonPopWindow showAtLocation(View parent, int gravity, int x, int y) {
        makeCurrent();
        popupWindow.showAtLocation(parent, gravity, x, y);
        return this;
    }

    public CommonPopWindow showAsDown(View anchor) {
        makeCurrent();
        popupWindow.showAsDropDown(anchor);
        return this;
    }

    private void makeCurrent() {
        // Replaces any earlier current popup without dismissing it.
        mPopupWindow = popupWindow;
        if (backgroundDark) {
            setWindowAlpha(context, backgroundAlpha);
        }
    }

    private static void setWindowAlpha(Context context, float alpha) {
        // Only an activity has a window whose alpha can be changed here; other contexts are left
        // as they are.
        if (context instanceof Activity && ((Activity) context).getWindow() != null) {
            WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
            lp.alpha = alpha;
            ((Activity) context).getWindow().setAttributes(lp);
        }
    }

    public static class Builder {
        private int layoutResId;
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        /**
         * -1 marks that no animation was set, leaving the popup's default.
         */
        private int animationStyle = -1;
        private Drawable backgroundDrawable;
        private boolean backgroundDark;
        /**
         * Takes effect only with setBackgroundDarkEnable(true); e.g. 0.5 halves the activity's
         * opacity while the popup is shown.
         */
        private float backgroundAlpha = 1.0f;
        private boolean outsideTouchable = true;
        private boolean focusable = true;
        private ViewClickListener listener;

        public Builder setView(int layoutResId) {
            this.layoutResId = layoutResId;
            return this;
        }

        public Builder setSize(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder setAnimationStyle(int animationStyle) {
            this.animationStyle = animationStyle;
            return this;
        }

        public Builder setBackgroundDrawable(Drawable drawable) {
            this.backgroundDrawable = drawable;
            return this;
        }

        public Builder setBackgroundDarkEnable(boolean dark) {
            this.backgroundDark = dark;
            return this;
        }

        /** 背景变暗时界面的透明度（0-1）。 */
        public Builder setBackgroundAlpha(float alpha) {
            this.backgroundAlpha = alpha;
            return this;
        }

        public Builder setOutsideTouchable(boolean touchable) {
            this.outsideTouchable = touchable;
            return this;
        }

        public Builder setFocusable(boolean focusable) {
            this.focusable = focusable;
            return this;
        }

        public Builder setViewOnClickListener(ViewClickListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * setView must be called first, because the layout is inflated here; the context must be
         * an activity for dimming to apply.
         */
        public CommonPopWindow build(final Context context) {
            final CommonPopWindow window = new CommonPopWindow();
            window.context = context;
            window.backgroundDark = backgroundDark;
            window.backgroundAlpha = backgroundAlpha;
            // Inflated without a parent, so the popup size comes from setSize rather than from the
            // layout root.
            View content = LayoutInflater.from(context).inflate(layoutResId, null);
            PopupWindow popupWindow = new PopupWindow(content, width, height);
            if (animationStyle != -1) {
                popupWindow.setAnimationStyle(animationStyle);
            }
            if (backgroundDrawable != null) {
                popupWindow.setBackgroundDrawable(backgroundDrawable);
            }
            popupWindow.setOutsideTouchable(outsideTouchable);
            popupWindow.setFocusable(focusable);
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    if (window.backgroundDark) {
                        setWindowAlpha(context, 1.0f);
                    }
                    // Clears the static slot only when it still points to this popup, so
                    // dismissing an older popup doesn't forget a newer one.
                    if (mPopupWindow == window.popupWindow) {
                        mPopupWindow = null;
                    }
                }
            });
            window.popupWindow = popupWindow;
            if (listener != null) {
                // Runs after the popup is fully configured, so the callback can wire up child
                // views and dismiss it.
                listener.getChildView(popupWindow, content, layoutResId);
            }
            return window;
        }
    }
}
