package com.cn.nordenor.utils;

import android.app.Activity;
import android.content.Context;

import com.cn.nordenor.view.LoaddingDialog;

/**
 * 全局唯一的加载框：show 显示（替换上一个），dismiss 关闭。
 */
public class LoadingDialogUtils {
    private static LoaddingDialog dialog;

    public static void show(Context context, String message) {
        dismiss();
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        dialog = new LoaddingDialog(context);
        dialog.setTip(message);
        dialog.show();
    }

    public static void dismiss() {
        if (dialog != null) {
            try {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            } catch (Exception ignored) {
            }
            dialog = null;
        }
    }
}
