/*
 * Wraps Activity navigation. Each variant builds an explicit Intent, copies an optional Bundle
 * into its extras and starts it. The H5 helpers put a URL, and optionally a header flag, under
 * H5BaseActivity keys for H5Activity. The login helpers check UserUtil.isLoginEd() and open
 * LoginActivity instead when no user is signed in.
 */
package com.xys.assistant.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.xys.assistant.common.H5BaseActivity;
import com.xys.assistant.ui.activity.H5Activity;
import com.xys.assistant.ui.activity.user.LoginActivity;

public class IntentUtils {
    /**
     * 纯跳转界面
     *
     * @param context 上下文
     * @param cls     activity Class
     */
    public static <T> void showActivity(Context context, Class<T> cls) {
        showActivity(context, cls, null);
    }

    /**
     * 跳转界面 传参数
     *
     * @param context 上下文
     * @param cls     activity Class
     * @param bundle  传递的参数对象
     */
    public static <T> void showActivity(Context context, Class<T> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // When context is not an Activity, Android requires FLAG_ACTIVITY_NEW_TASK, which this
        // intent lacks, so callers should pass an Activity.
        context.startActivity(intent);
    }

    /**
     * 跳转界面 （又回传跳转动作）
     *
     * @param context     上下文
     * @param cls         activity Class
     * @param requestCode 请求编码
     */
    public static <T> void showActivityForResult(Activity context, Class<T> cls, int requestCode) {
        showActivityForResult(context, cls, null, requestCode);
    }

    /**
     * 跳转界面 （又回传跳转动作）
     *
     * @param activity    上下文
     * @param cls         activity Class
     * @param requestCode 请求编码
     */
    public static <T> void showActivityForResult(Activity activity, Class<T> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(activity, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // The result comes back to activity.onActivityResult tagged with requestCode; a negative
        // code makes this a plain start with no result.
        activity.startActivityForResult(intent, requestCode);
    }


    public static void showH5Activity(Context context, String url) {
        Bundle bundle = new Bundle();
        bundle.putString(H5BaseActivity.H5URL, url);
        showActivity(context, H5Activity.class, bundle);
    }

    public static void showH5Activity(Context context, String url, boolean isShowAndroidHead) {
        Bundle bundle = new Bundle();
        bundle.putString(H5BaseActivity.H5URL, url);
        bundle.putBoolean(H5BaseActivity.IS_SHOW_ANDROID_HEAD, isShowAndroidHead);
        showActivity(context, H5Activity.class, bundle);
    }

    public static <T> void showLoginActivity(Activity activity, Class<T> cls, Bundle bundle) {
        Intent intent = new Intent(activity, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // When not logged in, the caller's target and bundle are dropped; LoginActivity opens with
        // no extras, so the original destination is not passed to it.
        if (UserUtil.isLoginEd()) {
            activity.startActivity(intent);
        } else {
            showActivity(activity, LoginActivity.class);
        }
    }

    public static <T> void showLoginActivity(Context context, Class<T> cls) {
        if (UserUtil.isLoginEd()) {
            showActivity(context, cls, null);
        } else {
            showActivity(context, LoginActivity.class);
        }
    }

    /**
     * Starts an implicit VIEW intent; if no installed app handles the URI, startActivity throws
     * ActivityNotFoundException, and a null url fails in Uri.parse.
     */
    public static void openUrlByBrowser(Context context, String url) {
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        context.startActivity(intent);
    }
}
