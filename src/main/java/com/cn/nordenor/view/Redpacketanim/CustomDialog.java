/*
 * Dialog that shows a view built by the caller. onCreate makes the window background transparent
 * and sizes the window to wrap its content, centred on screen, so only the view's own shape
 * appears.
 */
package com.cn.nordenor.view.Redpacketanim;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 红包对话框：给定的视图居中显示在透明背景上。
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context, View view, int themeResId) {
        // themeResId is passed straight to Dialog, and the given view becomes the content when the
        // dialog is constructed.
        super(context, themeResId);
        setContentView(view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            // Without the transparent drawable, the theme's window background would frame the
            // view.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.CENTER;
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
    }
}
