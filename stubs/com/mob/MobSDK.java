// Stand-in for MobSDK (com.mob.MobSDK), the start-up entry of the Mob services (SMS, one-key login,
// ShareSDK). Only what the app calls: init(Context) and submitPolicyGrantResult(boolean, callback).
// Written from the app's call sites; it keeps the context and the user's privacy choice in memory.
package com.mob;

import android.content.Context;

public class MobSDK {

    /** Told the outcome of submitPolicyGrantResult (the app passes null). */
    public interface GrantCallback {
        void onGrantResult(boolean granted);
    }

    private static Context sContext;
    private static boolean sPolicyGranted;

    public static void init(Context context) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static void submitPolicyGrantResult(boolean granted, GrantCallback callback) {
        sPolicyGranted = granted;
        if (callback != null) {
            callback.onGrantResult(granted);
        }
    }
}
