/*
 * TabLayout that, after the base class has processed each scroll change, reports the new and old x
 * and y to one optional listener.
 */
package com.cn.nordenor.view;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;

/**
 * 回报横向滚动位置的 TabLayout。
 */
public class MyTabLayout extends TabLayout {
    private OnObservableScrollListener listener;

    public interface OnObservableScrollListener {
        void onObservableScrollListener(int x, int y, int oldx, int oldy);
    }

    public MyTabLayout(Context context) {
        super(context);
    }

    public MyTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnObservableScrollListener(OnObservableScrollListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // All four values are passed unchanged; for the horizontally scrolling tab strip, x and
        // oldx are the ones that move.
        if (listener != null) {
            listener.onObservableScrollListener(l, t, oldl, oldt);
        }
    }
}
