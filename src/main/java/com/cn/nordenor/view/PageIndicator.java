package com.cn.nordenor.view;

/*SHELL*/
public class PageIndicator extends android.widget.LinearLayout {
    public PageIndicator(android.content.Context context) { super(context); }
    public PageIndicator(android.content.Context context, android.util.AttributeSet attrs) { super(context, attrs); }
}
