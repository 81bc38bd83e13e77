package com.cn.nordenor.view;

/*SHELL*/
public class Star extends android.widget.LinearLayout {
    public Star(android.content.Context context) { super(context); }
    public Star(android.content.Context context, android.util.AttributeSet attrs) { super(context, attrs); }
}
