/*
 * Layout that animates its own height between 0 and the natural height of its content. initExpand
 * sets the starting state without animation, while expand, collapse and toggleExpand update the
 * expand flag and then animate over 300ms. measureContent fills viewHeight, which expand and the
 * posted initial sizing use as the open height. All sizing goes through the layout params, so the
 * view needs params, as it does once it is in a parent, for any height change to take effect.
 */
package com.cn.nordenor.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * 可展开/收起的布局，高度在 0 与内容高度之间动画过渡。
 */
public class ExpandLayout extends RelativeLayout {
    private static final long DURATION = 300;
    private boolean expand = true;
    private int viewHeight;

    public ExpandLayout(Context context) {
        super(context);
    }

    public ExpandLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** 设定初始状态（不动画）。 */
    public void initExpand(final boolean isExpand) {
        expand = isExpand;
        // Posting defers measuring until the view has been laid out and has a width; the runnable
        // then applies the full height or 0 for whatever state is stored when it runs.
        post(new Runnable() {
            @Override
            public void run() {
                measureContent();
                setViewHeight(expand ? viewHeight : 0);
            }
        });
        // Collapsing at once keeps the content from showing at full height until the posted
        // runnable runs.
        if (!isExpand) {
            setViewHeight(0);
        }
    }

    public boolean isExpand() {
        return expand;
    }

    public void expand() {
        expand = true;
        measureContent();
        animateTo(viewHeight);
    }

    public void collapse() {
        expand = false;
        animateTo(0);
    }

    public void toggleExpand() {
        measureContent();
        if (expand) {
            collapse();
        } else {
            expand();
        }
    }

    private void measureContent() {
        // Width is capped at the current width, or at the screen width before the first layout; an
        // unspecified height spec lets the content report its full natural height.
        int widthSpec = MeasureSpec.makeMeasureSpec(getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels, MeasureSpec.AT_MOST);
        ViewGroup.LayoutParams lp = getLayoutParams();
        // lp.height is switched to WRAP_CONTENT only for this measure pass and then put back, so
        // the view keeps its current height until an animation changes it.
        int saved = lp == null ? ViewGroup.LayoutParams.WRAP_CONTENT : lp.height;
        if (lp != null) {
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        measure(widthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        viewHeight = getMeasuredHeight();
        if (lp != null) {
            lp.height = saved;
        }
    }

    private void animateTo(int target) {
        // A negative params height (MATCH_PARENT or WRAP_CONTENT) is not a pixel value, so the
        // animation starts from the laid-out height instead; e.g. WRAP_CONTENT on a 240px-tall
        // view animates from 240 to the target.
        int from = getLayoutParams() == null || getLayoutParams().height < 0 ? getHeight() : getLayoutParams().height;
        ValueAnimator animator = ValueAnimator.ofInt(from, target);
        animator.setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setViewHeight((Integer) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    private void setViewHeight(int height) {
        ViewGroup.LayoutParams lp = getLayoutParams();
        // Without layout params nothing changes; setLayoutParams re-applies them so the new height
        // triggers a fresh layout.
        if (lp != null) {
            lp.height = height;
            setLayoutParams(lp);
        }
    }
}
