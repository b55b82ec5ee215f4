/*
 * Keeps the logged-in user and provides helpers around it. The user is cached in the static user
 * field and stored as Gson JSON under the "USER" preference, with the auth token stored separately
 * under "SPKEY_TOKEN". getUser loads lazily from preferences, saveUserToLocal writes both the
 * cache and storage, and loginOut clears them. Every login check reduces to whether getUser
 * returns non-null. updateUserInfoFromServer refreshes the stored user from a server reply, and
 * the enums map numeric state codes to descriptions.
 */
package com.xys.assistant.util;

import android.content.Context;
import android.text.TextUtils;

import com.umeng.analytics.MobclickAgent;
import com.xys.assistant.bean.User;
import com.xys.assistant.http.HttpClient;
import com.xys.assistant.http.ResponseHandler;
import com.xys.assistant.http.param.EmptyParam;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.Date;

public class UserUtil {
    public static final String TAG = "UserUtil";

    public static User user;

    /**
     * These counters are per-instance fields on the getInstance singleton, not part of the static
     * user.
     */
    public long hasNoReadMessageCount = 0;
    public long mImAllUnreadCount = 0;
    public long unreadCount;

    public long getSysMessageCount() {
        // System messages are total unread minus IM unread; for example, 10 total with 4 from IM
        // gives 6.
        return unreadCount - mImAllUnreadCount;
    }

    public long getNoReadMessageCount() {
        return 0;
    }


    public long getUnreadCounts() {
        return unreadCount;
    }

    public enum AccountState {
        Normal(0, "状态正常，未完成认证"),
        Unnormal(1, "状态存在异常，如有疑问请联系管理员"),
        Authorized(2, "状态已完成认证"),
        canceled(3, "已注销"),
        IdCardOCRVerified(4, "已完成身份证实名认证");
        public int value;
        public String desc;

        AccountState(int value, String desc) {
            this.value = value;
            this.desc = desc;
        }

        /**
         * An unknown code falls back to Normal; for example, 7 reads as Normal.
         */
        public static AccountState getAccountState(int state) {
            for (AccountState value : AccountState.values()) {
                if (value.value == state) {
                    return value;
                }
            }
            return Normal;
        }

    }

    public enum UserState {
        Normal(0, "默认状态"),
        Canceled(3, "已注销");
        public int value;
        public String desc;

        UserState(int value, String desc) {
            this.value = value;
            this.desc = desc;
        }

        /**
         * Only codes 0 and 3 are known. Any other code, including 1 or 2, maps to Normal.
         */
        public static UserState getAccountState(int state) {
            for (UserState value : UserState.values()) {
                if (value.value == state) {
                    return value;
                }
            }
            return Normal;
        }
    }

    /**
     * Unlike the two enums above, this one has no lookup from a numeric code to a constant.
     */
    public enum FrozenState {
        Normal(0, "默认正常0"),
        Frozen(1, "1封号"),
        TempFrozen(2, "2临时封号");
        public int value;
        public String desc;

        FrozenState(int value, String desc) {
            this.value = value;
            this.desc = desc;
        }
    }

    public static boolean isAccountCanDoHandleNeedIdCard(Context context) {
        // A user must be logged in, as for the sibling check below.
        return isLoginEd();
    }

    public static boolean isAccountCanDoHandleNotIdCard(Context context) {
        if (isLoginEd()) {
            return true;
        }
        return false;
    }

    public static boolean isIdCardVerified(int idCardStatus) {
        // Only status 1 counts as verified. Every other value, including 0, counts as unverified.
        return idCardStatus == 1;
    }

    public static boolean isLoginEd() {
        // Through getUser, the first call may read and parse the stored user JSON.
        if (getUser() == null) {
            return false;
        } else {
            return true;
        }
    }

    // 注册时间在三天以内视为新用户
    public static boolean isNewUser(long registerTimestamp) {
        // 259200000 ms is 3 × 24 × 3600 × 1000, which is three days. A timestamp in the future
        // also counts as new.
        if (registerTimestamp > System.currentTimeMillis() - 259200000L) {
            return true;
        }
        return false;
    }

    public static String getToken() {
        return SPUtil.getStringValueFromSP("SPKEY_TOKEN");
    }

    public static User getUser() {
        // The cache reloads from preferences only while it is null. After loginOut has blanked the
        // stored JSON, the reload yields null again.
        if (user == null) {
            user = getUserFromSP();
        }
        return user;
    }

    public static int getUserAge(String birthday) {
        // The literal text "null" is treated the same as empty and gives age 0.
        if (!TextUtils.isEmpty(birthday) && !birthday.equals("null")) {
            String[] ages = birthday.split("-");
            if (ages.length > 0) {
                // Date.getYear counts from 1900, hence the addition. Age is computed by year
                // alone, so a birthday not yet reached this year still counts the full difference.
                // A non-numeric year part makes parseInt throw NumberFormatException.
                int currentYear = new Date().getYear() + 1900;
                return currentYear - Integer.parseInt(ages[0]);
            }
        }
        return 0;
    }

    public static User getUserFromSP() {
        Gson gson = new Gson();
        String userJSON = SPUtil.getStringValueFromSP("USER");
        if (!TextUtils.isEmpty(userJSON)) {
            // Malformed JSON makes Gson throw rather than return null.
            return gson.fromJson(userJSON, User.class);
        }
        return null;
    }

    public static int getUserId() {
        User user = getUser();
        if (user != null) {
            return user.getId();
        }
        // 0 is returned when no user is logged in.
        return 0;
    }

    public static String getVipOpenDesc() {
        if (isLoginEd()) {
            long vipTime = getUser().getVipEndTimestamp();
            if (vipTime > System.currentTimeMillis()) {
                // While the VIP end time is in the future, returns it formatted as yyyy-MM-dd.
                // Once it has passed, returns "未开通"; with no logged-in user, returns "".
                return FormatUtil.getSpecialFormatTime("yyyy-MM-dd", new Date(vipTime)) + "";
            } else {
                return "未开通";
            }
        } else {
            return "";
        }
    }

    public static boolean isVipOpen() {
        if (isLoginEd() && getUser().getVipEndTimestamp() > System.currentTimeMillis()) {
            return true;
        } else {
            return false;
        }
    }

    public static String getNickname(User user) {
        // The user must be non-null. An empty nickname falls back to "用户" followed by the numeric
        // id.
        if (!TextUtils.isEmpty(user.getNickName())) {
            return user.getNickName();
        } else {
            int userId = user.getId();
            return "用户" + userId;
        }
    }

    public static String getShowIconUrl(String iconUrl, String presetIconUrl) {
        if (!TextUtils.isEmpty(iconUrl)) {
            return iconUrl;
        } else if (!TextUtils.isEmpty(presetIconUrl)) {
            return presetIconUrl;
        }
        return "";
    }

    public static String getNickname(String nickName, int status) {
        // The canceled state code replaces any nickname with "已注销".
        if (UserUtil.AccountState.canceled.value == status) {
            return "已注销";
        }
        // Concatenating with "" turns a null nickname into the text "null".
        return "" + nickName;
    }

    public static void loginOut() {
        // user is cleared first so that saveUserToLocal takes its null branch and blanks the
        // stored JSON. The token is cleared separately because that branch leaves it alone.
        user = null;
        saveUserToLocal(user);
        saveToken("");
        MobclickAgent.onProfileSignOff();
    }

    public static void saveUserToLocal(User user) {
        if (user != null) {
            UserUtil.user = user;
            Gson gson = new Gson();
            String userJSON = gson.toJson(user);
            SPUtil.putStringValueToSP("USER", userJSON);
            // If the new user carries an empty token, the previously stored token stays in place.
            if (!TextUtils.isEmpty(user.getToken())) {
                saveToken(UserUtil.user.getToken());
            }
        } else {
            SPUtil.putStringValueToSP("USER", "");
        }
    }

    public static UserUtil userUtil;

    public static UserUtil getInstance() {
        // Created on first call. It holds only the unread counters, not the user.
        if (userUtil == null) {
            userUtil = new UserUtil();
        }
        return userUtil;
    }

    public static void updateUserInfoFromServer() {
        if (isLoginEd()) {
            // The request carries no parameters beyond its request code.
            EmptyParam param = new EmptyParam("CODE0004");
            HttpClient httpClient = new HttpClient();
            httpClient.sendPost(param, new ResponseHandler<User>() {
                @Override
                public void processResponseOkData() {
                    User result = getEntity(new TypeToken<User>() {
                    });
                    LogUtil.e(TAG, "user:" + GsonUtil.toJson(result));
                    // A null result leaves the cached and stored user unchanged. A non-null one
                    // replaces both, and also the token if the result carries one.
                    if (result != null) {
                        saveUserToLocal(result);
                    }
                }
            });
        }
    }

    public static void saveToken(String token) {
        SPUtil.putStringValueToSP("SPKEY_TOKEN", token);
    }

}
