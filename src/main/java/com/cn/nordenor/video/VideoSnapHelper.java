/*
 * Snap helper for horizontal lists. When scrolling settles, it aligns the chosen item's left edge
 * with the list's start padding instead of centering the item. findSnapView picks the first
 * visible item if at least half of it is still on screen, and otherwise the next item. It returns
 * null once the last item is fully visible, so the end of the list is not pulled back.
 * calculateDistanceToFinalSnap turns the chosen view into the scroll offset that RecyclerView then
 * applies.
 */
package com.cn.nordenor.video;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 横向商品列表的对齐：松手后让离左边最近的一项贴齐列表左缘（最后一项完整显示时不再对齐）。
 */
public class VideoSnapHelper extends LinearSnapHelper {
    /**
     * Cached between calls and rebuilt when the list is given a different layout manager.
     */
    private OrientationHelper helper;

    private OrientationHelper helper(RecyclerView.LayoutManager layoutManager) {
        if (helper == null || helper.getLayoutManager() != layoutManager) {
            helper = OrientationHelper.createHorizontalHelper(layoutManager);
        }
        return helper;
    }

    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
        int[] out = new int[2];
        if (layoutManager.canScrollHorizontally()) {
            OrientationHelper h = helper(layoutManager);
            // Example: an item starting at -40 with padding 0 gives -40, which scrolls the content
            // 40 px right so the item meets the edge. The vertical offset stays 0.
            out[0] = h.getDecoratedStart(targetView) - h.getStartAfterPadding();
        }
        return out;
    }

    @Nullable
    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        if (!(layoutManager instanceof LinearLayoutManager) || !layoutManager.canScrollHorizontally()) {
            // Non-linear or vertical layout managers keep LinearSnapHelper's usual centering.
            return super.findSnapView(layoutManager);
        }
        LinearLayoutManager linear = (LinearLayoutManager) layoutManager;
        // With an empty list both sides are -1 (NO_POSITION and 0 - 1), so an empty list also gets
        // no snap.
        if (linear.findLastCompletelyVisibleItemPosition() == linear.getItemCount() - 1) {
            return null;
        }
        int first = linear.findFirstVisibleItemPosition();
        if (first == RecyclerView.NO_POSITION) {
            return null;
        }
        View firstView = linear.findViewByPosition(first);
        OrientationHelper h = helper(layoutManager);
        if (firstView == null) {
            return null;
        }
        // Example: an item 200 px wide whose end is at 120 gives 120 >= 100, so it stays; with its
        // end at 80, the next item is chosen. Start padding is not taken into account here.
        boolean mostlyVisible = h.getDecoratedEnd(firstView) >= h.getDecoratedMeasurement(firstView) / 2 && h.getDecoratedEnd(firstView) > 0;
        // If the next item is not laid out, findViewByPosition gives null and no snap happens.
        return mostlyVisible ? firstView : linear.findViewByPosition(first + 1);
    }
}
