/*
 * Snaps a PagerGridLayoutManager to whole pages. findSnapView and calculateDistanceToFinalSnap
 * settle on the nearest page after a drag. findTargetSnapPosition moves one page per fling when
 * the velocity passes FLING_THRESHOLD. Any other LayoutManager gets no snap target.
 */
package com.cn.nordenor.view.gridelayout;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SnapHelper;
import android.view.View;

/**
 * 与 PagerGridLayoutManager 配合：松手后停在整页上，快速滑动时翻到前/后一页。
 */
public class PagerGridSnapHelper extends SnapHelper {
    /**
     * Fling speed, in pixels per second, that turns a fling into a page turn.
     */
    private static final int FLING_THRESHOLD = 1000;
    @Nullable
    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
        // The result is {x, y}. Only the paging axis gets a non-zero distance.
        int[] out = new int[2];
        if (layoutManager instanceof PagerGridLayoutManager) {
            PagerGridLayoutManager manager = (PagerGridLayoutManager) layoutManager;
            int position = layoutManager.getPosition(targetView);
            int page = position / manager.getPageSize();
            int distance = manager.distanceToPage(page);
            if (manager.canScrollHorizontally()) {
                out[0] = distance;
            } else {
                out[1] = distance;
            }
        }
        return out;
    }

    @Nullable
    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        if (!(layoutManager instanceof PagerGridLayoutManager)) {
            return null;
        }
        PagerGridLayoutManager manager = (PagerGridLayoutManager) layoutManager;
        // The first item of the nearest page. If that view isn't attached, any attached child is
        // used, since only its page matters to the distance.
        int target = manager.getFirstPositionOfPage(manager.getCurrentPage());
        View view = manager.findViewByPosition(target);
        if (view == null && manager.getChildCount() > 0) {
            view = manager.getChildAt(0);
        }
        return view;
    }

    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        if (!(layoutManager instanceof PagerGridLayoutManager)) {
            return RecyclerView.NO_POSITION;
        }
        PagerGridLayoutManager manager = (PagerGridLayoutManager) layoutManager;
        int velocity = manager.canScrollHorizontally() ? velocityX : velocityY;
        int len = manager.getPageLength();
        // Starts from the page that begins at or before the offset, rounding down.
        int page = len <= 0 ? 0 : manager.getOffset() / len;
        // A forward fling goes to the page after the one rounded down.
        if (velocity > FLING_THRESHOLD) {
            page += 1;
        } else if (velocity < -FLING_THRESHOLD) {
            // A backward fling goes to the page before the one rounded up. With a length of 1000
            // and an offset of 1300, that gives ceil(1.3) - 1 = page 1. An offset of 2000 also
            // gives page 1.
            page = len <= 0 ? 0 : (manager.getOffset() + len - 1) / len - 1;
        } else {
            page = manager.getCurrentPage();
        }
        // Keeps the result inside the existing pages, so a fling on the last page stays there.
        page = Math.max(0, Math.min(manager.getPageCount() - 1, page));
        return manager.getFirstPositionOfPage(page);
    }
}
