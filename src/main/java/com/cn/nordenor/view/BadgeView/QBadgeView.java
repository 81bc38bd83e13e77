package com.cn.nordenor.view.BadgeView;

/*SHELL*/
public class QBadgeView extends android.view.View {
    public QBadgeView(android.content.Context context) { super(context); }
    public QBadgeView(android.content.Context context, android.util.AttributeSet attrs) { super(context, attrs); }
}
