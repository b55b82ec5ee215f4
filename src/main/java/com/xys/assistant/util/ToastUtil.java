/*
 * Shows short or custom-length toasts through the application context. The last toast is kept in
 * the shared static mToast, so each new call cancels the one still on screen before showing its
 * own, rather than queuing behind it.
 */
package com.xys.assistant.util;

import android.widget.Toast;

import com.xys.assistant.app.MyApplication;

public class ToastUtil {

    /**
     * Holds the most recent toast. Every successful call replaces it, and nothing here sets it
     * back to null.
     */
    public static Toast mToast;

    //短时间显示Toast
    public static void showToast(int id) {
        try {
            if (mToast != null) {
                mToast.cancel();
            }
            // id is a string resource id. Any exception from here on is caught and discarded, so a
            // failed toast simply shows nothing.
            mToast = Toast.makeText(MyApplication.getInstance().getApplicationContext(), id, Toast.LENGTH_SHORT);
            mToast.show();
        } catch (Exception e) {
        }
    }

    //短时间显示Toast
    public static void showToast(String text) {
        try {
            if (mToast != null) {
                mToast.cancel();
            }
            mToast = Toast.makeText(MyApplication.getInstance().getApplicationContext(), text, Toast.LENGTH_SHORT);
            mToast.show();
        } catch (Exception e) {
        }
    }

    //自定义显示Toast时间
    public static void showToast(String text, int duration) {
        try {
            if (mToast != null) {
                mToast.cancel();
            }
            // duration is passed straight to Toast.makeText, like the LENGTH_SHORT used above.
            mToast = Toast.makeText(MyApplication.getInstance().getApplicationContext(), text, duration);
            mToast.show();
        } catch (Exception e) {
        }
    }


}
