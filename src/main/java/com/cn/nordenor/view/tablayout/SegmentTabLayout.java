package com.cn.nordenor.view.tablayout;

/*SHELL*/
public class SegmentTabLayout extends android.widget.FrameLayout {
    public SegmentTabLayout(android.content.Context context) { super(context); }
    public SegmentTabLayout(android.content.Context context, android.util.AttributeSet attrs) { super(context, attrs); }
}
