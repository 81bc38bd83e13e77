/*
 * Shows loading-state views over page content. wrap puts the content in a FrameLayout and returns
 * a Holder bound to this instance's Adapter. Each call to showLoadingStatus asks the Adapter for a
 * view for the new status, and that view is laid over the content inside the wrapper. The Holder
 * also carries a retry task and data that the Adapter can read when it builds the status view.
 */
package com.cn.nordenor.view.loadding;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 页面加载状态（加载中 / 成功 / 失败 / 无数据）：wrap 把内容视图包进一层 FrameLayout，状态视图由 Adapter
 * 生成并盖在内容上；失败时点状态视图执行 withRetry 给的任务。未设置时用 GlobalAdapter。
 */
public class Gloading {
    public static final int STATUS_LOADING = 1;
    public static final int STATUS_LOAD_SUCCESS = 2;
    public static final int STATUS_LOAD_FAILED = 3;
    public static final int STATUS_EMPTY_DATA = 4;
    /**
     * Created lazily by getDefault if initDefault was never called.
     */
    private static Gloading defaultGloading;
    private final Adapter adapter;

    public interface Adapter {
        /**
         * Gets the current status view, which may be null, so it can reuse and update it for the
         * new status. It can also return a different view or null.
         */
        View getView(Holder holder, View convertView, int status);
    }

    private Gloading(Adapter adapter) {
        this.adapter = adapter;
    }

    public static Gloading from(Adapter adapter) {
        return new Gloading(adapter);
    }

    public static void initDefault(Adapter adapter) {
        defaultGloading = new Gloading(adapter);
    }

    public static Gloading getDefault() {
        if (defaultGloading == null) {
            defaultGloading = new Gloading(new GlobalAdapter());
        }
        return defaultGloading;
    }

    /**
     * The wrapper takes the view's place in its parent, at the same index and with the same layout
     * params. If the view has no parent, the caller has to attach the wrapper, which is available
     * through getWrapper.
     */
    public Holder wrap(View view) {
        FrameLayout wrapper = new FrameLayout(view.getContext());
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            int index = parent.indexOfChild(view);
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            parent.removeView(view);
            parent.addView(wrapper, index, lp);
        }
        // The content is added first, so status views added later draw on top of it.
        wrapper.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new Holder(adapter, view.getContext(), wrapper);
    }

    public static class Holder {
        private final Adapter adapter;
        private final Context context;
        private final ViewGroup wrapper;
        /**
         * Stored for the Adapter to read through getRetryTask. The Holder does not run it itself.
         */
        private Runnable retryTask;
        private Object data;
        private View statusView;
        /**
         * Starts at 0, which matches no status constant, so the first status request always runs.
         */
        private int curStatus;

        private Holder(Adapter adapter, Context context, ViewGroup wrapper) {
            this.adapter = adapter;
            this.context = context;
            this.wrapper = wrapper;
        }

        public Holder withRetry(Runnable task) {
            this.retryTask = task;
            return this;
        }

        public Holder withData(Object data) {
            this.data = data;
            return this;
        }

        public void showLoading() {
            showLoadingStatus(STATUS_LOADING);
        }

        public void showLoadSuccess() {
            showLoadingStatus(STATUS_LOAD_SUCCESS);
        }

        public void showLoadFailed() {
            showLoadingStatus(STATUS_LOAD_FAILED);
        }

        public void showEmpty() {
            showLoadingStatus(STATUS_EMPTY_DATA);
        }

        public void showLoadingStatus(int status) {
            // Asking again for the current status is a no-op, so the Adapter is not called again.
            if (curStatus == status || adapter == null) {
                return;
            }
            curStatus = status;
            View view = adapter.getView(this, statusView, status);
            // When the Adapter returns a new view, or null, the old status view is removed. Null
            // leaves only the content visible.
            if (view != statusView) {
                if (statusView != null) {
                    wrapper.removeView(statusView);
                }
                statusView = view;
            }
            // The parent check keeps a reused view from being added twice. A view attached
            // elsewhere is not moved.
            if (view != null && view.getParent() == null) {
                wrapper.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }

        public Context getContext() {
            return context;
        }

        public Runnable getRetryTask() {
            return retryTask;
        }

        public Object getData() {
            return data;
        }

        public ViewGroup getWrapper() {
            return wrapper;
        }
    }
}
