package com.cn.nordenor.view;

/*SHELL*/
public class NoScrollViewPager extends android.support.v4.view.ViewPager {
    public NoScrollViewPager(android.content.Context context) { super(context); }
    public NoScrollViewPager(android.content.Context context, android.util.AttributeSet attrs) { super(context, attrs); }
}
