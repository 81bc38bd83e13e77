package com.cn.nordenor.view.SwipeMenu;

/*SHELL*/
public class SwipeMenuLayout extends android.view.ViewGroup {
    public SwipeMenuLayout(android.content.Context context) { super(context); }
    public SwipeMenuLayout(android.content.Context context, android.util.AttributeSet attrs) { super(context, attrs); }
}
