/*
 * Each addHeart call adds a colored heart character at the bottom center. For 2 s the heart rises,
 * drifts sideways, fades out and grows, all together, and is then removed. clearAnimation also
 * removes every heart still shown.
 */
package com.cn.nordenor.live.view.like;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Random;

/**
 * 直播间点赞：每次 addHeart 从右下角飘起一颗随机颜色的心。
 */
public class TCHeartLayout extends RelativeLayout {
    /**
     * ARGB colors; each heart gets one at random.
     */
    private static final int[] COLORS = {0xFFFE2A54, 0xFFFF9800, 0xFF03A9F4, 0xFF8BC34A, 0xFFE040FB};
    private final Random random = new Random();

    public TCHeartLayout(Context context) {
        super(context);
    }

    public TCHeartLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TCHeartLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void addHeart() {
        final TextView heart = new TextView(getContext());
        // U+2764 heart character, shown at text size 24.
        heart.setText("\u2764");
        heart.setGravity(Gravity.CENTER);
        heart.setTextSize(24);
        heart.setTextColor(COLORS[random.nextInt(COLORS.length)]);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.addRule(CENTER_HORIZONTAL);
        addView(heart, lp);
        // At least 300 px, so a heart added before layout (height 0) still rises; otherwise it
        // rises the full height.
        float rise = Math.max(getHeight(), 300);
        // The sideways offset falls within plus or minus half the width; for example, width 400
        // and nextFloat 0.8 give 120 px to the right.
        float drift = (random.nextFloat() - 0.5f) * getWidth();
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(heart, "translationY", 0, -rise),
                ObjectAnimator.ofFloat(heart, "translationX", 0, drift),
                ObjectAnimator.ofFloat(heart, "alpha", 1f, 0f),
                ObjectAnimator.ofFloat(heart, "scaleX", 0.6f, 1.2f),
                ObjectAnimator.ofFloat(heart, "scaleY", 0.6f, 1.2f));
        set.setDuration(2000);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Removing the heart when the animation ends keeps finished hearts from piling up.
                removeView(heart);
            }
        });
        set.start();
    }

    @Override
    public void clearAnimation() {
        super.clearAnimation();
        removeAllViews();
    }
}
