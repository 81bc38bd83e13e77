/*
 * Gives equal gaps between items in linear, grid and staggered lists. getItemOffsets skips header
 * positions, works out the span count and the child's column from the attached LayoutManager, and
 * then splits the gap so that every column ends up the same width. A LayoutManager that is neither
 * a grid nor staggered is treated as a single column.
 */
package com.cn.nordenor.view.decoration;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

/**
 * 列表/网格/瀑布流的等距间隔。前 headerCount 项（列表头）不加间隔；includeEdge 为 true 时四周也留 space。
 * type：0 线性列表，1 网格，2 瀑布流（实际按 RecyclerView 的 LayoutManager 计算列）。
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;
    private final int headerCount;
    private final boolean includeEdge;
    private final int type;

    public SpaceItemDecoration(int space, int headerCount, boolean includeEdge, int type) {
        this.space = space;
        this.headerCount = headerCount;
        this.includeEdge = includeEdge;
        this.type = type;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int adapterPosition = parent.getChildAdapterPosition(view);
        // Headers, and views that have no adapter position yet, such as ones being removed, get no
        // offsets.
        if (adapterPosition == RecyclerView.NO_POSITION || adapterPosition < headerCount) {
            return;
        }
        // Positions are counted from the first item after the headers, so the first-row checks
        // below ignore headers.
        int position = adapterPosition - headerCount;
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        int spanCount = 1;
        int column = 0;
        boolean fullSpan = false;
        if (manager instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) manager;
            spanCount = grid.getSpanCount();
            GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) view.getLayoutParams();
            column = lp.getSpanIndex();
            // A plain GridLayoutManager with one span is not treated as full-span, so its items
            // fall through to the single-column spacing.
            fullSpan = lp.getSpanSize() == spanCount && spanCount > 1;
        } else if (manager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggered = (StaggeredGridLayoutManager) manager;
            spanCount = staggered.getSpanCount();
            StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
            column = lp.getSpanIndex();
            fullSpan = lp.isFullSpan();
        }
        if (fullSpan) {
            // 跨整行的项（如加载更多）不加间隔
            return;
        }
        // Single column: every item gets a bottom gap, and the top edge gap goes only on the first
        // item after the headers.
        if (spanCount <= 1) {
            if (includeEdge) {
                outRect.left = space;
                outRect.right = space;
                outRect.top = position == 0 ? space : 0;
            }
            outRect.bottom = space;
            return;
        }
        if (includeEdge) {
            // Each column's left plus right equals space plus space/spanCount, so cells are
            // equally wide. For example, with space 30, 3 columns and includeEdge set, the columns
            // get left/right insets of 30/10, 20/20 and 10/30.
            outRect.left = space - column * space / spanCount;
            outRect.right = (column + 1) * space / spanCount;
            if (position < spanCount) {
                outRect.top = space;
            }
            outRect.bottom = space;
        } else {
            // Without edges, each column's left plus right is space minus space/spanCount. With
            // space 30 and 3 columns, that gives 0/20, 10/10 and 20/0, and the top gap goes only
            // on rows after the first.
            outRect.left = column * space / spanCount;
            outRect.right = space - (column + 1) * space / spanCount;
            if (position >= spanCount) {
                outRect.top = space;
            }
        }
    }

    public int getType() {
        return type;
    }
}
