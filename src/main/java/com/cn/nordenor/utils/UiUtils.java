/*
 * Static view and text helpers: spans that shrink the decimal part of a number, two-decimal
 * formatting, a reflective switch on a PopupWindow's layout-in-screen flag, replacing a color's
 * alpha, vertical slide animations, and a check that an Activity is neither finishing nor
 * destroyed. Each method works on its arguments alone.
 */
package com.cn.nordenor.utils;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.PopupWindow;

import java.lang.reflect.Field;
import java.text.DecimalFormat;

public class UiUtils {

    /**
     * Gives the same result as setDecimalPartScale with 0.6: text from the first '.' to the end is
     * drawn at 60% size, and strings without a dot come back without a span.
     */
    public static SpannableString shrinkDecimalPart(String str) {
        SpannableString s = new SpannableString(str);
        if (str.contains(".")) {
            s.setSpan(new RelativeSizeSpan(0.6f), str.indexOf("."), str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return s;
    }

    /**
     * proportion scales the decimal part relative to the surrounding text, e.g. 0.5 draws the
     * ".99" of "9.99" at half size; values above 1 enlarge it.
     */
    public static SpannableString setDecimalPartScale(String str, float proportion) {
        SpannableString s = new SpannableString(str);
        if (str.contains(".")) {
            s.setSpan(new RelativeSizeSpan(proportion), str.indexOf("."), str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return s;
    }

    /**
     * The "#0.00" pattern keeps at least one integer digit and exactly two decimals, rounding
     * half-even, with the decimal separator of the default locale, e.g. 0.5 gives "0.50" and 12
     * gives "12.00".
     */
    public static String formatTwoDecimals(double num) {
        DecimalFormat df = new DecimalFormat("#0.00");
        return df.format(num);
    }

    /**
     * Sets the private mLayoutInScreen field by reflection, only on API 21 and above; if the field
     * is missing or not writable, the stack trace is printed and the window is left as it was.
     */
    public static void setLayoutInScreen(PopupWindow window, boolean value) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                Field field = PopupWindow.class.getDeclaredField("mLayoutInScreen");
                field.setAccessible(true);
                field.set(window, value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * alpha is a fraction from 0 to 1, scaled to 0..255 and truncated, e.g. 0.5 gives 127; the
     * original color's alpha is replaced, not multiplied.
     */
    public static int withAlpha(int originalColor, float alpha) {
        alpha *= 255;
        return Color.argb(((int) alpha), Color.red(originalColor), Color.green(originalColor), Color.blue(originalColor));
    }

    private static float savedX, savedY;

    public static boolean animateTranslateUp(Context context, int start, int end, View view) {
        // Starts at start as given and ends at the negated result of QMUIDisplayHelper.dp2px(context, end). The
        // fixed true is returned at once, while the animation runs later.
        ValueAnimator animator = ValueAnimator.ofFloat(start, -com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(context, end));
        animator.setDuration(500);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                view.setTranslationY(value);
            }
        });
        // Decelerating interpolation makes the slide start fast and ease into its final offset
        // over the 500 ms.
        animator.setInterpolator(new DecelerateInterpolator());
        animator.start();
        return true;
    }

    /**
     * Ends at plus dp2px(context, after) while before is used as given, so a positive after moves
     * the view downward; false is returned at once.
     */
    public static boolean animateTranslateDown(Context context, int before, int after, View view) {
        ValueAnimator animator = ValueAnimator.ofFloat(before, com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(context, after));
        animator.setDuration(500);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                view.setTranslationY(value);
            }
        });
        animator.setInterpolator(new DecelerateInterpolator());
        animator.start();
        return false;
    }

    /**
     * Returns a boxed Boolean that is never null here. Activity.isDestroyed exists only from API
     * 17, so older devices check isFinishing alone.
     */
    public static Boolean isActivityAlive(Activity activity) {
        if (activity == null) return false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return !activity.isFinishing();
    }
}
