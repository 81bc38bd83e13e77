/*
 * A CoordinatorLayout behavior for an AppBarLayout that turns an extra pull-down, made while the
 * bar is fully open, into a zoom. The child tagged "overScroll" is scaled up, the bar's bottom is
 * stretched and the child tagged "middle" moves down with that bottom. Sizes are cached on each
 * layout pass, and zoomHeader builds up the pull in pullDistance. When the nested scroll stops,
 * restoreHeader either animates back over 220 ms or snaps back at once, depending on
 * shouldAnimateBack. While isAnimating is set, pulls and restores are ignored.
 */
package com.cn.nordenor.video.behavior;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public class AppbarZoomBehavior extends AppBarLayout.Behavior {

    private int layoutHeight;
    private int targetBottom;
    private int overScrollHeight;
    private int middleHeight;

    private float pullDistance;
    private float scaleFactor;
    private ImageView overScrollView;
    private ViewGroup middleView;
    private boolean shouldAnimateBack;
    private boolean isAnimating = false;
    ValueAnimator zoomAnimator;

    public AppbarZoomBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, AppBarLayout child, int layoutDirection) {
        boolean result = super.onLayoutChild(parent, child, layoutDirection);
        // Sizes are read after super has laid the bar out, so layoutHeight is the bar's resting
        // height that the zoom maths grows from and returns to.
        cacheViewSizes(child);

        return result;
    }

    private void cacheViewSizes(AppBarLayout child) {
        // Lets the scaled image draw past its own bounds instead of being cut off.
        child.setClipChildren(false);
        layoutHeight = child.getHeight();
        // Without a view tagged "overScroll", both zoom branches in onNestedPreScroll are skipped
        // and the bar scrolls normally.
        overScrollView = child.findViewWithTag("overScroll");

        if (overScrollView != null) {
            overScrollHeight = overScrollView.getHeight();
            middleView = child.findViewWithTag("middle");

            if (middleView != null)
                middleHeight = middleView.getHeight();
        }
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout parent, AppBarLayout child, View directTargetChild, View target, int nestedScrollAxes, int type) {
        // Every new gesture turns the animated return back on; only a fast fling in
        // onNestedPreFling turns it off.
        shouldAnimateBack = true;
        return true;
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dx, int dy, int[] consumed, int type) {
        if(isAnimating)
            return;

        // A negative dy is a downward pull, and type 0 is a touch scroll. The zoom starts only
        // once the bar is already at or past its resting height.
        if (overScrollView != null && child.getBottom()>=layoutHeight && dy<0 && type==0) {
            zoomHeader(child, dy);

        } else if (overScrollView != null && child.getBottom()>layoutHeight && dy>0 && type==0) {
            consumed[1] = dy;
            zoomHeader(child, dy);

        } else {

            // Normal collapse and expand handling is held off while the return animation is
            // running.
            if(zoomAnimator==null || !zoomAnimator.isRunning()){
                super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
            }

        }
    }

    private void zoomHeader(AppBarLayout child, int dy) {
        // Pull distance is capped at 500, which maps to at most double scale
        pullDistance += -dy;
        pullDistance = Math.min(pullDistance, 500f);
        // Example: dy = -100 from rest gives pullDistance 100 and scale 1.2. Upward scrolls can
        // push pullDistance below 0, and the max keeps the scale at no less than 1.
        scaleFactor = Math.max(1f, (pullDistance / 500) + 1);
        overScrollView.setScaleX(scaleFactor);
        overScrollView.setScaleY(scaleFactor);

        // With the default centre pivot, the image's bottom edge moves down by half its added
        // height. For example, overScrollHeight 400 at scale 1.2 gives 200 × 0.2 = 40, so the
        // bottom becomes layoutHeight + 40.
        targetBottom = layoutHeight + (int)((overScrollHeight/2) * (scaleFactor-1));
        child.setBottom(targetBottom);

        overScrollView.setScrollY(0);

        if (middleView != null) {
            // The middle view keeps its height and is pinned to the new bottom edge.
            middleView.setTop(targetBottom-middleHeight);
            middleView.setBottom(targetBottom);
        }
    }

    @Override
    public boolean onNestedPreFling(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, float velocityX, float velocityY) {

        // A fling faster than 100 makes restoreHeader snap back without animating.
        if (velocityY > 100)
            shouldAnimateBack = false;

        return super.onNestedPreFling(coordinatorLayout, child, target, velocityX, velocityY);
    }

    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int type) {
        restoreHeader(child);
        super.onStopNestedScroll(coordinatorLayout, child, target, type);
    }

    private void restoreHeader(final AppBarLayout layout){

        if(isAnimating)
            return;

        // Restores only after a real pull. Resetting pullDistance here makes the next pull start
        // from scale 1.
        if (pullDistance > 0){

            isAnimating = true;
            pullDistance = 0;

            if (shouldAnimateBack){

                zoomAnimator = ValueAnimator.ofFloat(scaleFactor, 1f).setDuration(220);
                zoomAnimator.addUpdateListener(valueAnimator -> {

                    float value = (float)valueAnimator.getAnimatedValue();


                    overScrollView.setScaleX(value);
                    overScrollView.setScaleY(value);

                    // The bottom moves linearly with the animated fraction. For example,
                    // targetBottom 1040, layoutHeight 1000 and fraction 0.5 give 1020.
                    layout.setBottom((int)(targetBottom - (((targetBottom-layoutHeight) * valueAnimator.getAnimatedFraction()))));

                    if (middleView != null)
                        middleView.setTop((int)(targetBottom - (((targetBottom-layoutHeight) * valueAnimator.getAnimatedFraction())) - middleHeight));
                });

                zoomAnimator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        // Only the end of the animation clears the flag, which lets pulls and
                        // restores run again.
                        isAnimating = false;
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                });

                zoomAnimator.start();


            } else {

                // Snap path: the scale, the bar bottom and the middle view go straight back to
                // their resting values.
                overScrollView.setScaleX(1f);
                overScrollView.setScaleY(1f);

                layout.setBottom(layoutHeight);
                if (middleView != null)
                    middleView.setTop(layoutHeight-middleHeight);
                isAnimating = false;

            }

        }
    }

}
