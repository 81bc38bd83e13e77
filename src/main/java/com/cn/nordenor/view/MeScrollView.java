/*
 * ScrollView that, once the base class has handled a scroll change, passes only the new vertical
 * offset to an optional listener; the horizontal and old positions are dropped.
 */
package com.cn.nordenor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 回报纵向滚动距离的 ScrollView。
 */
public class MeScrollView extends ScrollView {
    private OnScrollListener onScrollListener;

    public interface OnScrollListener {
        void onScroll(int scrollY);
    }

    public MeScrollView(Context context) {
        super(context);
    }

    public MeScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MeScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // The listener may be null or replaced at any time, and it gets only t, the new top offset
        // in pixels.
        if (onScrollListener != null) {
            onScrollListener.onScroll(t);
        }
    }
}
