/*
 * Callbacks that RedPacketViewHolder fires when the close or open button of the red packet dialog
 * is tapped.
 */
package com.cn.nordenor.view.Redpacketanim;

public interface OnRedPacketDialogClickListener {
    void onCloseClick();

    void onOpenClick();
}
