/*
 * Reads colors, dimensions and strings from the application singleton's Resources, so callers need
 * no Context; an unknown id throws Resources.NotFoundException.
 */
package com.xys.assistant.util;

import com.xys.assistant.app.MyApplication;

public class ResourcesUtil {


    public static int getColor(int colorId) {
        return MyApplication.getInstance().getResources().getColor(colorId);
    }

    public static float getDimension(int resId) {
        // Returns pixels scaled by screen density, so 16dp on a screen with density 2.0 gives
        // 32.0f.
        return MyApplication.getInstance().getResources().getDimension(resId);
    }

    public static String getString(int resId) {
        return MyApplication.getInstance().getResources().getString(resId);
    }

}
