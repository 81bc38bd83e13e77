/*
 * Coordinator layout that does not take over a gesture that moves more sideways than up or down,
 * so a horizontally scrolling child keeps it. The position is stored on each press, and every
 * later move is measured against it. Vertical moves still go through the normal coordinator
 * interception.
 */
package com.cn.nordenor.view;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class VerticalCoordinatorLayout extends CoordinatorLayout {

    private float mDownPosX = 0;
    private float mDownPosY = 0;

    public VerticalCoordinatorLayout(Context context) {
        super(context);
    }

    public VerticalCoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalCoordinatorLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        final float x = ev.getX();
        final float y = ev.getY();
        final int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mDownPosX = x;
                mDownPosY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                final float deltaX = Math.abs(x - mDownPosX);
                final float deltaY = Math.abs(y - mDownPosY);
                // 这里是够拦截的判断依据是左右滑动，读者可根据自己的逻辑进行是否拦截
                if (deltaX > deltaY) {
                    return false;
                }
        }
        return super.onInterceptTouchEvent(ev);
    }
}
