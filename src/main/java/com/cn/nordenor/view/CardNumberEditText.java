package com.cn.nordenor.view;

/*SHELL*/
public class CardNumberEditText extends android.support.v7.widget.AppCompatEditText {
    public CardNumberEditText(android.content.Context context) { super(context); }
    public CardNumberEditText(android.content.Context context, android.util.AttributeSet attrs) { super(context, attrs); }
}
