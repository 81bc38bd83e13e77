package com.cn.nordenor.view;

/*SHELL*/
public class BlurPopupWindow extends android.widget.PopupWindow {
}
