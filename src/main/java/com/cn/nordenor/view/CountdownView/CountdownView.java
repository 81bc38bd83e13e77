package com.cn.nordenor.view.CountdownView;

/*SHELL*/
public class CountdownView extends android.view.View {
    public CountdownView(android.content.Context context) { super(context); }
    public CountdownView(android.content.Context context, android.util.AttributeSet attrs) { super(context, attrs); }
}
