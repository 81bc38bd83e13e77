package com.cn.nordenor.view.loadmore;

/*SHELL*/
public class EmptyLoadMoreView extends com.chad.library.adapter.base.loadmore.LoadMoreView {
    public EmptyLoadMoreView(android.content.Context context) { super(context); }
    public EmptyLoadMoreView(android.content.Context context, android.util.AttributeSet attrs) { super(context, attrs); }
}
