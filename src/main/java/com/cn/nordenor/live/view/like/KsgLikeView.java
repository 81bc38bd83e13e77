/*
 * Floats like icons up from the bottom center of the view. startLike adds an ImageView and scales
 * it in for 200 ms. It then moves the icon along a random cubic Bézier curve for 2500 ms while
 * fading it out, and removes it at the end. start drives startLike with an endlessly repeating
 * ValueAnimator used as a timer. stop and detaching from the window cancel that timer. Nothing
 * floats until setIcons supplies drawable ids.
 */
package com.cn.nordenor.live.view.like;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.Random;

/**
 * 直播点赞飘心：从底部中间冒出一个随机图标，沿随机曲线向上飘并淡出。startLike 飘一个，
 * start 每隔一段时间自动飘一个直到 stop。
 */
public class KsgLikeView extends RelativeLayout {
    /**
     * Milliseconds between automatic icons.
     */
    private static final long AUTO_INTERVAL = 600;
    private final Random random = new Random();
    /**
     * Drawable resource ids. Empty until setIcons is called, and while empty startLike does
     * nothing.
     */
    private Integer[] icons = new Integer[0];
    /**
     * Keeps a second start call from creating a second timer; stop clears it.
     */
    private boolean running;

    /** Repeats every AUTO_INTERVAL ms until stop; each repeat floats one more icon. */
    private ValueAnimator autoTask;

    public KsgLikeView(Context context) {
        super(context);
    }

    public KsgLikeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KsgLikeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setIcons(Integer[] icons) {
        this.icons = icons == null ? new Integer[0] : icons;
    }

    public void start() {
        if (!running) {
            running = true;
            // Only the start and repeat events are used, not the animated values. So one icon
            // floats immediately, then one every 600 ms.
            autoTask = ValueAnimator.ofFloat(0f, 1f);
            autoTask.setDuration(AUTO_INTERVAL);
            autoTask.setRepeatCount(ValueAnimator.INFINITE);
            autoTask.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    startLike();
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                    startLike();
                }
            });
            autoTask.start();
        }
    }

    public void stop() {
        running = false;
        if (autoTask != null) {
            // Icons already in flight are not affected; each finishes and removes itself.
            autoTask.cancel();
            autoTask = null;
        }
    }

    public void startLike() {
        // Skipped before layout, when width or height is 0; timer ticks that happen before layout
        // float nothing.
        if (icons.length == 0 || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        final ImageView image = new ImageView(getContext());
        image.setImageResource(icons[random.nextInt(icons.length)]);
        // 28 dp in pixels; for example, density 3 gives 84 px.
        int size = (int) (28 * getResources().getDisplayMetrics().density);
        LayoutParams lp = new LayoutParams(size, size);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.addRule(CENTER_HORIZONTAL);
        // The layout rules place the icon at the bottom center. The path start below matches that
        // spot, so the icon does not jump when the path phase begins.
        addView(image, lp);

        // The end point is a random x along the top edge, kept within width minus icon size.
        // Math.max(1, ...) keeps each nextInt bound positive when the view is narrower than the
        // icon.
        final PointF start = new PointF((getWidth() - size) / 2f, getHeight() - size);
        final PointF end = new PointF(random.nextInt(Math.max(1, getWidth() - size)), 0);
        // The first control point lies in the lower half and the second in the upper half, so the
        // curve bends randomly as it rises.
        final PointF c1 = new PointF(random.nextInt(Math.max(1, getWidth())), random.nextInt(Math.max(1, getHeight() / 2)) + getHeight() / 2f);
        final PointF c2 = new PointF(random.nextInt(Math.max(1, getWidth())), random.nextInt(Math.max(1, getHeight() / 2)));
        ValueAnimator path = ValueAnimator.ofFloat(0f, 1f);
        path.setInterpolator(new LinearInterpolator());
        path.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float t = (Float) animation.getAnimatedValue();
                float u = 1 - t;
                // Cubic Bézier u³·start + 3u²t·c1 + 3ut²·c2 + t³·end; at t = 0.5 the four weights
                // are 0.125, 0.375, 0.375 and 0.125.
                float x = u * u * u * start.x + 3 * u * u * t * c1.x + 3 * u * t * t * c2.x + t * t * t * end.x;
                float y = u * u * u * start.y + 3 * u * u * t * c1.y + 3 * u * t * t * c2.y + t * t * t * end.y;
                image.setX(x);
                image.setY(y);
                // Opacity falls linearly from 1 to 0 over the path.
                image.setAlpha(1 - t);
            }
        });
        AnimatorSet set = new AnimatorSet();
        AnimatorSet enter = new AnimatorSet();
        enter.playTogether(ObjectAnimator.ofFloat(image, "scaleX", 0.4f, 1f), ObjectAnimator.ofFloat(image, "scaleY", 0.4f, 1f));
        enter.setDuration(200);
        path.setDuration(2500);
        // The scale-in plays first, and the icon stays at its layout position during it; then the
        // path and fade run.
        set.playSequentially(enter, path);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Each icon removes itself, so finished icons do not pile up as children.
                removeView(image);
            }
        });
        set.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the auto timer once the view leaves the window.
        stop();
    }
}
