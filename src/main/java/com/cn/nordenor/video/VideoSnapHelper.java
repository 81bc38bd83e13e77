package com.cn.nordenor.video;

/*SHELL*/
public class VideoSnapHelper extends android.support.v7.widget.PagerSnapHelper {
    public VideoSnapHelper(android.content.Context context) { super(context); }
    public VideoSnapHelper(android.content.Context context, android.util.AttributeSet attrs) { super(context, attrs); }
}
