/*
 * Toggles between a list and a separate empty-state view. An adapter observer re-checks the item
 * count on change, insert and remove events, and setAdapter and setEmptyView re-check as well.
 * When the count is at most headerCount, the empty view is shown and the list is set GONE,
 * otherwise the reverse. Nothing is toggled until both an empty view and an adapter are set.
 */
package com.cn.nordenor.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * 列表为空（条目数不超过 headerCount）时显示空视图、隐藏自己。
 */
public class RecyclerViewForEmpty extends RecyclerView {
    private View emptyView;
    private int headerCount;

    /**
     * Only these three callbacks trigger a re-check; other notifications, such as item range
     * changes, leave visibility as it is.
     */
    private final AdapterDataObserver observer = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            checkIfEmpty();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            checkIfEmpty();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            checkIfEmpty();
        }
    };

    public RecyclerViewForEmpty(Context context) {
        super(context);
    }

    public RecyclerViewForEmpty(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerViewForEmpty(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // The observer moves from the old adapter to the new one, so a replaced adapter no longer
        // toggles visibility.
        Adapter old = getAdapter();
        if (old != null) {
            old.unregisterAdapterDataObserver(observer);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(observer);
        }
        checkIfEmpty();
    }

    public void setEmptyView(View emptyView, int headerCount) {
        this.emptyView = emptyView;
        this.headerCount = headerCount;
        checkIfEmpty();
    }

    private void checkIfEmpty() {
        if (emptyView == null || getAdapter() == null) {
            return;
        }
        // headerCount lets fixed header rows count as empty. E.g. with headerCount 1, an adapter
        // holding only a header (count 1) shows the empty view.
        boolean empty = getAdapter().getItemCount() <= headerCount;
        emptyView.setVisibility(empty ? VISIBLE : GONE);
        setVisibility(empty ? GONE : VISIBLE);
    }
}
