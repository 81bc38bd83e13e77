package com.cn.nordenor.view;

/*SHELL*/
public class RecyclerViewForEmpty extends android.support.v7.widget.RecyclerView {
    public RecyclerViewForEmpty(android.content.Context context) { super(context); }
    public RecyclerViewForEmpty(android.content.Context context, android.util.AttributeSet attrs) { super(context, attrs); }
}
