package com.cn.nordenor.view;

/*SHELL*/
public class ExpandLayout extends android.widget.RelativeLayout {
    public ExpandLayout(android.content.Context context) { super(context); }
    public ExpandLayout(android.content.Context context, android.util.AttributeSet attrs) { super(context, attrs); }
}
