/*
 * Asks PackageManager whether a permission is granted to the package named by
 * ApkUtil.getMyProcessName(), and returns true only for PERMISSION_GRANTED.
 */
package com.xys.assistant.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 权限工具类
 */
public class PermissionUtil {

    /**
     * 是否获取到了权限
     *
     * @return
     */
    public static boolean isHavePermission(Context context, String permission) {
        int perm = context.getPackageManager().checkPermission(permission, ApkUtil.getMyProcessName());
        if (perm == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }
}
