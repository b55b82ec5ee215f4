// Stand-in for ShareSDK's Platform (cn.sharesdk.framework.Platform): a third-party sign-in. Only the
// members the app calls: getName, getDb, isClientValid, SSOSetting, setPlatformActionListener,
// showUser. No QQ / WeChat / Weibo service can be reached here: the stand-in's own client signs in a
// stand-in account of this platform (its id derived from the platform name and the account asked
// for) and reports the profile through PlatformActionListener.onComplete on the main looper, with
// the keys the app's parse method for that platform reads.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.UUID;

public abstract class Platform {

    private static final int ACTION_USER_INFO = 8;

    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    public abstract String getName();

    /** The profile this platform reports for the signed-in account. */
    protected abstract HashMap<String, Object> profileOf(String userId);

    public PlatformDb getDb() {
        return db;
    }

    /** The stand-in client is always at hand. */
    public boolean isClientValid() {
        // Always true here, unlike ShareSDK, which gives false when the platform's client app is
        // not installed on the device.
        return true;
    }

    /** The stand-in client signs in the same way either way. */
    public void SSOSetting(boolean disabled) {
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /** Signs in (account null = the stand-in's own account) and reports that user's profile. */
    public void showUser(String account) {
        String seed = "standin:" + getName() + ":" + (account != null ? account : "");
        final String userId = getName().toLowerCase() + "_"
                + UUID.nameUUIDFromBytes(seed.getBytes(Charset.forName("UTF-8"))).toString().replace("-", "").substring(0, 16);
        db.putUserId(userId);
        final HashMap<String, Object> profile = profileOf(userId);
        final PlatformActionListener target = listener;
        if (target == null) {
            return;
        }
        // Only onComplete is ever called here, unlike ShareSDK, which reports a failed sign-in
        // through onError and a cancelled one through onCancel.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                target.onComplete(Platform.this, ACTION_USER_INFO, profile);
            }
        });
    }

    /** Avatar address of a stand-in account: an icon of the app-server stand-in (setting "assistant.server"). */
    protected static String avatarUrl(String userId) {
        return System.getProperty("assistant.server") + "files/icons/" + userId + ".png";
    }

    /** 0 or 1, stable per account, to vary gender between accounts. */
    protected static int parity(String userId) {
        return userId.charAt(userId.length() - 1) % 2;
    }

    @Override
    public String toString() {
        return "Platform{" + getName() + ", userId=" + db.getUserId() + "}";
    }
}
