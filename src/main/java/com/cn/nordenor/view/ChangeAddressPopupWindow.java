package com.cn.nordenor.view;

/*SHELL*/
public class ChangeAddressPopupWindow extends android.widget.PopupWindow {
}
