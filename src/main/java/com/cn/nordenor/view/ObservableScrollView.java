package com.cn.nordenor.view;

/*SHELL*/
public class ObservableScrollView extends android.support.v4.widget.NestedScrollView {
    public ObservableScrollView(android.content.Context context) { super(context); }
    public ObservableScrollView(android.content.Context context, android.util.AttributeSet attrs) { super(context, attrs); }
}
