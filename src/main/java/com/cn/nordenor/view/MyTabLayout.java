package com.cn.nordenor.view;

/*SHELL*/
public class MyTabLayout extends android.support.design.widget.TabLayout {
    public MyTabLayout(android.content.Context context) { super(context); }
    public MyTabLayout(android.content.Context context, android.util.AttributeSet attrs) { super(context, attrs); }
}
