/*
 * Holds the one application object in a static field set in onCreate, so getInstance returns null
 * until the system has created the application. It also keeps a list of activities that
 * addActivity prunes of destroyed entries before each append, and hands itself to UrlUtil.init so
 * the server addresses are ready before any activity runs.
 */
package com.xys.assistant.app;

import android.app.Activity;
import android.app.Application;

import com.xys.assistant.util.UrlUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The application object named in the manifest. It is reachable from anywhere through
 * getInstance(), and keeps the activities that BaseActivity registers.
 * <p>
 * Only the server addresses are set here; the SDKs are started by InitSDKUtil from MainActivity,
 * which opens only after the user has agreed to the privacy policy.
 */
public class MyApplication extends Application {

    public static final String TAG = "MyApplication";

    private static MyApplication instance;

    /**
     * Live activities in the order they were created.
     */
    private final List<Activity> activityList = new ArrayList<>();

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before UrlUtil.init, so code reached from that call can already use
        // getInstance.
        instance = this;
        UrlUtil.init(this);
    }

    public void addActivity(Activity activity) {
        // Destroyed activities are dropped first, so the list does not keep them alive.
        Iterator<Activity> iterator = activityList.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().isDestroyed()) {
                iterator.remove();
            }
        }
        activityList.add(activity);
    }
}
