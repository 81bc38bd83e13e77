/*
 * Builds the group-buy rules popup in code: a white vertical layout with a centred title, one text
 * line per rule and a full-width confirm bar, all wrapped in a full-width PopupWindow. The popup
 * is built once in the constructor and can be shown again and again with show(), which puts it at
 * the bottom of the parent's window. It closes from the confirm bar, from a touch outside or from
 * the back key.
 */
package com.cn.nordenor.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * 拼团规则说明弹窗，点"知道了"或外部关闭。
 */
public class GroupRulePopupWindow {
    /**
     * Rule texts are shown in this order, one TextView each; adding an entry adds a line.
     */
    private static final String[] RULES = {
            "1. 选择商品，开团或参团并完成支付；",
            "2. 邀请好友参团，在规定时间内达到成团人数即拼团成功；",
            "3. 成团后商家按订单发货；",
            "4. 超时未成团，拼团失败，已付款项原路退回。"
    };
    private final PopupWindow popupWindow;

    public GroupRulePopupWindow(Context context) {
        // 16dp converted to pixels is the base spacing; it is halved for the gap above each rule
        // line and for the button's vertical padding.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, context.getResources().getDisplayMetrics());
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(context);
        title.setText("拼团规则");
        title.setGravity(Gravity.CENTER);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        title.setTextColor(Color.parseColor("#333333"));
        root.addView(title);
        for (String rule : RULES) {
            TextView line = new TextView(context);
            line.setText(rule);
            line.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            line.setTextColor(Color.parseColor("#666666"));
            line.setPadding(0, pad / 2, 0, 0);
            root.addView(line);
        }
        TextView ok = new TextView(context);
        ok.setText("知道了");
        ok.setGravity(Gravity.CENTER);
        ok.setTextColor(Color.WHITE);
        ok.setBackgroundColor(Color.parseColor("#E93B3D"));
        ok.setPadding(pad, pad / 2, pad, pad / 2);
        // Match-parent width makes the confirm bar span the popup, and the top margin separates it
        // from the last rule.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.topMargin = pad;
        root.addView(ok, lp);
        popupWindow = new PopupWindow(root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable together with outside-touchable and focusable lets a touch outside
        // the popup, or the back key, dismiss it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    public void show(View parent) {
        // Gravity.BOTTOM with zero offsets places the popup flush with the bottom of the window
        // that parent belongs to; parent only identifies that window.
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }
}
