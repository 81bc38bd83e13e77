package com.cn.nordenor.view;

/*SHELL*/
public class LoveView extends android.widget.RelativeLayout {
    public LoveView(android.content.Context context) { super(context); }
    public LoveView(android.content.Context context, android.util.AttributeSet attrs) { super(context, attrs); }
}
