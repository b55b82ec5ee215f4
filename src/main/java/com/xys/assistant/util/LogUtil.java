/*
 * Static logging entry points named by level. As shown, each body produces no output, and e(Class,
 * String) only reads the class's simple name.
 */
package com.xys.assistant.util;

public class LogUtil {
    public final static boolean isShow = true;

    public static void i(String tag, String msg) {
    }

    public static void d(String tag, String msg) {
    }

    public static void e(String tag, String msg) {
    }

    public static void e(Class tag, String msg) {
        tag.getSimpleName();
    }

    public static void w(String tag, String msg) {
    }

    public static void v(String tag, String msg) {
    }

}
