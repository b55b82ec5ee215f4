/*
 * Converts layout sizes from dip to pixels.
 */
package com.xys.assistant.util;

import android.content.Context;

public class ScreenUtils {

    /**
     * dip to pixels with the screen's density, rounded to the nearest pixel.
     */
    public static int dipToPixels(Context context, float dip) {
        // The added 0.5 rounds to the nearest pixel before the cast truncates: 10 dip at density
        // 2.75 is 27.5 + 0.5, giving 28.
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
