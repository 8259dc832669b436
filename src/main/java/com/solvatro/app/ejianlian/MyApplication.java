package com.solvatro.app.ejianlian;

import android.app.Activity;
import android.app.Application;

import org.xutils.x;

import java.util.ArrayList;
import java.util.List;

/**
 * The application: sets up xUtils and the image loader, and keeps the open activities so that
 * the app can close them all at once.
 */
public class MyApplication extends Application {

    private static MyApplication instance;

    /**
     * Holds strong references, so each activity must call removeActivity when it ends.
     */
    private final List<Activity> activities = new ArrayList<>();

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before any other setup, so getInstance() returns null only before onCreate.
        instance = this;
        x.Ext.init(this);
        ImageConfig.init(this);
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Finishes every open activity, which ends the app.
     */
    public void exit() {
        // A copy is iterated so that a removeActivity during finish() cannot break the loop.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
    }
}
