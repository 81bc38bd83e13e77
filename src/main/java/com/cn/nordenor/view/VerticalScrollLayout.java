/*
 * Vertical ticker built on ViewFlipper. setAdapter registers a data observer, and setupViews turns
 * every adapter row into one child, restarting the 3-second auto flip only when there are at least
 * two rows. Any data change or invalidation rebuilds all children from scratch. Each page slides
 * in from below while the old one slides out upward over 500 ms.
 */
package com.cn.nordenor.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.ViewFlipper;

/**
 * 上下轮播：把适配器的每一行作为一页，每 3 秒向上滚到下一行；只有一行时不滚动。
 */
public class VerticalScrollLayout extends ViewFlipper {
    private static final int INTERVAL = 3000;
    private static final int DURATION = 500;
    private BaseAdapter adapter;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            setupViews();
        }

        @Override
        public void onInvalidated() {
            setupViews();
        }
    };

    public VerticalScrollLayout(Context context) {
        this(context, null);
    }

    public VerticalScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(INTERVAL);
        // Enters from one own height below (y from 1 to 0).
        Animation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        in.setDuration(DURATION);
        // Leaves upward by one own height (y from 0 to -1).
        Animation out = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
        out.setDuration(DURATION);
        setInAnimation(in);
        setOutAnimation(out);
    }

    public void setAdapter(BaseAdapter adapter) {
        // Detaches from the old adapter so its changes no longer rebuild this view.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        setupViews();
    }

    private void setupViews() {
        // Flipping stops before children are removed and restarts afterwards only if needed.
        stopFlipping();
        removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            // No convertView is passed, so no earlier row view is handed back for reuse.
            addView(adapter.getView(i, null, this));
        }
        // With a single row flipping would change nothing, so it stays off; zero rows leaves the
        // flipper empty.
        if (adapter.getCount() > 1) {
            startFlipping();
        }
    }
}
