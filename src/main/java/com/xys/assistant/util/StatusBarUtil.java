/*
 * Switches an activity's status bar to dark icons by adding a flag on the window's decor view.
 */
package com.xys.assistant.util;

import android.app.Activity;
import android.os.Build;
import android.view.View;

public class StatusBarUtil {

    /**
     * Light status bar: its icons and text are drawn dark, for the app's light title bar.
     */
    public static void StatusBarLightMode(Activity activity) {
        // The flag exists only from Android 6 (API 23); on older versions the call does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = activity.getWindow().getDecorView();
            // OR-ing keeps the visibility flags that are already set.
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
