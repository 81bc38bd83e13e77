package com.cn.nordenor.view;

/*SHELL*/
public class SaleProgressView extends android.view.View {
    public SaleProgressView(android.content.Context context) { super(context); }
    public SaleProgressView(android.content.Context context, android.util.AttributeSet attrs) { super(context, attrs); }
}
