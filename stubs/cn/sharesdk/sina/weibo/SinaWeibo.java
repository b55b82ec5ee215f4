// Stand-in for ShareSDK's Weibo platform (cn.sharesdk.sina.weibo.SinaWeibo): NAME and a stand-in
// Weibo account whose profile has the keys LoginModelImpl.parseWeiboData reads (gender m/f,
// location "province city", avatar_large, name).
package cn.sharesdk.sina.weibo;

import cn.sharesdk.framework.Platform;

import java.util.HashMap;

public class SinaWeibo extends Platform {

    public static final String NAME = "SinaWeibo";

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    protected HashMap<String, Object> profileOf(String userId) {
        HashMap<String, Object> profile = new HashMap<String, Object>();
        profile.put("gender", parity(userId) == 0 ? "m" : "f");
        // Every account gets the same location here, unlike ShareSDK, which reports the signed-in
        // user's own Weibo profile.
        profile.put("location", "北京 海淀区");
        profile.put("avatar_large", avatarUrl(userId));
        profile.put("name", "微博用户" + userId.substring(userId.length() - 4));
        return profile;
    }
}
