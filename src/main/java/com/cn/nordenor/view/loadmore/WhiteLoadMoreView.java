package com.cn.nordenor.view.loadmore;

/*SHELL*/
public class WhiteLoadMoreView extends com.chad.library.adapter.base.loadmore.LoadMoreView {
    public WhiteLoadMoreView(android.content.Context context) { super(context); }
    public WhiteLoadMoreView(android.content.Context context, android.util.AttributeSet attrs) { super(context, attrs); }
}
