package com.peltaza.owner.main.util;

import android.app.Activity;
import android.content.Context;

import java.util.Stack;

/**
 * Keeps the activities handed to it, so that they can all be finished at once on exit.
 */
public class AppManager {
    private static AppManager instance;
    private Stack<Activity> activityStack = new Stack<Activity>();

    private AppManager() {
    }

    public static AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void finishAllActivity() {
        for (Activity activity : activityStack) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activityStack.clear();
    }

    /**
     * 屏幕宽度 (px)
     */
    public static int getwith(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
