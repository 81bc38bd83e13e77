/*
 * Gives the adapter library's load-more footer layout uv_load_more_empty with its loading, fail
 * and end view ids, the same ids CustomLoadMoreView uses, so only the layout differs.
 */
package com.cn.nordenor.view.loadmore;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.cn.nordenor.R;

/**
 * 到底时不显示提示文字的加载更多。
 */
public class EmptyLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.uv_load_more_empty;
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
