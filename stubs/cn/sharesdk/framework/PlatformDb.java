// Stand-in for ShareSDK's PlatformDb (cn.sharesdk.framework.PlatformDb): the signed-in account of a
// platform; the app reads getUserId() after authorising.
package cn.sharesdk.framework;

public class PlatformDb {

    private String userId;

    public String getUserId() {
        return userId;
    }

    void putUserId(String userId) {
        this.userId = userId;
    }
}
