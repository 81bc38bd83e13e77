/*
 * A LinearLayoutManager that, with a PagerSnapHelper, settles on one full page at a time and
 * reports page events. Attaching to a RecyclerView installs the snap helper and a child
 * attach/detach listener. The first child attached while exactly one child is present gives
 * onInitComplete. A scroll that settles on a new page gives onPageSelected. Each detached child
 * gives onPageRelease, with the direction taken from the last scroll delta. lastSelected holds the
 * reported page, so the same page is not reported twice in a row.
 */
package com.cn.nordenor.live.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 整页翻动的列表（短视频、直播间上下切换）：每次停在一整页上。首页布局完成回调 onInitComplete，
 * 翻到新页回调 onPageSelected(位置, 是否最后一页)，离开的页回调 onPageRelease(是否向下一页, 位置)。
 */
public class ViewPagerLayoutManager extends LinearLayoutManager {
    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private PageChangeListener pageChangeListener;
    /**
     * The last delta passed to scrollVerticallyBy or scrollHorizontallyBy. A positive value means
     * the most recent scroll moved toward later positions.
     */
    private int drift;
    /**
     * NO_POSITION until the first page is reported; after that, the position last passed to
     * onInitComplete or onPageSelected.
     */
    private int lastSelected = RecyclerView.NO_POSITION;

    public interface PageChangeListener {
        void onInitComplete();

        void onPageRelease(boolean isNext, int position);

        void onPageSelected(int position, boolean isBottom);
    }

    private final RecyclerView.OnChildAttachStateChangeListener attachListener = new RecyclerView.OnChildAttachStateChangeListener() {
        @Override
        public void onChildViewAttachedToWindow(@NonNull View view) {
            // Needs exactly one attached child and no page reported yet, so it fires for the first
            // page laid out; with no listener set, it records nothing.
            if (pageChangeListener != null && getChildCount() == 1 && lastSelected == RecyclerView.NO_POSITION) {
                lastSelected = getPosition(view);
                pageChangeListener.onInitComplete();
            }
        }

        @Override
        public void onChildViewDetachedFromWindow(@NonNull View view) {
            if (pageChangeListener != null) {
                // drift >= 0 reports isNext as true, including drift 0 when nothing has scrolled
                // yet.
                pageChangeListener.onPageRelease(drift >= 0, getPosition(view));
            }
        }
    };

    public ViewPagerLayoutManager(Context context, int orientation) {
        this(context, orientation, false);
    }

    public ViewPagerLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public void setPageChangeListener(PageChangeListener listener) {
        this.pageChangeListener = listener;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        // Snapping makes every drag or fling settle on a single page.
        snapHelper.attachToRecyclerView(view);
        view.addOnChildAttachStateChangeListener(attachListener);
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        // Only the attach listener is removed here; the snap helper stays attached to the view.
        view.removeOnChildAttachStateChangeListener(attachListener);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            // findSnapView gives the child closest to the snap point, or null when there are no
            // children.
            View snapView = snapHelper.findSnapView(this);
            if (snapView == null) {
                return;
            }
            int position = getPosition(snapView);
            // One child means the scroll settled on a whole page. Settling back on the same page
            // reports nothing. Example: with 10 items, position 9 reports isBottom as true.
            if (pageChangeListener != null && getChildCount() == 1 && position != lastSelected) {
                lastSelected = position;
                pageChangeListener.onPageSelected(position, position == getItemCount() - 1);
            }
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Only records the delta; super does the actual scrolling.
        drift = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        drift = dx;
        return super.scrollHorizontallyBy(dx, recycler, state);
    }
}
