package com.cn.nordenor.view.flowlayout;

/*SHELL*/
public class TagFlowLayout extends FlowLayout {
    public TagFlowLayout(android.content.Context context) { super(context); }
    public TagFlowLayout(android.content.Context context, android.util.AttributeSet attrs) { super(context, attrs); }
}
