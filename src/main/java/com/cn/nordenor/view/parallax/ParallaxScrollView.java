package com.cn.nordenor.view.parallax;

/*SHELL*/
public class ParallaxScrollView extends android.widget.ScrollView {
    public ParallaxScrollView(android.content.Context context) { super(context); }
    public ParallaxScrollView(android.content.Context context, android.util.AttributeSet attrs) { super(context, attrs); }
}
