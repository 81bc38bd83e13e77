package com.cn.nordenor.view;

/*SHELL*/
public class KeyboardLayout extends android.widget.FrameLayout {
    public KeyboardLayout(android.content.Context context) { super(context); }
    public KeyboardLayout(android.content.Context context, android.util.AttributeSet attrs) { super(context, attrs); }
}
