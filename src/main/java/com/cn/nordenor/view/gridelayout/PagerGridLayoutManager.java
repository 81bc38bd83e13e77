package com.cn.nordenor.view.gridelayout;

/*SHELL*/
public class PagerGridLayoutManager extends android.support.v7.widget.RecyclerView.LayoutManager {
    public PagerGridLayoutManager(android.content.Context context) { super(context); }
    public PagerGridLayoutManager(android.content.Context context, android.util.AttributeSet attrs) { super(context, attrs); }
}
