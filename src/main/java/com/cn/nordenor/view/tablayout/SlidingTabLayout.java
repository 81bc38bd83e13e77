package com.cn.nordenor.view.tablayout;

/*SHELL*/
public class SlidingTabLayout extends android.widget.HorizontalScrollView {
    public SlidingTabLayout(android.content.Context context) { super(context); }
    public SlidingTabLayout(android.content.Context context, android.util.AttributeSet attrs) { super(context, attrs); }
}
