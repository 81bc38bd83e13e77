package com.cn.nordenor.view.like;

/*SHELL*/
public class ShineButton extends android.support.v7.widget.AppCompatImageView {
    public ShineButton(android.content.Context context) { super(context); }
    public ShineButton(android.content.Context context, android.util.AttributeSet attrs) { super(context, attrs); }
}
