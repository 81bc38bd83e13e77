/*
 * Supplies the adapter library's load-more footer layout uv_load_more_custom and the ids of its
 * loading, fail and end views. The library switches among these three views as loading starts,
 * fails or reaches the end of the data.
 */
package com.cn.nordenor.view.loadmore;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.cn.nordenor.R;

/**
 * 列表底部的加载更多：加载中转圈、失败可点重试、到底显示"没有更多了"。
 */
public class CustomLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.uv_load_more_custom;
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
