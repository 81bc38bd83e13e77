package com.cn.nordenor.live.view.loadview;

/*SHELL*/
public class VoisePlayingIcon extends android.view.View {
    public VoisePlayingIcon(android.content.Context context) { super(context); }
    public VoisePlayingIcon(android.content.Context context, android.util.AttributeSet attrs) { super(context, attrs); }
}
