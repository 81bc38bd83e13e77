package com.cn.nordenor.view;

/*SHELL*/
public class MeScrollView extends android.widget.ScrollView {
    public MeScrollView(android.content.Context context) { super(context); }
    public MeScrollView(android.content.Context context, android.util.AttributeSet attrs) { super(context, attrs); }
}
