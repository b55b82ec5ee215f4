/*
 * Keeps one ProgressDialog per activity in a static WeakHashMap, so an entry can go away with its
 * activity once nothing else holds it. showDialog and hideDialog both pass their work through
 * runOnMainThread. That method runs the work at once when already on the main thread, or else
 * posts it to the main looper, so calls from one background thread run in the order they were
 * made.
 */
package com.xys.assistant.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * The waiting dialog of an activity ("正在登录", "上传中", ...). Each activity has at most one;
 * both calls may come from any thread and run on the main thread.
 */
public class DialogUtil {

    public static final Map<Activity, ProgressDialog> dialogMap = new WeakHashMap<>();
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Shows the message in the activity's waiting dialog, opening it if needed. Nothing is shown
     * for an activity that is finishing.
     */
    public static void showDialog(final String message, final Activity activity) {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (activity.isFinishing()) {
                    return;
                }
                ProgressDialog dialog = dialogMap.get(activity);
                if (dialog == null) {
                    dialog = new ProgressDialog(activity);
                    // A touch outside leaves the dialog open.
                    dialog.setCanceledOnTouchOutside(false);
                    dialogMap.put(activity, dialog);
                }
                dialog.setMessage(message);
                // A second showDialog while the dialog shows only swaps the message, so "正在登录"
                // then "上传中" reuse one dialog.
                if (!dialog.isShowing()) {
                    dialog.show();
                }
            }
        });
    }

    public static void hideDialog(final Activity activity) {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // Removing the entry makes the next showDialog build a new dialog; hiding an
                // activity that has none does nothing.
                ProgressDialog dialog = dialogMap.remove(activity);
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
    }

    private static void runOnMainThread(Runnable runnable) {
        // Comparing loopers tells whether the caller is on the main thread; running directly there
        // shows the dialog before the current message ends.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }
}
