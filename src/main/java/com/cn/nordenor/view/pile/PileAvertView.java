package com.cn.nordenor.view.pile;

/*SHELL*/
public class PileAvertView extends android.widget.LinearLayout {
    public PileAvertView(android.content.Context context) { super(context); }
    public PileAvertView(android.content.Context context, android.util.AttributeSet attrs) { super(context, attrs); }
}
