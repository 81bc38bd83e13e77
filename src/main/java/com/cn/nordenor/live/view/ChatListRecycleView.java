/*
 * RecyclerView for a chat list that asks its parent not to intercept touches, so the list handles
 * the gesture rather than a scrolling container around it.
 */
package com.cn.nordenor.live.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ChatListRecycleView extends RecyclerView {

    // touch事件的坐标
    private int lastX = 0;
    private int lastY = 0;

    public ChatListRecycleView(Context context) {
        super(context);
    }

    public ChatListRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int x = (int) event.getRawX();
        int y = (int) event.getRawY();
        int dealtX = 0;
        int dealtY = 0;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Asked on down and again on each move; lastX and lastY keep the raw screen
                // position of the previous move.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                dealtX += Math.abs(x - lastX);
                dealtY += Math.abs(y - lastY);
                getParent().requestDisallowInterceptTouchEvent(true);
                lastX = x;
                lastY = y;
                break;
        }
        // Every event is still passed on unchanged to normal RecyclerView handling.
        return super.dispatchTouchEvent(event);
    }
}
