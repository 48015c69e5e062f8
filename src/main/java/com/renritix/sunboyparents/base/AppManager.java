/*
 * Keeps a process-wide stack of live activities so that all of them can be closed at once.
 * BaseActivity pushes each activity in onCreate and removes it in onDestroy. finishAllActivity
 * walks a snapshot of the stack, finishes each entry and then empties it.
 */
package com.renritix.sunboyparents.base;

import android.app.Activity;
import android.content.Context;

import java.util.Stack;

/**
 * 应用内 Activity 栈的管理：登出、单点登录和退出时一次关掉全部页面
 */
public class AppManager {

    private static AppManager instance;
    private final Stack<Activity> activityStack = new Stack<>();

    private AppManager() {
    }

    public static synchronized AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * Matches the exact runtime class, so subclasses of cls do not count. An activity that is
     * already finishing counts as gone.
     */
    public boolean activityIsAlive(Class<?> cls) {
        for (Activity activity : activityStack) {
            if (activity.getClass().equals(cls) && !activity.isFinishing()) {
                return true;
            }
        }
        return false;
    }

    public void finishAllActivity() {
        // Iterates over a copy, so removeActivity calls that reach the stack during the loop
        // cannot change the collection being walked.
        for (Activity activity : new Stack<Activity>() {{ addAll(activityStack); }}) {
            activity.finish();
        }
        activityStack.clear();
    }

    public void AppExit(Context context) {
        finishAllActivity();
    }
}
