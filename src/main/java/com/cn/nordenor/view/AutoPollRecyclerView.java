/*
 * RecyclerView that scrolls itself one item at a time every two seconds and restarts its count
 * near the end. start posts AutoPollTask, records the adapter's item count, and reads the first
 * child's height once after layout. Each run advances by that height plus a 10dp space, adds it to
 * scrollHeight, and reposts itself until stop removes it. When at most minCount steps remain, the
 * run clears scrollHeight and notifies the bottom listener instead of scrolling.
 */
package com.cn.nordenor.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.cn.nordenor.utils.LogUtils;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.lang.ref.WeakReference;

public class AutoPollRecyclerView extends RecyclerView {
    private static final long TIME = 2000;
    /**
     * Number of item steps left unscrolled at the end; once the remaining distance is at most this
     * many steps, the cycle restarts.
     */
    private int minCount = 4;
    private AutoPollTask task;
    private int measuredHeight;
    private int itemCount;
    private int scrollHeight;
    private OnBottomlistener bottomListener;
    /**
     * Gap added to each item's height for one step, set to 10dp in pixels by the two-argument
     * constructor.
     */
    private int space;

    public AutoPollRecyclerView(Context context) {
        super(context);
    }

    public AutoPollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.task = new AutoPollTask(this);
        space = QMUIDisplayHelper.dp2px(context, 10);
    }

    public AutoPollRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnBottomListener(OnBottomlistener bottomListener) {
        this.bottomListener = bottomListener;
    }

    public void start() {
        postDelayed(task, TIME);
        // The item count is captured once here, so adapter changes after start are not seen by the
        // task.
        itemCount = getAdapter().getItemCount();
        getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // The listener removes itself, so the height is read on the first global
                        // layout only.
                        getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        if (itemCount == 0) return;
                        View view = getChildAt(0);
                        measuredHeight = view.getMeasuredHeight();
                        LogUtils.errorLong("measuredHeight", "measuredHeight:" + measuredHeight);
                    }
                });
    }

    public void stop() {
        removeCallbacks(task);
    }

    static class AutoPollTask implements Runnable {

        /**
         * A weak reference lets the view be collected while a run is still queued; once it is
         * cleared, nothing is reposted and the chain ends.
         */
        private final WeakReference<AutoPollRecyclerView> mReference;

        public AutoPollTask(AutoPollRecyclerView reference) {
            this.mReference = new WeakReference<AutoPollRecyclerView>(reference);
        }

        @Override
        public void run() {
            AutoPollRecyclerView recyclerView = mReference.get();
            if (recyclerView != null) {
                // With 10 items, height 100px and space 30px, totle is 1300 and min is 520. Each
                // run adds 130 to scrollHeight, so after 6 steps rest is 520 and the next run
                // resets instead of scrolling.
                int totle = recyclerView.itemCount * (recyclerView.measuredHeight + recyclerView.space);
                int min = recyclerView.minCount * (recyclerView.measuredHeight + recyclerView.space);
                int rest = totle - recyclerView.scrollHeight;
                LogUtils.errorLong("滑动距离", "rest:" + rest + "-min:" + min + "-totle:" + totle);
                if (rest <= min) {//说明是滑到底部了
                    // Only the counter is reset here; the list is not scrolled, and the listener
                    // receives 0 and decides how to return to the top.
                    recyclerView.scrollHeight = 0;
                    if (recyclerView.bottomListener != null)
                        recyclerView.bottomListener.scrollToBottom(recyclerView.scrollHeight);
                } else {
                    recyclerView.scrollHeight += (recyclerView.measuredHeight + recyclerView.space);
                    recyclerView.smoothScrollBy(0, recyclerView.measuredHeight + recyclerView.space, new AccelerateDecelerateInterpolator());
                }
                // Reposted in both branches, so polling continues until stop removes the callback.
                recyclerView.postDelayed(recyclerView.task, TIME);
            }
        }
    }

    public interface OnBottomlistener {
        void scrollToBottom(int scrollHeight);
    }

}
