/*
 * Places items on pages of rows by columns cells that follow each other along the scroll axis. A
 * single pixel offset is the only scroll state. fill lays out just the cells that overlap the view
 * at that offset, and scrolling clamps the offset to whole pages of content. The page helpers,
 * such as getCurrentPage, distanceToPage and getFirstPositionOfPage, are what PagerGridSnapHelper
 * uses to snap and fling a page at a time.
 */
package com.cn.nordenor.view.gridelayout;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 分页网格：每页 rows 行 x columns 列，按页排列（orientation 为 HORIZONTAL 时页横向相接，VERTICAL 时纵向相接），
 * 配合 PagerGridSnapHelper 一次翻一页。
 */
public class PagerGridLayoutManager extends RecyclerView.LayoutManager implements RecyclerView.SmoothScroller.ScrollVectorProvider {
    /**
     * Orientation values passed to the constructor. Any value other than HORIZONTAL pages
     * vertically.
     */
    public static final int VERTICAL = 0;
    public static final int HORIZONTAL = 1;
    private final int rows;
    private final int columns;
    private final int orientation;
    /**
     * Scroll distance in pixels from the start of page 0 along the paging axis. It ranges from 0
     * to maxOffset.
     */
    private int offset;

    public PagerGridLayoutManager(int rows, int columns, int orientation) {
        // Rows and columns are forced to at least 1, which keeps the divisions by page size and
        // column count safe.
        this.rows = Math.max(1, rows);
        this.columns = Math.max(1, columns);
        this.orientation = orientation;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    public int getPageSize() {
        return rows * columns;
    }

    public int getPageCount() {
        // Ceiling division. For example, 10 items on 2x4 pages give (10+7)/8 = 2 pages, and 0
        // items give 0.
        return (getItemCount() + getPageSize() - 1) / getPageSize();
    }

    private int usableWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    private int usableHeight() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    /** 一页在滚动方向上的长度。 */
    public int getPageLength() {
        return orientation == HORIZONTAL ? usableWidth() : usableHeight();
    }

    public int getOffset() {
        return offset;
    }

    public int getCurrentPage() {
        int len = getPageLength();
        // Rounds to the nearest page. With a page length of 1000 and an offset of 1600, it returns
        // page 2.
        return len <= 0 ? 0 : Math.round(offset / (float) len);
    }

    private int maxOffset() {
        // Start of the last page. It is never negative, even with no items.
        return Math.max(0, (getPageCount() - 1) * getPageLength());
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            offset = 0;
            return;
        }
        // Pulls the offset back if the data shrank, or the view got smaller, since the last
        // layout.
        offset = Math.min(offset, maxOffset());
        fill(recycler);
    }

    private void fill(RecyclerView.Recycler recycler) {
        // Every attached view is scrapped, and only the cells that overlap the view are added
        // back. Scraps not reused are recycled at the end.
        detachAndScrapAttachedViews(recycler);
        // Cells are a fixed fraction of the inner size. Leftover pixels from the integer division
        // stay empty on the right and bottom.
        int cellW = usableWidth() / columns;
        int cellH = usableHeight() / rows;
        int len = getPageLength();
        // Walks every item, not just the visible ones, so each fill costs time in proportion to
        // the item count.
        for (int i = 0; i < getItemCount(); i++) {
            int page = i / getPageSize();
            int index = i % getPageSize();
            int row = index / columns;
            int col = index % columns;
            int left = getPaddingLeft() + col * cellW;
            int top = getPaddingTop() + row * cellH;
            if (orientation == HORIZONTAL) {
                // For example, item 9 with 8 per page falls on page 1. With a page length of 1000
                // and an offset of 600, it shifts 400 px past its in-page position.
                left += page * len - offset;
            } else {
                top += page * len - offset;
            }
            // A cell is kept only if some part of it lies between 0 and the view edge on the
            // scroll axis.
            boolean visible = orientation == HORIZONTAL
                    ? left + cellW > 0 && left < getWidth()
                    : top + cellH > 0 && top < getHeight();
            if (!visible) {
                continue;
            }
            View view = recycler.getViewForPosition(i);
            addView(view);
            // The width and height used are chosen so that the child's measure spec leaves exactly
            // one cell of room.
            measureChildWithMargins(view, getWidth() - cellW, getHeight() - cellH);
            layoutDecoratedWithMargins(view, left, top, left + cellW, top + cellH);
        }
        // Copied to an array first because recycleView removes entries from the live scrap list.
        for (RecyclerView.ViewHolder holder : recycler.getScrapList().toArray(new RecyclerView.ViewHolder[0])) {
            recycler.recycleView(holder.itemView);
        }
    }

    @Override
    public boolean canScrollHorizontally() {
        return orientation == HORIZONTAL;
    }

    @Override
    public boolean canScrollVertically() {
        return orientation == VERTICAL;
    }

    private int scrollBy(int delta, RecyclerView.Recycler recycler) {
        // Returns only the distance actually moved, so RecyclerView can see the edge. For example,
        // an offset of 900, a max of 1000 and dx 300 move just 100.
        int target = Math.max(0, Math.min(maxOffset(), offset + delta));
        int consumed = target - offset;
        offset = target;
        fill(recycler);
        return consumed;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dx, recycler);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dy, recycler);
    }

    @Override
    public void scrollToPosition(int position) {
        // Jumps straight to the start of the page that holds the position, with no animation.
        offset = Math.min(maxOffset(), position / getPageSize() * getPageLength());
        requestLayout();
    }

    @Override
    public android.graphics.PointF computeScrollVectorForPosition(int targetPosition) {
        int targetOffset = targetPosition / getPageSize() * getPageLength();
        // Points toward the target's page. It is zero when the offset already sits at that page's
        // start.
        int direction = Integer.signum(targetOffset - offset);
        return orientation == HORIZONTAL ? new android.graphics.PointF(direction, 0) : new android.graphics.PointF(0, direction);
    }

    /** 第 page 页第一项的位置。 */
    public int getFirstPositionOfPage(int page) {
        // Clamped to a valid position. With no items it returns 0.
        return Math.max(0, Math.min(getItemCount() - 1, page * getPageSize()));
    }

    /** 从当前位置滚到 page 页需要的距离。 */
    public int distanceToPage(int page) {
        // The page is clamped to the existing ones, and the result is the signed scroll from the
        // current offset to that page's start.
        int clamped = Math.max(0, Math.min(getPageCount() - 1, page));
        return clamped * getPageLength() - offset;
    }
}
