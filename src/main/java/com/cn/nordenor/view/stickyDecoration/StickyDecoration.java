package com.cn.nordenor.view.stickyDecoration;

/*SHELL*/
public class StickyDecoration extends android.support.v7.widget.RecyclerView.ItemDecoration {
    public StickyDecoration(android.content.Context context) { super(context); }
    public StickyDecoration(android.content.Context context, android.util.AttributeSet attrs) { super(context, attrs); }
}
