/*
 * Row that slides left to reveal menu children. onMeasure sizes the first child to the full width
 * (or its fixed size) and sizes the other children at its height, summing their widths into
 * menuWidth; onLayout places all children side by side. Horizontal drags beyond the touch slop are
 * intercepted and scroll the view, with scrollX clamped to 0..menuWidth. On release, the row
 * animates open past half the menu width and closed otherwise. A static field holds the row opened
 * last, so a touch on another row closes it first.
 */
package com.cn.nordenor.view.SwipeMenu;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * 左滑菜单行：第一个子视图为内容，其余子视图为右侧菜单按钮。左滑超过菜单宽度一半松手即展开，否则收起；
 * 同时只保持一行展开（getViewCache 取当前展开的那一行）。
 */
public class SwipeMenuLayout extends ViewGroup {
    /**
     * Row most recently opened through smoothExpand, cleared when that row closes or detaches.
     * Static, so shared by every instance in the process.
     */
    private static SwipeMenuLayout viewCache;
    private final int touchSlop;
    /**
     * Total measured width of the visible menu children, and the upper bound for scrollX.
     */
    private int menuWidth;
    /**
     * downX is where the gesture began, used for the slop test; lastX is the previous move's x,
     * used for incremental scrolling.
     */
    private float downX;
    private float lastX;
    private boolean dragging;
    private ValueAnimator animator;

    public SwipeMenuLayout(Context context) {
        this(context, null);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setClickable(true);
    }

    public static SwipeMenuLayout getViewCache() {
        return viewCache;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        // Reset on each pass because the loop below adds to it.
        menuWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            LayoutParams lp = child.getLayoutParams();
            if (i == 0) {
                // A fixed width is honoured; match or wrap content both get the full parent width.
                int cw = lp.width >= 0 ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
                        : MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
                int ch = lp.height >= 0 ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                        : getChildMeasureSpec(heightMeasureSpec, 0, lp.height);
                child.measure(cw, ch);
                // The row's height comes from the content child alone.
                height = child.getMeasuredHeight();
            }
        }
        // Menu children start at index 1. Each gets its own fixed width or an unconstrained one,
        // and exactly the content height.
        for (int i = 1; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            LayoutParams lp = child.getLayoutParams();
            int cw = lp.width >= 0 ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            child.measure(cw, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            menuWidth += child.getMeasuredWidth();
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Children sit side by side from x 0, so the menu lies past the right edge until the
            // row is scrolled.
            child.layout(left, 0, left + child.getMeasuredWidth(), child.getMeasuredHeight());
            left += child.getMeasuredWidth();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                dragging = false;
                // A new touch on a different row closes the one left open.
                if (viewCache != null && viewCache != this) {
                    viewCache.smoothClose();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(ev.getX() - downX) > touchSlop) {
                    dragging = true;
                    // Once the finger moves sideways more than the slop, the parent is told not to
                    // take over, and the rest of the gesture goes to onTouchEvent.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                // When open, a release over the content part left of the revealed menu closes the
                // row and consumes the tap. E.g. width 300 and scrollX 100: x below 200 closes.
                if (getScrollX() > 0 && ev.getX() < getWidth() - getScrollX()) {
                    smoothClose();
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // Moving the finger left gives a positive dx and scrolls further open. E.g.
                // scrollX 40 and a 15px move left gives target 55, capped at menuWidth.
                float dx = lastX - ev.getX();
                lastX = ev.getX();
                int target = (int) Math.max(0, Math.min(menuWidth, getScrollX() + dx));
                scrollTo(target, 0);
                if (Math.abs(ev.getX() - downX) > touchSlop) {
                    dragging = true;
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    // Snaps at the halfway point, e.g. with menuWidth 160, a release at 90 opens
                    // and one at 80 closes.
                    if (getScrollX() > menuWidth / 2) {
                        smoothExpand();
                    } else {
                        smoothClose();
                    }
                    dragging = false;
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    public void smoothExpand() {
        // Records this row as the open one before animating.
        viewCache = this;
        animateTo(menuWidth);
    }

    public void smoothClose() {
        if (viewCache == this) {
            viewCache = null;
        }
        animateTo(0);
    }

    public void quickClose() {
        // Closes without animation and drops the open-row record if it points here.
        if (viewCache == this) {
            viewCache = null;
        }
        scrollTo(0, 0);
    }

    private void animateTo(int x) {
        // Any running animation is cancelled so two animators never compete for scrollX.
        if (animator != null) {
            animator.cancel();
        }
        // Animates from the current scroll, so a partial drag continues from where the finger left
        // it.
        animator = ValueAnimator.ofInt(getScrollX(), x);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scrollTo((Integer) animation.getAnimatedValue(), 0);
            }
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops the static reference so later touches on other rows don't act on a detached view.
        if (viewCache == this) {
            viewCache = null;
        }
        super.onDetachedFromWindow();
    }
}
