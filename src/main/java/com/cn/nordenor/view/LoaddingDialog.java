package com.cn.nordenor.view;

/*SHELL*/
public class LoaddingDialog extends android.app.Dialog {
}
