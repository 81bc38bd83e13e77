package com.cn.nordenor.view;

/*SHELL*/
public class DashedView extends android.view.View {
    public DashedView(android.content.Context context) { super(context); }
    public DashedView(android.content.Context context, android.util.AttributeSet attrs) { super(context, attrs); }
}
