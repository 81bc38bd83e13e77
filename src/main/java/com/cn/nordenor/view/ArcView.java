package com.cn.nordenor.view;

/*SHELL*/
public class ArcView extends android.view.View {
    public ArcView(android.content.Context context) { super(context); }
    public ArcView(android.content.Context context, android.util.AttributeSet attrs) { super(context, attrs); }
}
