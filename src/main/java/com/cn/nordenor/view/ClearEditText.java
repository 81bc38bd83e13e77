package com.cn.nordenor.view;

/*SHELL*/
public class ClearEditText extends android.support.v7.widget.AppCompatEditText {
    public ClearEditText(android.content.Context context) { super(context); }
    public ClearEditText(android.content.Context context, android.util.AttributeSet attrs) { super(context, attrs); }
}
