package com.cn.nordenor.view;

/*SHELL*/
public class PasswordInputView extends android.support.v7.widget.AppCompatEditText {
    public PasswordInputView(android.content.Context context) { super(context); }
    public PasswordInputView(android.content.Context context, android.util.AttributeSet attrs) { super(context, attrs); }
}
