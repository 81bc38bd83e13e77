/*
 * Gives the adapter library's load-more footer layout uv_load_more_white with its loading, fail
 * and end view ids, the same ids CustomLoadMoreView uses, so only the layout differs.
 */
package com.cn.nordenor.view.loadmore;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.cn.nordenor.R;

/**
 * 深色背景上的加载更多（白字）。
 */
public class WhiteLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.uv_load_more_white;
    }

    @Override
    public int getLoadingViewId() {
        return R.id.uv_load_more_loading;
    }

    @Override
    public int getLoadFailViewId() {
        return R.id.uv_load_more_fail;
    }

    @Override
    public int getLoadEndViewId() {
        return R.id.uv_load_more_end;
    }
}
