package com.cn.nordenor.activity;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cn.nordenor.RunActivity;

import java.util.ArrayList;
import java.util.List;

/** What a screen shows: the texts of its visible text views, and a wait until one appears. */
final class Shown {
    private Shown() {
    }

    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    private static void collect(View view, List<String> out) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Idles the main looper until the activity shows the text (or 15 s pass); returns what it shows. */
    static List<String> waitFor(Activity activity, String text) throws InterruptedException {
        RunActivity.idleUntil(15000, () -> texts(activity).contains(text));
        return texts(activity);
    }

    /** Waits out the 800 ms double-click guard (DoubleUtils) a click in an earlier test may have armed. */
    static void afterDoubleClickGuard() throws InterruptedException {
        Thread.sleep(900);
    }
}
