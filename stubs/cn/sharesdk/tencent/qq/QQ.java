// Stand-in for ShareSDK's QQ platform (cn.sharesdk.tencent.qq.QQ): NAME and a stand-in QQ account
// whose profile has the keys LoginModelImpl.parseQQData reads (gender 男/女, province, city, year,
// figureurl_2, nickname).
package cn.sharesdk.tencent.qq;

import cn.sharesdk.framework.Platform;

import java.util.HashMap;

public class QQ extends Platform {

    public static final String NAME = "QQ";

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    protected HashMap<String, Object> profileOf(String userId) {
        HashMap<String, Object> profile = new HashMap<String, Object>();
        profile.put("gender", parity(userId) == 0 ? "男" : "女");
        // Province, city and year are the same for every account here, unlike ShareSDK, which
        // reports the signed-in user's own QQ profile.
        profile.put("province", "广东");
        profile.put("city", "深圳");
        profile.put("year", "1995");
        profile.put("figureurl_2", avatarUrl(userId));
        profile.put("nickname", "QQ用户" + userId.substring(userId.length() - 4));
        return profile;
    }
}
