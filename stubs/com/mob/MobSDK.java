// Stand-in for MobSDK (com.mob.MobSDK), the start-up entry of the Mob services (SMS, one-key login,
// ShareSDK). Only what the app calls: init(Context) and submitPolicyGrantResult(boolean, callback).
// Written from the app's call sites; the stand-in services need neither the context nor the choice.
package com.mob;

import android.content.Context;

public class MobSDK {

    /** Told the outcome of submitPolicyGrantResult (the app passes null). */
    public interface GrantCallback {
        void onGrantResult(boolean granted);
    }

    /**
     * Does nothing here, unlike MobSDK, whose init sets up its services for this context.
     */
    public static void init(Context context) {
    }

    public static void submitPolicyGrantResult(boolean granted, GrantCallback callback) {
        if (callback != null) {
            callback.onGrantResult(granted);
        }
    }
}
