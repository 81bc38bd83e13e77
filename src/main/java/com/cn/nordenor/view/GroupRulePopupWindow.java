package com.cn.nordenor.view;

/*SHELL*/
public class GroupRulePopupWindow extends android.widget.PopupWindow {
}
