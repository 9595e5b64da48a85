package com.alrano.legalaid.common;

import android.app.Activity;

import com.alrano.legalaid.activity.MainActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the open screens (BaseActivity adds and removes them) so that a flow can close them all
 * and return to MainActivity, or ask whether a screen is still open.
 */
public class AppManager {
    private static AppManager instance;

    private final List<Activity> activities = new ArrayList<Activity>();

    private AppManager() {
    }

    public static synchronized AppManager getInstance() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Finishes every open screen except MainActivity.
     */
    public void finishAllButOneActivity() {
        for (Activity activity : new ArrayList<Activity>(activities)) {
            if (!(activity instanceof MainActivity)) {
                activity.finish();
                activities.remove(activity);
            }
        }
    }

    /**
     * True when a screen whose simple class name is in the list is open and not finishing.
     */
    public boolean isExistActivity(ArrayList<String> simpleNames) {
        for (Activity activity : activities) {
            if (!activity.isFinishing() && simpleNames.contains(activity.getClass().getSimpleName())) {
                return true;
            }
        }
        return false;
    }
}
