package com.cn.nordenor.view.transformerslayout;

/*SHELL*/
public class TransformersLayout extends android.widget.LinearLayout {
    public TransformersLayout(android.content.Context context) { super(context); }
    public TransformersLayout(android.content.Context context, android.util.AttributeSet attrs) { super(context, attrs); }
}
