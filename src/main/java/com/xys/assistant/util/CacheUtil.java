/*
 * Every value goes through SPUtil as a string or a boolean; lists and roles are stored as Gson
 * JSON, and reading back null means nothing is stored. The daily chat allowance uses two keys, the
 * day it was last used and the count left, and a read on a different day ignores the stored count,
 * so the allowance resets without any scheduled job. The cache part walks the internal cache
 * folder and, when external storage is mounted, the external one, summing or deleting the files
 * recursively.
 */
package com.xys.assistant.util;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.xys.assistant.bean.AiRobot;

import java.io.File;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * Small app state kept across launches (the AI roles, the chosen role, the free chat count of the
 * day, one-time flags), and the size and clearing of the app's cache folders.
 */
public class CacheUtil {
    public static final String SPKEY_AI_ROBOT_LIST = "SPKEY_AI_ROBOT_LIST";
    public static final String SPKEY_CUR_AI_ROBOT = "SPKEY_CUR_AI_ROBOT";
    public static final String SPKEY_REMAIN_CHAT_DAY = "SPKEY_REMAIN_CHAT_DAY";
    public static final String SPKEY_REMAIN_CHAT_COUNT = "SPKEY_REMAIN_CHAT_COUNT";
    public static final String SPKEY_IS_SHOW_REQUEST_PERMISSION_DIALOG = "SPKEY_IS_SHOW_REQUEST_PERMISSION_DIALOG";
    public static final String SPKEY_IS_SUPPORT_ONE_KEY_MOBILE_LOGIN = "SPKEY_IS_SUPPORT_ONE_KEY_MOBILE_LOGIN";

    /**
     * Messages a user without VIP may send to the AI each day.
     */
    public static final int DAY_FREE_CHAT_COUNT = 10;

    public static void putAiRobotList(List<AiRobot> aiRobotList) {
        SPUtil.putStringValueToSP(SPKEY_AI_ROBOT_LIST, GsonUtil.toJson(aiRobotList));
    }

    /**
     * null until a role list has been stored.
     */
    public static List<AiRobot> getAiRobotList() {
        String json = SPUtil.getStringValueFromSP(SPKEY_AI_ROBOT_LIST);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        // The TypeToken is needed because List<AiRobot> loses its element type at runtime; without
        // it Gson would build maps instead of AiRobot objects.
        return GsonUtil.gson.fromJson(json, new TypeToken<List<AiRobot>>() {
        }.getType());
    }

    public static void putCurRobot(AiRobot aiRobot) {
        SPUtil.putStringValueToSP(SPKEY_CUR_AI_ROBOT, GsonUtil.toJson(aiRobot));
    }

    /**
     * The role last chosen, or null when none has been chosen.
     */
    public static AiRobot getCurAiRobot() {
        String json = SPUtil.getStringValueFromSP(SPKEY_CUR_AI_ROBOT);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return GsonUtil.fromJson(json, AiRobot.class);
    }

    /**
     * Free messages left today. A new day starts again from DAY_FREE_CHAT_COUNT.
     */
    public static int getCurDayRemainChatCount() {
        // Compares the stored day with today's yyyy-MM-dd text; a day that was never stored never
        // matches, so a first run also gets the full count.
        if (!getToday().equals(SPUtil.getStringValueFromSP(SPKEY_REMAIN_CHAT_DAY))) {
            return DAY_FREE_CHAT_COUNT;
        }
        // Reached only when the stored day is today, and updateCurDayRemainChatCount always writes
        // that day together with the count.
        return Integer.parseInt(SPUtil.getStringValueFromSP(SPKEY_REMAIN_CHAT_COUNT));
    }

    /**
     * Uses up one free message of today; the count stops at 0.
     */
    public static void updateCurDayRemainChatCount() {
        // For example, the first use of a day reads 10 and stores 9; at 0 the count stays at 0.
        int remainCount = Math.max(getCurDayRemainChatCount() - 1, 0);
        SPUtil.putStringValueToSP(SPKEY_REMAIN_CHAT_COUNT, remainCount + "");
        // Storing today makes the next read use the stored count; on a later day the old count is
        // ignored and the first use stores DAY_FREE_CHAT_COUNT - 1 again.
        SPUtil.putStringValueToSP(SPKEY_REMAIN_CHAT_DAY, getToday());
    }

    private static String getToday() {
        return FormatUtil.getSpecialFormatTime("yyyy-MM-dd", new Date());
    }

    /**
     * Whether the permission dialog of the home page has been shown already.
     */
    public static boolean getIsShowRequestPermissionDialog() {
        return SPUtil.getBooleanValueFromSP(SPKEY_IS_SHOW_REQUEST_PERMISSION_DIALOG);
    }

    public static void putIsShowRequestPermissionDialog() {
        // Only ever sets true; nothing here clears the flag.
        SPUtil.putBooleanValueToSP(SPKEY_IS_SHOW_REQUEST_PERMISSION_DIALOG, true);
    }

    /**
     * Whether this device is known to support one-key login with its phone number; false until
     * that has been stored.
     */
    public static boolean getIsSupportOneKeyMobileLogin() {
        return SPUtil.getBooleanValueFromSP(SPKEY_IS_SUPPORT_ONE_KEY_MOBILE_LOGIN);
    }

    /**
     * Size of the internal and external cache folders, in megabytes, e.g. "0M" or "1.5M".
     */
    public static String getTotalCacheSize(Context context) {
        long cacheSize = getFolderSize(context.getCacheDir());
        // The external cache is counted only while it is mounted; getExternalCacheDir can still
        // return null, which getFolderSize counts as 0.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            cacheSize += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(cacheSize);
    }

    /**
     * Deletes everything inside the internal and external cache folders; the folders stay.
     */
    public static void clearAllCache(Context context) {
        // Only the children are deleted, so the cache folders themselves remain.
        deleteDirContent(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteDirContent(context.getExternalCacheDir());
        }
    }

    private static long getFolderSize(File file) {
        // A null or missing file counts as 0 bytes.
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                // The size is the sum of all files below; the folder entries themselves add
                // nothing.
                size += getFolderSize(child);
            }
        }
        return size;
    }

    private static void deleteDirContent(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] files = dir.listFiles();
        if (files != null) {
            for (File child : files) {
                // Children are cleared first because File.delete does not remove a folder that
                // still has content.
                deleteDirContent(child);
                child.delete();
            }
        }
    }

    private static String getFormatSize(long size) {
        // For example, 1572864 bytes gives 1.50, which prints as "1.5M".
        BigDecimal megaByte = new BigDecimal(size).divide(new BigDecimal(1024 * 1024), 2, BigDecimal.ROUND_HALF_UP);
        // Any size up to 5242 bytes rounds to 0.00 and is shown as "0M".
        if (megaByte.signum() == 0) {
            return "0M";
        }
        return megaByte.stripTrailingZeros().toPlainString() + "M";
    }
}
