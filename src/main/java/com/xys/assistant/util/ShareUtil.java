/*
 * Builds a configured OnekeyShare share panel and shows it. getOnekeyShare sets the title, text,
 * link and optional callback. Each share overload then adds an image, either as bitmap data or as
 * an image URL, before calling show with the given context.
 */
package com.xys.assistant.util;

import android.content.Context;
import android.graphics.Bitmap;

import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;

public class ShareUtil {
    public final static String TAG = "ShareUtil";

    public static OnekeyShare getOnekeyShare(String label, String text, String url, PlatformActionListener callback) {
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        oks.setTitle(label);
        oks.setText(text);
        oks.setUrl(url);
        // The same url is used both as the shared link and as the link behind the title.
        oks.setTitleUrl(url);
        // A null callback skips setCallback, so the panel keeps its own listener setting.
        if (callback != null) {
            oks.setCallback(callback);
        }
        return oks;
    }

    public static void share(Context context, String label, String text, Bitmap bitmap, String url, PlatformActionListener callback) {
        OnekeyShare onekeyShare = getOnekeyShare(label, text, url, callback);
        onekeyShare.setImageData(bitmap);
        onekeyShare.show(context);
    }

    public static void share(Context context, String label, String text, String iconUrl, String url, PlatformActionListener callback) {
        OnekeyShare onekeyShare = getOnekeyShare(label, text, url, callback);
        onekeyShare.setImageUrl(iconUrl);
        onekeyShare.show(context);
    }

}
