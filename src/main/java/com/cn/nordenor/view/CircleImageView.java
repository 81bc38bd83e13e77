package com.cn.nordenor.view;

/*SHELL*/
public class CircleImageView extends android.support.v7.widget.AppCompatImageView {
    public CircleImageView(android.content.Context context) { super(context); }
    public CircleImageView(android.content.Context context, android.util.AttributeSet attrs) { super(context, attrs); }
}
