package com.cn.nordenor.view;

/*SHELL*/
public class IndictorView extends android.view.View {
    public IndictorView(android.content.Context context) { super(context); }
    public IndictorView(android.content.Context context, android.util.AttributeSet attrs) { super(context, attrs); }
}
