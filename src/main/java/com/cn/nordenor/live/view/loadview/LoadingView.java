/*
 * A buffering spinner. It draws a 270-degree white arc whose start angle an endless one-second
 * ValueAnimator turns. Each frame stores the angle and invalidates, and onDraw draws the arc at
 * that angle. startLoading and stopLoading control the animator, and detaching from the window
 * stops it.
 */
package com.cn.nordenor.live.view.loadview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * 直播缓冲时的转圈：一段白色圆弧绕圈转动。
 */
public class LoadingView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private ValueAnimator animator;
    private float angle;

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(Color.WHITE);
        // The stroke is 3 dp wide, converted to pixels.
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    public void startLoading() {
        // Stopping first means repeated calls replace the animator rather than stacking a second
        // one.
        stopLoading();
        // One full turn per second at a constant speed.
        animator = ValueAnimator.ofFloat(0, 360);
        animator.setDuration(1000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                angle = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    public void stopLoading() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    public boolean isLoading() {
        // True only while an animator exists. After stopLoading the arc stays drawn at its last
        // angle.
        return animator != null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = paint.getStrokeWidth();
        // The square's side is the smaller dimension minus the stroke, so half the stroke on the
        // outside still fits. For example, 60×40 with a 9 px stroke gives a 31 px square at left
        // 14.5, top 4.5.
        float size = Math.min(getWidth(), getHeight()) - stroke;
        float left = (getWidth() - size) / 2;
        float top = (getHeight() - size) / 2;
        rect.set(left, top, left + size, top + size);
        // Draws 270 of 360 degrees, leaving a quarter gap, starting at the current angle.
        canvas.drawArc(rect, angle, 270, false, paint);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopLoading();
    }
}
