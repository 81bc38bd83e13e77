package com.cn.nordenor.view;

/*SHELL*/
public class SaleStepView extends android.view.View {
    public SaleStepView(android.content.Context context) { super(context); }
    public SaleStepView(android.content.Context context, android.util.AttributeSet attrs) { super(context, attrs); }
}
