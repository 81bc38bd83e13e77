package com.cn.nordenor.view.Redpacketanim;

/*SHELL*/
public interface OnRedPacketDialogClickListener {
}
