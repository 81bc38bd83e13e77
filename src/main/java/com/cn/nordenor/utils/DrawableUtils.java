/*
 * Returns a tinted copy of a drawable, with the color resource resolved through the application
 * context.
 */
package com.cn.nordenor.utils;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;

import com.cn.nordenor.application.MyApplication;

/**
 * 给图标着色（颜色取资源）。返回可独立修改的副本，原图不变。
 */
public class DrawableUtils {

    public static Drawable tint(Drawable drawable, int colorRes) {
        if (drawable == null) {
            return null;
        }
        // mutate is called before wrapping so the tint does not spread to other drawables that
        // share the same constant state.
        Drawable wrapped = DrawableCompat.wrap(drawable.mutate()).mutate();
        DrawableCompat.setTint(wrapped, ContextCompat.getColor(MyApplication.getInstance(), colorRes));
        return wrapped;
    }
}
