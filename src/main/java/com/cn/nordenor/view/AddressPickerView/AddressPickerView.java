package com.cn.nordenor.view.AddressPickerView;

/*SHELL*/
public class AddressPickerView extends android.widget.RelativeLayout {
    public AddressPickerView(android.content.Context context) { super(context); }
    public AddressPickerView(android.content.Context context, android.util.AttributeSet attrs) { super(context, attrs); }
}
