package com.cn.nordenor.activity;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cn.nordenor.RunActivity;

import java.util.ArrayList;
import java.util.List;

/** What a screen shows: the texts of its visible text views, and a wait until one appears. */
public final class Shown {
    private Shown() {
    }

    public static List<String> texts(View view) {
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

    /** The texts of a list laid out tall enough (1080 x 6000 px) to show all its rows. */
    public static List<String> allRows(View list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        return texts(list);
    }

    /** Clicks the visible text view showing the text, or its nearest clickable parent; false when none shows it. */
    public static boolean tap(View view, String text) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            View v = view;
            while (!v.isClickable() && v.getParent() instanceof View) {
                v = (View) v.getParent();
            }
            return v.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (tap(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The row of a list (a RecyclerView's child) under root that shows the text; null when none does. */
    public static View listRowShowing(View root, String text) {
        if (root == null || root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root.getParent() instanceof android.support.v7.widget.RecyclerView && texts(root).contains(text)) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View row = listRowShowing(((ViewGroup) root).getChildAt(i), text);
            if (row != null) {
                return row;
            }
        }
        return null;
    }

    /** Swipes the home's menu (ly_trans: screens of two rows of five entries) to its second screen, taps the entry there and returns the screen it starts. */
    public static android.content.Intent secondMenuScreenEntry(com.cn.nordenor.activity.MainActivity main, String entry) throws InterruptedException {
        waitFor(main, "新品");
        RecyclerView list = (RecyclerView) ((ViewGroup) main.findViewById(com.cn.nordenor.R.id.ly_trans)).getChildAt(0);
        list.scrollBy(list.getWidth(), 0);
        org.junit.Assert.assertTrue(tap(main.findViewById(com.cn.nordenor.R.id.ly_trans), entry));
        return org.robolectric.Shadows.shadowOf(main).getNextStartedActivity();
    }

    /** Idles the main looper until the activity shows the text (or 15 s pass); returns what it shows. */
    static List<String> waitFor(Activity activity, String text) throws InterruptedException {
        RunActivity.idleUntil(15000, () -> texts(activity).contains(text));
        return texts(activity);
    }

    /** The shown views with the id in every window (popups' too). */
    public static List<View> inWindows(int id) throws Exception {
        List<View> out = new ArrayList<>();
        Class<?> global = Class.forName("android.view.WindowManagerGlobal");
        Object wm = global.getMethod("getInstance").invoke(null);
        for (String name : (String[]) global.getMethod("getViewRootNames").invoke(wm)) {
            View root = (View) global.getMethod("getRootView", String.class).invoke(wm, name);
            View found = root == null ? null : root.findViewById(id);
            if (found != null && found.isShown()) {
                out.add(found);
            }
        }
        return out;
    }

    /**
     * Resumes the screen again with "tea" in its box and the cursor at its start; returns the thread
     * that then puts the cursor after the text (null if none did within 5 s).
     */
    static Thread cursorMovedOnResume(org.robolectric.android.controller.ActivityController<?> screen, android.widget.EditText box) throws InterruptedException {
        return cursorMovedAfter(() -> screen.pause().resume(), box);
    }

    /**
     * Puts "tea" in the box with the cursor at its start and takes the step; returns the thread that
     * then puts the cursor after the text (null if none did within 5 s).
     */
    static Thread cursorMovedAfter(Runnable step, android.widget.EditText box) throws InterruptedException {
        box.setText("tea");
        box.setSelection(0);
        Thread[] moved = new Thread[1];
        box.getText().setSpan(new android.text.SpanWatcher() {
            public void onSpanAdded(android.text.Spannable text, Object what, int start, int end) { }
            public void onSpanRemoved(android.text.Spannable text, Object what, int start, int end) { }
            public void onSpanChanged(android.text.Spannable text, Object what, int ostart, int oend, int nstart, int nend) {
                if (what == android.text.Selection.SELECTION_END && nstart == text.length()) {
                    moved[0] = Thread.currentThread();
                }
            }
        }, 0, box.length(), android.text.Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        step.run();
        RunActivity.idleUntil(5000, () -> {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            return moved[0] != null;
        });
        return moved[0];
    }

    /** Waits out the 800 ms double-click guard (DoubleUtils) a click in an earlier test may have armed. */
    public static void afterDoubleClickGuard() throws InterruptedException {
        Thread.sleep(900);
    }
}
