package com.cn.nordenor.live.view.like;

/*SHELL*/
public class KsgLikeView extends android.widget.RelativeLayout {
    public KsgLikeView(android.content.Context context) { super(context); }
    public KsgLikeView(android.content.Context context, android.util.AttributeSet attrs) { super(context, attrs); }
}
