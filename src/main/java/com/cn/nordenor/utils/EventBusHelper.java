package com.cn.nordenor.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 多步流程（选分类、填规格、付款结果……）中登记的界面，流程结束时一起关闭。
 */
public class EventBusHelper {
    private static EventBusHelper instance;
    private final List<Activity> activities = new ArrayList<>();

    public static synchronized EventBusHelper getInstance() {
        if (instance == null) {
            instance = new EventBusHelper();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        if (activity != null && !activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public void finishActivity(Activity activity) {
        if (activity != null) {
            activities.remove(activity);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    public void finishAll() {
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }
}
