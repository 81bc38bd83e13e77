package com.cn.nordenor.view.Redpacketanim;

/*SHELL*/
public class RedPacketViewHolder {
}
