/*
 * Plain holder of the four strings that RedPacketViewHolder.setData writes into the dialog; an
 * empty avatar skips image loading.
 */
package com.cn.nordenor.view.Redpacketanim;

/**
 * 红包弹窗显示的内容：发送人名字、头像、祝福语、说明。
 */
public class RedPacketEntity {
    public String name;
    public String avatar;
    public String remark;
    public String desc;

    public RedPacketEntity(String name, String avatar, String remark, String desc) {
        this.name = name;
        this.avatar = avatar;
        this.remark = remark;
        this.desc = desc;
    }
}
