// Stand-in for ShareSDK's WeChat platform (cn.sharesdk.wechat.friends.Wechat): NAME and a stand-in
// WeChat account whose profile has the keys LoginModelImpl.parseWeiXinData reads (sex as an Integer
// 1/2, province, city, headimgurl, nickname).
package cn.sharesdk.wechat.friends;

import cn.sharesdk.framework.Platform;

import java.util.HashMap;

public class Wechat extends Platform {

    public static final String NAME = "Wechat";

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    protected HashMap<String, Object> profileOf(String userId) {
        HashMap<String, Object> profile = new HashMap<String, Object>();
        profile.put("sex", Integer.valueOf(parity(userId) == 0 ? 1 : 2));
        // Province and city are the same for every account here, unlike ShareSDK, which reports
        // the signed-in user's own WeChat profile.
        profile.put("province", "浙江");
        profile.put("city", "杭州");
        profile.put("headimgurl", avatarUrl(userId));
        profile.put("nickname", "微信用户" + userId.substring(userId.length() - 4));
        return profile;
    }
}
