/*
 * Keeps a process-wide list of live activities so code can find, count or finish screens by
 * instance or by exact class. BaseActivity adds each activity in onCreate and removes it in
 * onDestroy. The list is created on the first add and set back to null by finishAllActivity, so
 * every reader treats a null list as empty.
 */
package com.torlavex.rxh2_pro.base;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class AppManager {
    private List<Activity> listActivity;
    private static AppManager instance;

    private AppManager() {

    }

    /**
     * 单例模式中获取唯一的AppManager实例
     */
    public static AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    /**
     * 添加Activity到集合中
     */
    public void addActivity(Activity activity) {
        if (listActivity == null) {
            this.listActivity = new ArrayList<Activity>();
        }

        listActivity.add(activity);
    }

    /**
     * 遍历所有Activity
     */
    public void finishAllActivity() {
        if (listActivity != null) {
            // finish() does not remove entries here, so the loop never alters the list it walks;
            // the list is cleared after the loop.
            for (Activity activity : listActivity) {
                if (!activity.isFinishing()) {
                    activity.finish();
                }
            }
            listActivity.clear();
        }
        // Nulling the list makes the next addActivity start a fresh one.
        listActivity = null;
    }

    public boolean isHasActivityList() {
        // True only when two or more activities are tracked; for example, one screen pushed above
        // another gives 2 and returns true, while 0 or 1 return false.
        if (getListSize() == 1 || getListSize() == 0) {
            return false;
        } else {
            return true;
        }
    }

    public int getListSize() {
        return listActivity == null ? 0 : listActivity.size();
    }

    /**
     * Returns the first tracked activity whose exact class equals cls, or null if none matches;
     * subclasses do not match.
     */
    public Activity getActivity(Class<?> cls) {
        for (int i = 0; i < getListSize(); i++) {
            Activity activity = listActivity.get(i);
            if (activity.getClass().equals(cls)) {
                return activity;
            }
        }
        return null;
    }

    public void finishActivity(Activity activity) {
        if (activity != null) {
            // Removed before finish(), so the list stops reporting it while onDestroy is still
            // pending.
            removeActivity(activity);
            activity.finish();
        }
    }

    public void removeActivity(Activity activity) {
        if (listActivity != null) {
            listActivity.remove(activity);
        }
    }

    public void finishActivity(Class<?> cls) {
        // Backwards, since killActivity removes each match from the list.
        for (int i = getListSize() - 1; i >= 0; i--) {
            Activity activity = listActivity.get(i);
            if (activity.getClass().equals(cls)) {
                killActivity(activity);
            }
        }
    }

    public void killActivity(Activity activity) {
        if (activity != null) {
            removeActivity(activity);
            activity.finish();
        }
    }

    public void killActivity(Class<?> cls) {
        // Backwards, since killActivity removes each match from the list.
        for (int i = getListSize() - 1; i >= 0; i--) {
            Activity activity = listActivity.get(i);
            if (activity.getClass().equals(cls)) {
                killActivity(activity);
            }
        }
    }

    public boolean isHasActivity(Activity activity) {
        if (listActivity != null) {
            return listActivity.contains(activity);
        } else {
            return false;
        }
    }

    public boolean isHasActivity(Class<?> cls) {
        for (int i = 0; i < getListSize(); i++) {
            Activity activity = listActivity.get(i);
            if (activity.getClass().equals(cls)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 遍历所有Activity并finish
     */
    public void AppExit() {
        try {
            finishAllActivity();
            // The process ends right after the finish calls are queued; any exception is
            // swallowed.
            System.exit(0);
        } catch (Exception e) {

        }
    }
}
