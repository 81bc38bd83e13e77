/*
 * Seek bar that lets a drag start only near its left edge. A press more than 20 pixels right of
 * index is swallowed, and the moves that follow it are swallowed too. Other touches go to the
 * normal seek bar handling.
 */
package com.cn.nordenor.view;

import android.content.Context;
import android.support.v7.widget.AppCompatSeekBar;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class VerificationSeekBar extends AppCompatSeekBar {
    private int index = 150;
    private boolean dragAllowed = true;

    public VerificationSeekBar(Context context) {
        super(context);
    }

    public VerificationSeekBar(Context context,
                               AttributeSet attrs) {
        super(context, attrs);
    }

    public VerificationSeekBar(Context context,
                               AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int x = (int) event.getX();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            dragAllowed = true;
            // index is 150, so a press at x=171 is consumed here and the thumb never jumps to it,
            // while a press at x=170 is passed on.
            if (x - index > 20) {
                dragAllowed = false;
                return true;
            }
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            if (!dragAllowed) {
                return true;
            }
        }
        return super.dispatchTouchEvent(event);
    }
}
