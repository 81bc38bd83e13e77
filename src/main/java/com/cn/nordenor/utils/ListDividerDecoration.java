/*
 * Reserves gaps between RecyclerView items sized by the theme's android:listDivider drawable: a
 * right gap of the drawable's intrinsic width and a bottom gap of its intrinsic height. For grid
 * and staggered grid layouts, getItemOffsets passes the span count from resolveSpanCount to
 * isLastRow and isLastColumn, and drops the bottom gap on the last row or the right gap on the
 * last column. Other layout managers get a span count of -1, which those helpers do not consult,
 * so every item keeps both gaps.
 */
package com.cn.nordenor.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

/**
 * 说明: 为RecyclerView列表添加分割线
 */
public class ListDividerDecoration extends RecyclerView.ItemDecoration {
    private static final int[] ATTRS = new int[]{
            android.R.attr.listDivider
    };
    private Drawable divider;

    public ListDividerDecoration(Context context) {
        // obtainStyledAttributes resolves listDivider from the context's theme; the TypedArray is
        // recycled right after reading because it comes from a shared pool.
        final TypedArray aty = context.obtainStyledAttributes(ATTRS);
        divider = aty.getDrawable(0);
        aty.recycle();
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        drawVertical(canvas, parent);
        drawHorizontal(canvas, parent);
    }


    public void drawHorizontal(Canvas canvas, RecyclerView parent) {

    }


    public void drawVertical(Canvas canvas, RecyclerView parent) {
    }

    private int resolveSpanCount(RecyclerView parent) {
        RecyclerView.LayoutManager layoutManage = parent.getLayoutManager();
        int spanCount = -1;
        if (layoutManage instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) layoutManage).getSpanCount();
        } else if (layoutManage instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) layoutManage).getSpanCount();
        }
        return spanCount;
    }

    /**
     * For GridLayoutManager, a position ends a row when the next index is a multiple of spanCount,
     * e.g. with 3 spans positions 2, 5 and 8. A horizontal staggered grid rounds the item count
     * down to a multiple of spanCount and counts the positions at or beyond it, e.g. 7 items with
     * 3 spans make 6, so only position 6 qualifies.
     */
    private boolean isLastColumn(RecyclerView parent, int pos, int spanCount, int childCount) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            if ((pos + 1) % spanCount == 0) {
                return true;
            }
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int orientation = ((StaggeredGridLayoutManager) layoutManager).getOrientation();
            if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                if ((pos + 1) % spanCount == 0) {//如果是最后一列
                    return true;
                }
            } else {
                childCount = childCount - childCount % spanCount;
                if (pos >= childCount)
                    return true;
            }
        }
        return false;
    }

    /**
     * For GridLayoutManager the size of the final, possibly partial row is subtracted: 7 items
     * with 3 spans give (6 % 3) + 1 = 1, leaving 6, so position 6 is the last row; 9 items give 3,
     * leaving 6, so positions 6 to 8. A vertical staggered grid rounds the count down to a
     * multiple of spanCount instead, and a horizontal one treats every spanCount-th position as
     * last.
     */
    private boolean isLastRow(RecyclerView parent, int pos, int spanCount, int childCount) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            childCount = childCount - ((childCount - 1) % spanCount + 1);
            if (pos >= childCount)
                return true;
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int orientation = ((StaggeredGridLayoutManager) layoutManager).getOrientation();
            if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                childCount = childCount - childCount % spanCount;
                if (pos >= childCount)
                    return true;
            } else {
                if ((pos + 1) % spanCount == 0) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The last-row test runs first, so an item in both the last row and the last column keeps its
     * right gap and loses only the bottom one. This older overload receives the adapter position
     * directly and asks the adapter for the total item count on every call.
     */
    @Override
    public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
        int spanCount = resolveSpanCount(parent);
        int itemCount = parent.getAdapter().getItemCount();
        if (isLastRow(parent, itemPosition, spanCount, itemCount)) { //如果是最后一行，则不需要绘制底部
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        } else if (isLastColumn(parent, itemPosition, spanCount, itemCount)) { //如果是最后一列，则不需要绘制右边
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, divider.getIntrinsicWidth(), divider.getIntrinsicHeight());
        }
    }
}
