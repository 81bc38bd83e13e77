/*
 * Keeps one process-wide stack of open activities behind a lazily created singleton, whose
 * getInstance is synchronized. Before adding an entry or reading the top, prune drops null or
 * finishing entries, so currentActivity returns the most recently added live activity.
 * finishAllActivity finishes every remaining entry and then empties the stack. exitApp runs
 * finishAllActivity and then asks ActivityManager to kill the package's background processes.
 */
package com.cn.nordenor.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;

import java.util.Iterator;
import java.util.Stack;

/**
 * 打开的界面栈：BaseActivity 在创建时登记，可一次关闭全部或退出应用。
 */
public class AppManager {
    private static AppManager instance;
    private final Stack<Activity> activityStack = new Stack<>();

    private AppManager() {
    }

    public static synchronized AppManager getInstance() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        // Pruning first stops finished activities from piling up when screens are destroyed
        // without calling removeActivity.
        prune();
        // The contains check means registering the same activity twice leaves a single entry.
        if (!activityStack.contains(activity)) {
            activityStack.add(activity);
        }
    }

    public void removeActivity(Activity activity) {
        // This only forgets the activity and does not finish it; finishActivity both removes and
        // finishes.
        activityStack.remove(activity);
    }

    public Activity currentActivity() {
        prune();
        // lastElement is the most recent addition; an empty stack gives null instead of throwing.
        return activityStack.isEmpty() ? null : activityStack.lastElement();
    }

    public void finishActivity(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    public void finishAllActivity() {
        for (Activity activity : activityStack) {
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
        // The stack is cleared once, after the loop, so the collection is not modified while the
        // for-each is still iterating.
        activityStack.clear();
    }

    public void exitApp(Context context) {
        try {
            finishAllActivity();
            ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (manager != null) {
                // Any exception, including from getSystemService, is swallowed, so exitApp never
                // throws to its caller.
                manager.killBackgroundProcesses(context.getPackageName());
            }
        } catch (Exception ignored) {
        }
    }

    private void prune() {
        // The explicit Iterator is required because removing through it is the only way to drop
        // elements during the walk without a ConcurrentModificationException.
        Iterator<Activity> it = activityStack.iterator();
        while (it.hasNext()) {
            Activity a = it.next();
            if (a == null || a.isFinishing()) {
                it.remove();
            }
        }
    }
}
