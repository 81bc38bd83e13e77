package com.cn.nordenor.view;

/*SHELL*/
public class VerticalScrollLayout extends android.widget.ViewFlipper {
    public VerticalScrollLayout(android.content.Context context) { super(context); }
    public VerticalScrollLayout(android.content.Context context, android.util.AttributeSet attrs) { super(context, attrs); }
}
