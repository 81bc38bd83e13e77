package com.cn.nordenor.view.loadmore;

/*SHELL*/
public class ChatUpFetLoadMoreView extends com.chad.library.adapter.base.loadmore.LoadMoreView {
    public ChatUpFetLoadMoreView(android.content.Context context) { super(context); }
    public ChatUpFetLoadMoreView(android.content.Context context, android.util.AttributeSet attrs) { super(context, attrs); }
}
