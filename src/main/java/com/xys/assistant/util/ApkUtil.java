/*
 * The version lookups read the PackageInfo from UrlUtil.getPackageInfo and fall back to null or 0
 * when it is missing. checkUpdate compares the versionCode of the ApkInfo stored as JSON under
 * SPKEY_APK_INFO with the installed one. Only when the stored one is higher and has a download URL
 * does it show a two-button dialog, whose confirm opens that URL in a browser. getMyProcessName
 * uses the platform call on Android P and later, and otherwise scans the running processes for the
 * current pid.
 */
package com.xys.assistant.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Process;
import android.text.TextUtils;

import com.xys.assistant.app.MyApplication;

/**
 * The app's own package: its version, its process, and the newest release known to it.
 */
public class ApkUtil {
    public static final String TAG = "ApkUtil";
    public static final String SPKEY_APK_INFO = "SPKEY_APK_INFO";

    /**
     * The newest release, as kept in the settings under SPKEY_APK_INFO.
     */
    public static class ApkInfo {
        public int versionCode;
        public String versionName;
        public String downloadUrl;//新版本安装包的下载地址
        public String desc;//更新说明
    }

    /**
     * The manifest's versionName, e.g. "1.0.0"; null if the package can't be read.
     */
    public static String getVersionName(Context context) {
        PackageInfo packageInfo = UrlUtil.getPackageInfo(context);
        return packageInfo != null ? packageInfo.versionName : null;
    }

    /**
     * The manifest's versionCode; 0 if the package can't be read.
     */
    public static int getVersionCode(Context context) {
        PackageInfo packageInfo = UrlUtil.getPackageInfo(context);
        if (packageInfo == null) {
            return 0;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // getLongVersionCode puts versionCodeMajor in the upper 32 bits; the int cast keeps
            // only the lower 32, which equal the plain versionCode.
            return (int) packageInfo.getLongVersionCode();
        }
        return packageInfo.versionCode;
    }

    /**
     * Name of the process this code runs in; the app's main process is named after its package.
     */
    public static String getMyProcessName() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Application.getProcessName is static from API 28 on, so no context is needed on this
            // path.
            return Application.getProcessName();
        }
        // Older releases need the MyApplication instance to have been created already.
        MyApplication application = MyApplication.getInstance();
        ActivityManager activityManager = (ActivityManager) application.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo processInfo : activityManager.getRunningAppProcesses()) {
                // Matched by pid; a null list or no matching entry ends in null.
                if (processInfo.pid == Process.myPid()) {
                    return processInfo.processName;
                }
            }
        }
        return null;
    }

    /**
     * The newest release kept in the settings, or null when none is kept.
     */
    public static ApkInfo getApkFromSP() {
        String json = SPUtil.getStringValueFromSP(SPKEY_APK_INFO);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        // Gson fills fields by name, so a field missing from the stored JSON stays 0 or null.
        return GsonUtil.fromJson(json, ApkInfo.class);
    }

    /**
     * Offers the download when the newest release kept in the settings is newer than this one.
     */
    public static void checkUpdate(final Activity activity) {
        final ApkInfo apkInfo = getApkFromSP();
        // For example, a stored versionCode of 12 against an installed 12 shows nothing, while a
        // stored 13 shows the dialog; an empty downloadUrl blocks the dialog even for a newer
        // version.
        if (apkInfo == null || TextUtils.isEmpty(apkInfo.downloadUrl) || apkInfo.versionCode <= getVersionCode(activity)) {
            LogUtil.e(TAG, "checkUpdate: no newer version");
            return;
        }
        String desc = TextUtils.isEmpty(apkInfo.desc) ? "有新版本可以更新" : apkInfo.desc;
        // The six-argument overload has no cancel listener, so 以后再说 only closes the dialog.
        ChooseAlertDialogUtil.showTipDialog(activity, "发现新版本 " + apkInfo.versionName, desc, "立即更新", "以后再说",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        IntentUtils.openUrlByBrowser(activity, apkInfo.downloadUrl);
                    }
                });
    }
}
