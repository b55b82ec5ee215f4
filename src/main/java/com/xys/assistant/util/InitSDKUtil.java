/*
 * Starts third-party libraries in a fixed order: xUtils, then Umeng analytics configured for a
 * phone device, then MobSDK, each from one initThirdSDK call on an instance.
 */
package com.xys.assistant.util;

import android.content.Context;

import com.mob.MobSDK;
import com.umeng.commonsdk.UMConfigure;
import com.xys.assistant.app.MyApplication;

import org.xutils.x;

public class InitSDKUtil {
    public static final Class TAG = InitSDKUtil.class;

    public void initThirdSDK(Context context) {
        LogUtil.e(TAG, "initThirdSDK====================================");
        // xUtils is given the application singleton rather than the passed context, so it keeps an
        // application-scoped context.
        x.Ext.init(MyApplication.getInstance());

        UMConfigure.init(context	,"YOUR_UMENG_APP_KEY"
                ,null,UMConfigure.DEVICE_TYPE_PHONE,"");

        MobSDK.init(context);
    }
}
