package com.cn.nordenor.view.Redpacketanim;

/*SHELL*/
public class CustomDialog extends android.app.Dialog {
}
