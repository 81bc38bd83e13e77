package com.cn.nordenor.view.decoration;

/*SHELL*/
public class SpaceItemDecoration extends android.support.v7.widget.RecyclerView.ItemDecoration {
    public SpaceItemDecoration(android.content.Context context) { super(context); }
    public SpaceItemDecoration(android.content.Context context, android.util.AttributeSet attrs) { super(context, attrs); }
}
