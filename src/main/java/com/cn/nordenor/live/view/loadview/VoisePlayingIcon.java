/*
 * A "live" sound-wave icon drawn as three rounded, bottom-aligned bars whose heights are fractions
 * of the view height. start runs an endless 120 ms animator. Each repeat gives every bar a new
 * random height and invalidates the view. stop cancels the animator and puts the bars back at
 * their resting heights. Detaching from the window also calls stop.
 */
package com.cn.nordenor.live.view.loadview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.Random;

/**
 * "直播中"跳动的声波图标：几根竖条高度随机起伏，start 开始跳，stop 停在静止高度。
 */
public class VoisePlayingIcon extends View {
    private static final int BARS = 3;
    private static final long FRAME = 120;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final Random random = new Random();
    /**
     * Resting height of each bar, as a fraction of view height. It needs at least BARS entries,
     * because stop copies BARS values from it.
     */
    private static final float[] STILL = {0.5f, 0.8f, 0.6f};
    /**
     * Cloned so each icon has its own array and STILL is never changed.
     */
    private final float[] heights = STILL.clone();
    private boolean playing;

    /** Repeats every FRAME ms until stop; each repeat gives the bars new heights. */
    private ValueAnimator frames;

    public VoisePlayingIcon(Context context) {
        this(context, null);
    }

    public VoisePlayingIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void start() {
        if (!playing) {
            playing = true;
            // Only repeat events matter, so the first height change comes after the first 120 ms.
            frames = ValueAnimator.ofFloat(0f, 1f);
            frames.setDuration(FRAME);
            frames.setRepeatCount(ValueAnimator.INFINITE);
            frames.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationRepeat(Animator animation) {
                    for (int i = 0; i < BARS; i++) {
                        // Each new height is between 0.2 and 1.0 of the view height.
                        heights[i] = 0.2f + random.nextFloat() * 0.8f;
                    }
                    invalidate();
                }
            });
            frames.start();
        }
    }

    public void stop() {
        playing = false;
        if (frames != null) {
            frames.cancel();
            frames = null;
        }
        // Puts the bars back at their resting heights and redraws.
        System.arraycopy(STILL, 0, heights, 0, BARS);
        invalidate();
    }

    public boolean isPlaying() {
        return playing;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The width is split into 2 × BARS + 1 equal slots, with bars in the odd slots. For
        // example, width 70 gives gap 10, with bars starting at 10, 30 and 50, each 10 wide.
        float gap = getWidth() / (BARS * 2f + 1);
        for (int i = 0; i < BARS; i++) {
            float left = gap + i * gap * 2;
            // Bars grow up from the bottom; for example, 0.5 on a 40 px view gives top 20.
            float top = getHeight() * (1 - heights[i]);
            rect.set(left, top, left + gap, getHeight());
            // The corner radius is half the bar width, which rounds the bar ends.
            canvas.drawRoundRect(rect, gap / 2, gap / 2, paint);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stop();
    }
}
