package com.cn.nordenor.view;

/*SHELL*/
public class BottomNavigationViewEx extends android.support.design.widget.BottomNavigationView {
    public BottomNavigationViewEx(android.content.Context context) { super(context); }
    public BottomNavigationViewEx(android.content.Context context, android.util.AttributeSet attrs) { super(context, attrs); }
}
