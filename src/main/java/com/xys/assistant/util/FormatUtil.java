/*
 * Small text helpers: date formatting in the default locale and a digits-only check.
 */
package com.xys.assistant.util;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FormatUtil {

    /**
     * The date in the given pattern, e.g. "yyyy-MM-dd" gives "2024-05-01".
     */
    public static String getSpecialFormatTime(String pattern, Date date) {
        // A new SimpleDateFormat per call, since one instance can't be used from several threads
        // at once.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /**
     * True only for a non-empty run of the digits 0-9, e.g. "3" or "012"; "-1", "1.5" and "" are
     * not numeric.
     */
    public static boolean isNumeric(String str) {
        // A null string gives false through the empty check, before matches runs.
        return !TextUtils.isEmpty(str) && str.matches("[0-9]+");
    }
}
