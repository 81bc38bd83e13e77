package com.cn.nordenor.live.view.like;

/*SHELL*/
public class TCHeartLayout extends android.widget.RelativeLayout {
    public TCHeartLayout(android.content.Context context) { super(context); }
    public TCHeartLayout(android.content.Context context, android.util.AttributeSet attrs) { super(context, attrs); }
}
