/*
 * Touch layer over a video that passes every touch to a GestureDetector. A confirmed single tap
 * calls oneClick. A double tap adds a heart TextView at the touch point, starts its animation,
 * then calls doubleClick, and the heart is removed when its animation ends. Each double tap
 * creates its own heart, so several can be on screen at once.
 */
package com.cn.nordenor.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Random;

/**
 * 视频上的手势层：单击回调 oneClick（暂停/继续），双击在点击处冒出一颗心并飘散，并回调 doubleClick（点赞）。
 */
public class LoveView extends RelativeLayout {
    private final Random random = new Random();
    private final GestureDetector detector;
    private DouleClickCallBack callBack;

    public interface DouleClickCallBack {
        void oneClick();

        void doubleClick();
    }

    public LoveView(Context context) {
        this(context, null);
    }

    public LoveView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true for the down event claims the gesture so its later events reach
                // this view; without it no tap would be detected.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // This fires only once the double-tap timeout passes with no second tap, so a
                // double tap never also triggers oneClick.
                if (callBack != null) {
                    callBack.oneClick();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                showHeart(e.getX(), e.getY());
                if (callBack != null) {
                    callBack.doubleClick();
                }
                return true;
            }
        });
    }

    public void setDoubleClickListener(DouleClickCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every down event is consumed because onDown returns true, so touches handled here are
        // not passed on to views behind this layer.
        return detector.onTouchEvent(event);
    }

    private void showHeart(float x, float y) {
        final TextView heart = new TextView(getContext());
        heart.setText("\u2764");
        heart.setTextColor(Color.parseColor("#FE2A54"));
        // With no unit given, the size is in sp.
        heart.setTextSize(60);
        heart.setGravity(Gravity.CENTER);
        int size = (int) (90 * getResources().getDisplayMetrics().density);
        LayoutParams lp = new LayoutParams(size, size);
        // The margins put the heart box's horizontal centre at the tap x and its bottom edge at
        // the tap y; e.g. size 180px and a tap at (300, 500) give leftMargin 210 and topMargin
        // 320.
        lp.leftMargin = (int) (x - size / 2f);
        lp.topMargin = (int) (y - size);
        // Random tilt from -20 to 19 degrees.
        heart.setRotation(random.nextInt(40) - 20);
        addView(heart, lp);
        AnimatorSet set = new AnimatorSet();
        // Four keyframes over 900ms: the heart shrinks from 1.6× through 0.9× to 1× while fading
        // in, then grows to 2× while fading out and rising by its own size.
        set.playTogether(
                ObjectAnimator.ofFloat(heart, "scaleX", 1.6f, 0.9f, 1f, 2f),
                ObjectAnimator.ofFloat(heart, "scaleY", 1.6f, 0.9f, 1f, 2f),
                ObjectAnimator.ofFloat(heart, "alpha", 0f, 1f, 1f, 0f),
                ObjectAnimator.ofFloat(heart, "translationY", 0f, 0f, 0f, -size));
        set.setDuration(900);
        set.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                // Removing the view at the end keeps finished hearts from piling up in the layout.
                removeView(heart);
            }
        });
        set.start();
    }
}
