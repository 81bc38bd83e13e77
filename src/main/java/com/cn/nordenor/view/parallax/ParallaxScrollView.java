/*
 * ScrollView that forwards every scroll position change to one optional listener, passing itself
 * with the new and previous offsets. Callers read the offsets from the callback to drive their own
 * effects.
 */
package com.cn.nordenor.view.parallax;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 回报滚动位置的 ScrollView（详情页据此渐变标题栏、联动页签）。
 */
public class ParallaxScrollView extends ScrollView {
    /**
     * Holds a single listener: setting a new one replaces the old, and null stops forwarding.
     */
    private ScrollViewListener scrollViewListener;

    public interface ScrollViewListener {
        void onScrollChanged(ParallaxScrollView scrollView, int x, int y, int oldx, int oldy);
    }

    public ParallaxScrollView(Context context) {
        super(context);
    }

    public ParallaxScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ParallaxScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        // Super runs first so the scroll view handles the change before the listener sees the new
        // offsets.
        super.onScrollChanged(x, y, oldx, oldy);
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
        }
    }
}
