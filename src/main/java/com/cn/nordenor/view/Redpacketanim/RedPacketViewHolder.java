/*
 * Binds a red packet dialog layout. The constructor looks up the views by id and registers itself
 * as click listener for the open and close buttons; setData fills the texts and loads the avatar;
 * taps are forwarded to an OnRedPacketDialogClickListener. Tapping open starts an endless Y-axis
 * spin on the open button, and close, setData and stopAnim end it and reset the rotation. Each
 * view may be absent from the layout, so every use is null-checked.
 */
package com.cn.nordenor.view.Redpacketanim;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cn.nordenor.R;
import com.cn.nordenor.utils.GlideUtils;

/**
 * 绑定 dialog_red_packet：头像、名字、祝福语、说明；点"开"时按钮翻转并回调 onOpenClick，点关闭回调 onCloseClick。
 * 布局里的 id：iv_red_packet_avatar、tv_red_packet_name、tv_red_packet_remark、tv_red_packet_desc、iv_red_packet_open、iv_red_packet_close。
 */
public class RedPacketViewHolder implements View.OnClickListener {
    private final Context context;
    private final ImageView avatarView;
    private final TextView nameView;
    private final TextView remarkView;
    private final TextView descView;
    private final View openView;
    /**
     * Current spin animation, or null when none runs; stopAnim clears it.
     */
    private ObjectAnimator openAnimator;
    private OnRedPacketDialogClickListener listener;

    public RedPacketViewHolder(Context context, View view) {
        this.context = context;
        avatarView = view.findViewById(R.id.iv_red_packet_avatar);
        nameView = view.findViewById(R.id.tv_red_packet_name);
        remarkView = view.findViewById(R.id.tv_red_packet_remark);
        descView = view.findViewById(R.id.tv_red_packet_desc);
        openView = view.findViewById(R.id.iv_red_packet_open);
        View closeView = view.findViewById(R.id.iv_red_packet_close);
        if (openView != null) {
            openView.setOnClickListener(this);
        }
        if (closeView != null) {
            closeView.setOnClickListener(this);
        }
    }

    public void setData(RedPacketEntity entity) {
        if (nameView != null) {
            nameView.setText(entity.name);
        }
        if (remarkView != null) {
            remarkView.setText(entity.remark);
        }
        if (descView != null) {
            descView.setText(entity.desc);
        }
        // Avatar loading is skipped for a null or empty url, leaving whatever image the view
        // already shows.
        if (avatarView != null && !TextUtils.isEmpty(entity.avatar)) {
            GlideUtils.loadPlain(context, entity.avatar, avatarView);
        }
        // Resets any spin left from a previous packet so the open button starts upright.
        stopAnim();
    }

    public void setOnRedPacketDialogClickListener(OnRedPacketDialogClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Ids are compared rather than view references; only these two ids get this listener in
        // the constructor.
        if (v.getId() == R.id.iv_red_packet_close) {
            stopAnim();
            if (listener != null) {
                listener.onCloseClick();
            }
        } else if (v.getId() == R.id.iv_red_packet_open) {
            // The spin starts before the callback, so the button keeps turning while the listener
            // handles the open, until stopAnim is called.
            startAnim();
            if (listener != null) {
                listener.onOpenClick();
            }
        }
    }

    private void startAnim() {
        if (openView == null) {
            return;
        }
        // Cancels an earlier spin so repeated taps don't stack animators on the same property.
        if (openAnimator != null) {
            openAnimator.cancel();
        }
        openAnimator = ObjectAnimator.ofFloat(openView, "rotationY", 0, 360);
        openAnimator.setDuration(700);
        // Repeats without end; each full turn takes 700 ms.
        openAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        openAnimator.start();
    }

    public void stopAnim() {
        if (openAnimator != null) {
            openAnimator.cancel();
            openAnimator = null;
        }
        if (openView != null) {
            // Cancel leaves the button mid-turn, so the rotation is set back to 0 explicitly.
            openView.setRotationY(0);
        }
    }
}
