/*
 * Draws grouped section headers for a RecyclerView as an item decoration. getItemOffsets reserves
 * groupHeight pixels above each item that starts a group. onDrawOver paints each visible group
 * header into that gap, plus a pinned header for the first visible item that the next group's
 * header pushes upward. Group names and header views come from a PowerGroupListener indexed by
 * data position, which is the adapter position minus headerCount. Header views are measured, laid
 * out and drawn by hand, and can be cached per group.
 */
package com.cn.nordenor.view.stickyDecoration;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.cn.nordenor.view.stickyDecoration.listener.PowerGroupListener;

import java.util.HashMap;
import java.util.Map;

/**
 * 分组悬停头：每组第一条数据上方留出 groupHeight 画组头视图，列表顶部始终悬停当前组的组头，
 * 下一组到来时把它顶上去。列表头（headerCount 个）不参与分组。
 */
public class StickyDecoration extends RecyclerView.ItemDecoration {
    private final PowerGroupListener listener;
    private final int groupHeight;
    private final int headerCount;
    private final boolean cacheEnable;
    private final Paint backgroundPaint = new Paint();
    /**
     * Keyed by the group's first data position. Entries no longer match after the data changes
     * until clearCache runs.
     */
    private final Map<Integer, View> viewCache = new HashMap<>();

    private StickyDecoration(Builder builder) {
        this.listener = builder.listener;
        this.groupHeight = builder.groupHeight;
        this.headerCount = builder.headerCount;
        this.cacheEnable = builder.cacheEnable;
        backgroundPaint.setColor(builder.groupBackground);
    }

    public void clearCache() {
        viewCache.clear();
    }

    private String groupName(int dataPosition) {
        // Negative positions have no group: list headers, or a view's NO_POSITION minus
        // headerCount.
        return dataPosition < 0 ? null : listener.getGroupName(dataPosition);
    }

    private boolean isFirstInGroup(int dataPosition) {
        String name = groupName(dataPosition);
        if (name == null) {
            return false;
        }
        // An item starts a group when it is the first data item or its name differs from the one
        // before. Items with a null name never start one.
        return dataPosition == 0 || !TextUtils.equals(name, groupName(dataPosition - 1));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only an item at a group's start gets a top offset, and the header is drawn in that gap.
        int dataPosition = parent.getChildAdapterPosition(view) - headerCount;
        if (dataPosition >= 0 && isFirstInGroup(dataPosition)) {
            outRect.top = groupHeight;
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            int dataPosition = parent.getChildAdapterPosition(child) - headerCount;
            String name = groupName(dataPosition);
            if (name == null) {
                continue;
            }
            // The first visible child gets the pinned header. Its bottom is groupHeight while the
            // item has scrolled under the top edge, or the item's own top when a group start sits
            // lower, so the header stays in its reserved gap.
            if (i == 0) {
                // 顶部悬停的组头；下一组的头到来时把它往上推
                int bottom = Math.max(groupHeight, child.getTop());
                for (int j = 1; j < childCount; j++) {
                    View next = parent.getChildAt(j);
                    int nextPosition = parent.getChildAdapterPosition(next) - headerCount;
                    if (nextPosition >= 0 && isFirstInGroup(nextPosition) && !TextUtils.equals(name, groupName(nextPosition))) {
                        // Example: with groupHeight 120 and the next group's item top at 200, that
                        // header spans 80 to 200. The pinned header's bottom becomes 80, so it is
                        // drawn from -40 to 80. Only the first later group start matters, hence
                        // the break.
                        bottom = Math.min(bottom, next.getTop() - groupHeight);
                        break;
                    }
                }
                // A first visible item lying below groupHeight that does not start a group has no
                // header to pin.
                if (child.getTop() > groupHeight && !isFirstInGroup(dataPosition)) {
                    continue;
                }
                drawGroup(c, dataPosition, left, bottom - groupHeight, right, bottom);
            } else if (isFirstInGroup(dataPosition)) {
                // Every other visible group start draws its header in the gap directly above it.
                drawGroup(c, dataPosition, left, child.getTop() - groupHeight, right, child.getTop());
            }
        }
    }

    /**
     * Fills the header rectangle with the background paint, then draws the group view over it. The
     * view is measured and laid out here with exact width by groupHeight specs, because drawing it
     * straight onto the canvas skips the normal layout pass. The canvas is translated because the
     * view draws from its own origin.
     */
    private void drawGroup(Canvas c, int dataPosition, int left, int top, int right, int bottom) {
        c.drawRect(left, top, right, bottom, backgroundPaint);
        View groupView = getGroupView(dataPosition);
        if (groupView == null) {
            return;
        }
        int width = right - left;
        groupView.setLayoutParams(new ViewGroup.LayoutParams(width, groupHeight));
        groupView.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(groupHeight, View.MeasureSpec.EXACTLY));
        groupView.layout(0, 0, width, groupHeight);
        c.save();
        c.translate(left, top);
        groupView.draw(c);
        c.restore();
    }

    private View getGroupView(int dataPosition) {
        // Walks back to the group's first position so all items in a group share one cache key and
        // the listener always receives the group start. This costs one step for each earlier item
        // in the group.
        int first = dataPosition;
        while (first > 0 && TextUtils.equals(groupName(first), groupName(first - 1))) {
            first--;
        }
        if (cacheEnable && viewCache.containsKey(first)) {
            return viewCache.get(first);
        }
        View view = listener.getGroupView(first);
        // Null views are not cached, so the listener is asked again on the next draw.
        if (cacheEnable && view != null) {
            viewCache.put(first, view);
        }
        return view;
    }

    public static class Builder {
        private final PowerGroupListener listener;
        /**
         * Pixel height of every header and of its reserved gap. cacheEnable defaults to false and
         * headerCount to 0.
         */
        private int groupHeight = 120;
        private int groupBackground = 0xFFF0F0F0;
        private boolean cacheEnable;
        /**
         * Number of adapter items before data position 0 that belong to no group.
         */
        private int headerCount;

        private Builder(PowerGroupListener listener) {
            this.listener = listener;
        }

        public static Builder init(PowerGroupListener listener) {
            return new Builder(listener);
        }

        public Builder setGroupHeight(int groupHeight) {
            this.groupHeight = groupHeight;
            return this;
        }

        public Builder setGroupBackground(int color) {
            this.groupBackground = color;
            return this;
        }

        public Builder setCacheEnable(boolean cacheEnable) {
            this.cacheEnable = cacheEnable;
            return this;
        }

        public Builder setHeaderCount(int headerCount) {
            this.headerCount = headerCount;
            return this;
        }

        public StickyDecoration build() {
            return new StickyDecoration(this);
        }
    }
}
