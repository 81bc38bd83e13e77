package com.cn.nordenor.view.tablayout;

/*SHELL*/
public class CommonTabLayout extends android.widget.FrameLayout {
    public CommonTabLayout(android.content.Context context) { super(context); }
    public CommonTabLayout(android.content.Context context, android.util.AttributeSet attrs) { super(context, attrs); }
}
