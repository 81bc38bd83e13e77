/*
 * Supplies the adapter library's load-more footer layout and view ids for loading older chat
 * messages.
 */
package com.cn.nordenor.view.loadmore;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.cn.nordenor.R;

/**
 * 聊天记录向上加载更早消息时的转圈，只有加载中状态。
 */
public class ChatUpFetLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.uv_load_more_chat;
    }

    @Override
    public int getLoadingViewId() {
        return R.id.uv_load_more_loading;
    }

    @Override
    public int getLoadFailViewId() {
        // Zero here and in getLoadEndViewId gives no fail or end view, so only the loading view is
        // named.
        return 0;
    }

    @Override
    public int getLoadEndViewId() {
        return 0;
    }
}
