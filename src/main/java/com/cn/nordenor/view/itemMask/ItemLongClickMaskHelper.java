/*
 * Shows a long-press overlay on one card at a time. One FrameLayout, holding three round action
 * buttons, is built once and moved between cards. setRootFrameLayout takes it off any earlier card
 * and adds it to the new root. A tap on the overlay or on any button removes it, and button taps
 * then call the matching listener method.
 */
package com.cn.nordenor.view.itemMask;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 商品卡片长按蒙层：盖在卡片上的半透明层，三个圆形按钮"找相似""猜你喜欢""收藏"，点蒙层空白处收起。
 * 同时只有一张卡片显示蒙层。
 */
public class ItemLongClickMaskHelper {
    private final Context context;
    private final FrameLayout maskLayout;
    /**
     * The card that currently holds the overlay. Null means it is not shown.
     */
    private FrameLayout rootFrameLayout;
    private ItemMaskClickListener listener;

    public interface ItemMaskClickListener {
        void findSame();

        void findLike();

        void collection();
    }

    public ItemLongClickMaskHelper(Context context) {
        this.context = context;
        maskLayout = new FrameLayout(context);
        maskLayout.setBackgroundColor(0x99000000);
        // Being clickable makes the overlay take touches that would otherwise reach the card
        // underneath, and a tap on its empty area closes it.
        maskLayout.setClickable(true);
        maskLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissMaskLayout();
            }
        });
        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.VERTICAL);
        buttons.setGravity(Gravity.CENTER);
        // Each button closes the overlay before calling the listener, so the listener may show it
        // on another card without it still being attached here. A null listener just closes.
        buttons.addView(createButton("找相似", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissMaskLayout();
                if (listener != null) {
                    listener.findSame();
                }
            }
        }));
        buttons.addView(createButton("猜你喜欢", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissMaskLayout();
                if (listener != null) {
                    listener.findLike();
                }
            }
        }));
        buttons.addView(createButton("收藏", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissMaskLayout();
                if (listener != null) {
                    listener.collection();
                }
            }
        }));
        // The button column fills the overlay and centres its buttons.
        maskLayout.addView(buttons, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    private View createButton(String text, View.OnClickListener l) {
        float density = context.getResources().getDisplayMetrics().density;
        // The button diameter is 56dp in pixels. At density 3 that is a 168 px circle, with 12 px
        // margins above and below.
        int size = (int) (56 * density);
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(Color.WHITE);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        GradientDrawable bg = new GradientDrawable();
        bg.setShape(GradientDrawable.OVAL);
        bg.setColor(Color.parseColor("#E93B3D"));
        tv.setBackground(bg);
        tv.setOnClickListener(l);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
        lp.topMargin = lp.bottomMargin = (int) (4 * density);
        tv.setLayoutParams(lp);
        return tv;
    }

    public void setMaskItemListener(ItemMaskClickListener listener) {
        this.listener = listener;
    }

    /** 在 root 上显示蒙层（先从上一张卡片上移除）。 */
    public void setRootFrameLayout(FrameLayout root) {
        // Removal comes first because a view can have only one parent: adding an attached overlay
        // to a new root would throw. A null root just hides it.
        dismissMaskLayout();
        if (root == null) {
            return;
        }
        rootFrameLayout = root;
        root.addView(maskLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void dismissMaskLayout() {
        // The overlay is removed from whatever parent holds it, even if that is not the recorded
        // root.
        if (maskLayout.getParent() != null) {
            ((ViewGroup) maskLayout.getParent()).removeView(maskLayout);
        }
        rootFrameLayout = null;
    }

    /**
     * Tracks the recorded root, not the overlay's actual parent.
     */
    public boolean isShowing() {
        return rootFrameLayout != null;
    }
}
