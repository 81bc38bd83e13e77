/*
 * Loading dialog whose content is built in code: a rounded, translucent black box with a 36dp
 * spinner and an optional tip line. The content is set in the constructor. onCreate then clears
 * the window background and dimming so only the box shows. setTip can be called before or after
 * show, and updateTip hides the text line whenever the tip is null or empty.
 */
package com.cn.nordenor.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载中对话框：半透明黑底圆角块，转圈加一行提示文字（setTip，空则只转圈）。
 */
public class LoaddingDialog extends Dialog {
    private TextView tipView;
    private String tip;

    public LoaddingDialog(Context context) {
        super(context);
        // The no-title feature must be requested before buildContent calls setContentView, so this
        // order matters.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Touches outside don't close the dialog; the back key can still cancel it because
        // cancelable keeps its default.
        setCanceledOnTouchOutside(false);
        buildContent(context);
    }

    private void buildContent(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        int pad = (int) (16 * density);
        box.setPadding(pad, pad, pad, pad);
        // A 100dp minimum width keeps the box from shrinking to the spinner alone when there is no
        // tip.
        box.setMinimumWidth((int) (100 * density));
        GradientDrawable bg = new GradientDrawable();
        // 0xCC alpha makes the black about 80% opaque.
        bg.setColor(0xCC000000);
        bg.setCornerRadius(8 * density);
        box.setBackground(bg);
        ProgressBar progressBar = new ProgressBar(context);
        box.addView(progressBar, new LinearLayout.LayoutParams((int) (36 * density), (int) (36 * density)));
        tipView = new TextView(context);
        tipView.setTextColor(Color.WHITE);
        tipView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        tipView.setPadding(0, (int) (8 * density), 0, 0);
        box.addView(tipView);
        setContentView(box);
        updateTip();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            // A transparent window background lets the rounded corners show, and a dim of 0 leaves
            // the screen behind undarkened.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setDimAmount(0f);
        }
    }

    public void setTip(String tip) {
        this.tip = tip;
        updateTip();
    }

    public String getTip() {
        return tip;
    }

    private void updateTip() {
        if (tipView != null) {
            tipView.setText(tip);
            tipView.setVisibility(TextUtils.isEmpty(tip) ? android.view.View.GONE : android.view.View.VISIBLE);
        }
    }
}
