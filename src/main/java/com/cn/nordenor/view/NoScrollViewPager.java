/*
 * ViewPager whose swipe handling can be turned off: one flag gates both touch interception and
 * touch handling, while paging from code with setCurrentItem still works.
 */
package com.cn.nordenor.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 可关闭手势滑动的 ViewPager（setNeedScroll(false) 后只能代码切页）。
 */
public class NoScrollViewPager extends ViewPager {
    private boolean needScroll = true;

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNeedScroll(boolean needScroll) {
        this.needScroll = needScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With scrolling off, not intercepting leaves touches to the page's children, and
        // returning false from onTouchEvent consumes nothing.
        return needScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return needScroll && super.onTouchEvent(ev);
    }
}
