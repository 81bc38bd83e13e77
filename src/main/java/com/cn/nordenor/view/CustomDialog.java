package com.cn.nordenor.view;

/*SHELL*/
public class CustomDialog extends android.app.Dialog {
}
