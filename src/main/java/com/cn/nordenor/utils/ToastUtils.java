package com.cn.nordenor.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.cn.nordenor.application.MyApplication;

/**
 * 短提示。空文本不提示；可在任意线程调用，总在主线程显示，新提示替换正在显示的那条。
 */
public class ToastUtils {
    private static Toast toast;
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void show(String message) {
        show(MyApplication.getInstance(), message);
    }

    public static void show(final Context context, final String message) {
        if (context == null || TextUtils.isEmpty(message)) {
            return;
        }
        final Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            display(appContext, message);
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    display(appContext, message);
                }
            });
        }
    }

    private static void display(Context context, String message) {
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        toast.show();
    }
}
