/*
 * A LinearLayout that, whenever it is made visible, first resizes itself to the last keyboard
 * height KeyboardUtils measured. The panel then fills the space the keyboard left.
 */
package com.cn.nordenor.keyboard.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.cn.nordenor.keyboard.util.KeyboardUtils;

/**
 * 键盘区域的面板容器：首次显示时高度取最近一次的键盘高度，使键盘与面板切换时输入栏不跳动。
 */
public class KPSwitchPanelLinearLayout extends LinearLayout {
    public KPSwitchPanelLinearLayout(Context context) {
        super(context);
    }

    public KPSwitchPanelLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KPSwitchPanelLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setVisibility(int visibility) {
        // Skipped when no keyboard has been measured yet (height 0), when there are no layout
        // params yet, or when the height already matches. requestLayout makes the changed params
        // take effect.
        if (visibility == VISIBLE && KeyboardUtils.getKeyboardHeight() > 0 && getLayoutParams() != null
                && getLayoutParams().height != KeyboardUtils.getKeyboardHeight()) {
            getLayoutParams().height = KeyboardUtils.getKeyboardHeight();
            requestLayout();
        }
        super.setVisibility(visibility);
    }
}
