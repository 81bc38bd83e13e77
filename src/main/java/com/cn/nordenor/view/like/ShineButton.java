/*
 * An image button with a checked state that is shown by a red colour filter and the selected
 * state, with an optional pop animation when it becomes checked.
 */
package com.cn.nordenor.view.like;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * 点赞按钮：选中时图标着红色（并设为 selected，供状态图使用），setChecked(true, true) 时带一次弹跳动画。
 */
public class ShineButton extends AppCompatImageView {
    /**
     * Tint colour applied to the icon while checked.
     */
    private static final int CHECKED_COLOR = Color.parseColor("#FE2A54");
    private boolean checked;

    public ShineButton(Context context) {
        super(context);
    }

    public ShineButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShineButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * Sets the state without animation, for example when binding data.
     */
    public void setChecked(boolean checked) {
        setChecked(checked, false);
    }

    public void setChecked(boolean checked, boolean anim) {
        this.checked = checked;
        // Mirrors the flag into the view's selected state, so selector drawables also switch.
        setSelected(checked);
        if (checked) {
            // SRC_IN keeps the icon's shape and alpha, but paints every visible pixel in the
            // checked colour.
            setColorFilter(CHECKED_COLOR, PorterDuff.Mode.SRC_IN);
        } else {
            clearColorFilter();
        }
        // Only a change to checked animates. The scale goes up to 1.4, dips to 0.9 and settles at
        // 1 over 400 ms.
        if (anim && checked) {
            AnimatorSet set = new AnimatorSet();
            set.playTogether(ObjectAnimator.ofFloat(this, "scaleX", 1f, 1.4f, 0.9f, 1f),
                    ObjectAnimator.ofFloat(this, "scaleY", 1f, 1.4f, 0.9f, 1f));
            set.setDuration(400);
            set.start();
        }
    }
}
