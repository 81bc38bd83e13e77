/*
 * PopupWindow that is built only through the nested builder. The builder either inflates a layout
 * or takes a ready view, then applies size, animation, background tint, outside-touch and focus
 * settings. It also passes the content to an optional listener so the caller can wire up child
 * views. While the popup is shown, the host activity's window alpha is lowered to the chosen
 * level, and dismiss sets it back to 1. getWidth and getHeight report the content's measured
 * natural size instead of the configured layout size.
 */
package com.cn.nordenor.utils.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * 用 FilterPopupWindowBuilder 搭出的弹窗：内容（布局或视图）、尺寸、动画、背景变暗程度、外部点击关闭。
 */
public class BottomPopup extends PopupWindow {
    private final Context context;
    /**
     * Set by the builder; while it is null, the size queries fall back to the PopupWindow values.
     */
    private View contentView;
    /**
     * Window alpha of the host activity while this popup is showing, copied from the builder; 1
     * leaves the screen unchanged.
     */
    private float backgroundLevel = 1.0f;

    public interface PopupViewListener {
        void getChildView(View view, int layoutResId);
    }

    /**
     * Private, so instances come only from FilterPopupWindowBuilder.create.
     */
    private BottomPopup(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public int getWidth() {
        if (contentView == null) {
            return super.getWidth();
        }
        // Measures afresh on each call with no limits, so the result is the content's wrap size
        // even when setSize gave MATCH_PARENT.
        measureContent();
        return contentView.getMeasuredWidth();
    }

    @Override
    public int getHeight() {
        if (contentView == null) {
            return super.getHeight();
        }
        measureContent();
        return contentView.getMeasuredHeight();
    }

    private void measureContent() {
        contentView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // The dimming is set before the window appears and takes effect only when the context is
        // an Activity.
        setWindowAlpha(backgroundLevel);
        super.showAtLocation(parent, gravity, x, y);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        setWindowAlpha(backgroundLevel);
        super.showAsDropDown(anchor, xoff, yoff);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Restores full brightness after each dismiss call, whatever level was used for showing.
        setWindowAlpha(1.0f);
    }

    private void setWindowAlpha(float alpha) {
        // A non-activity context leaves the screen untouched. Otherwise the alpha is written
        // through the activity window's layout params, which dims the whole activity behind the
        // popup.
        if (context instanceof Activity && ((Activity) context).getWindow() != null) {
            WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
            lp.alpha = alpha;
            ((Activity) context).getWindow().setAttributes(lp);
        }
    }

    public static class FilterPopupWindowBuilder {
        private final Context context;
        private View view;
        private int layoutResId;
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        /**
         * -1 means no animation style was chosen, so create keeps the PopupWindow default.
         */
        private int animationStyle = -1;
        private float backgroundLevel = 1.0f;
        /**
         * Opacity of the black background drawable, from 0 to 1; create scales it to 0..255.
         */
        private float backgroundAlpha = 0f;
        private boolean outsideTouchable = true;
        private boolean focusable = true;
        private PopupViewListener listener;

        public FilterPopupWindowBuilder(Context context) {
            this.context = context;
        }

        public FilterPopupWindowBuilder setView(int layoutResId) {
            // The two setView overloads clear each other's field, so the last call decides the
            // content.
            this.layoutResId = layoutResId;
            this.view = null;
            return this;
        }

        public FilterPopupWindowBuilder setView(View view) {
            this.view = view;
            this.layoutResId = 0;
            return this;
        }

        public FilterPopupWindowBuilder setSize(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public FilterPopupWindowBuilder setAnimationStyle(int animationStyle) {
            this.animationStyle = animationStyle;
            return this;
        }

        /** 弹出时界面的亮度，1 不变暗，0.5 变暗一半。 */
        public FilterPopupWindowBuilder setBackGroundLevel(float level) {
            this.backgroundLevel = level;
            return this;
        }

        /** 弹窗自身黑色背景的不透明度，0 为全透明。 */
        public FilterPopupWindowBuilder setBackgroundAlpha(float alpha) {
            this.backgroundAlpha = alpha;
            return this;
        }

        public FilterPopupWindowBuilder setOutsideTouchable(boolean touchable) {
            this.outsideTouchable = touchable;
            return this;
        }

        public FilterPopupWindowBuilder setFocusable(boolean focusable) {
            this.focusable = focusable;
            return this;
        }

        public FilterPopupWindowBuilder setViewOnclickListener(PopupViewListener listener) {
            this.listener = listener;
            return this;
        }

        public BottomPopup create() {
            BottomPopup popup = new BottomPopup(context);
            // A given view wins. Otherwise the layout is inflated without a parent, so the layout
            // params on its root are not applied.
            View content = view != null ? view : LayoutInflater.from(context).inflate(layoutResId, null);
            popup.contentView = content;
            popup.backgroundLevel = backgroundLevel;
            popup.setContentView(content);
            popup.setWidth(width);
            popup.setHeight(height);
            if (animationStyle != -1) {
                popup.setAnimationStyle(animationStyle);
            }
            // Example: alpha 0.5 gives round(127.5) = 128, a half-opaque black; the default 0
            // gives a fully transparent drawable.
            popup.setBackgroundDrawable(new ColorDrawable(Color.argb(Math.round(backgroundAlpha * 255), 0, 0, 0)));
            popup.setOutsideTouchable(outsideTouchable);
            popup.setFocusable(focusable);
            if (listener != null) {
                // layoutResId is 0 when a View was supplied, so the listener can tell which kind
                // of content it received.
                listener.getChildView(content, layoutResId);
            }
            return popup;
        }
    }
}
