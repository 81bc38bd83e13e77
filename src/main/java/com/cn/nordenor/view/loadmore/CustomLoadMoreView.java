package com.cn.nordenor.view.loadmore;

/*SHELL*/
public class CustomLoadMoreView extends com.chad.library.adapter.base.loadmore.LoadMoreView {
    public CustomLoadMoreView(android.content.Context context) { super(context); }
    public CustomLoadMoreView(android.content.Context context, android.util.AttributeSet attrs) { super(context, attrs); }
}
