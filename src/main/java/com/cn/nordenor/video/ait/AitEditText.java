package com.cn.nordenor.video.ait;

/*SHELL*/
public class AitEditText extends android.support.v7.widget.AppCompatEditText {
    public AitEditText(android.content.Context context) { super(context); }
    public AitEditText(android.content.Context context, android.util.AttributeSet attrs) { super(context, attrs); }
}
