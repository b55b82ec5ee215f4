/*
 * Runs plain and social-platform logins, posting through the inherited sendPost. A third-party
 * login first checks that the platform's client is usable, then registers a listener and asks the
 * platform for the user's profile. On success the listener picks a parser by platform name, which
 * maps that platform's profile keys into a ThirdLoginParm. The app version is added last and the
 * request is posted with the caller's handler. Authorization errors and cancellations reach the
 * same handler as failures.
 */
package com.xys.assistant.model;

import android.text.TextUtils;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.xys.assistant.app.MyApplication;
import com.xys.assistant.http.HttpClient;
import com.xys.assistant.http.ResponseHandler;
import com.xys.assistant.http.param.IAPIParams;
import com.xys.assistant.http.param.ThirdLoginParm;
import com.xys.assistant.util.ApkUtil;
import com.xys.assistant.util.LogUtil;
import com.xys.assistant.util.ToastUtil;

import java.util.HashMap;

public class LoginModelImpl extends HttpClient implements ILoginModel {
    /**
     * Log tag for every LogUtil call in this class.
     */
    public static final String TAG = "LoginModelImpl";

    @Override
    public void login(IAPIParams params, ResponseHandler handler) {
        // Posts the parameters unchanged; nothing is checked or added here, unlike the third-party
        // path, which fills appversion.
        sendPost(params, handler);
    }

    /**
     * 第三方去授权
     */
    private void authorize(final Platform plat, final ResponseHandler handler) {
        LogUtil.e(TAG, "去授权:" + plat.getName());
        // The listener is set before showUser so it is in place when the platform reports back;
        // the handler is answered from these callbacks.
        plat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                LogUtil.e(TAG, "onComplete:" + hashMap);
                ThirdLoginParm loginParm = null;
                ToastUtil.showToast("授权成功，登录中");
                // The platform's stored user id is copied into the profile map under userId, where
                // every parser reads it. When it is empty, the map keeps whatever userId it
                // already held.
                String userId = platform.getDb().getUserId();
                if (!TextUtils.isEmpty(userId)) {
                    hashMap.put("userId", userId);
                }
                LogUtil.e(TAG, "platform:" + platform.getName());
                LogUtil.e(TAG, "QQ:" + QQ.NAME);
                LogUtil.e(TAG, "Wechat:" + Wechat.NAME);
                LogUtil.e(TAG, "SinaWeibo:" + SinaWeibo.NAME);
                // Chooses a parser by the platform's name string. Any other name leaves loginParm
                // null, so no request is sent and the handler gets no callback.
                switch (platform.getName()) {
                    case "QQ":
                        loginParm = parseQQData(hashMap);
                        break;
                    case "Wechat":
                        loginParm = parseWeiXinData(hashMap);
                        break;
                    case "SinaWeibo":
                        loginParm = parseWeiboData(hashMap);
                        break;
                    default:
                        break;
                }
                if (loginParm != null) {
                    // The version is set here rather than in each parser, so every platform's
                    // request carries it.
                    loginParm.appversion = ApkUtil.getVersionName(MyApplication.getInstance().getApplicationContext());
                    sendPost(loginParm, handler);
                }


            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                LogUtil.e(TAG, "onError:" + throwable.toString());
                // Failures reach the caller only as a message string; the throwable is logged, not
                // passed on.
                handler.onFailure("授权失败");
            }

            @Override
            public void onCancel(Platform platform, int i) {
                LogUtil.e(TAG, "onCancel:" + platform);
                handler.onFailure("已取消授权");
            }
        });
        plat.showUser(null);// 授权并获取用户信息
    }

    /**
     * 解析QQ登录数据
     *
     * @param hashMap
     * @return
     */
    private ThirdLoginParm parseQQData(HashMap<String, Object> hashMap) {
        // Every profile value is cast to String, so a non-String entry under one of these keys
        // throws ClassCastException.
        LogUtil.e(TAG, "hashMap:" + hashMap);
        //性别，返回“男”或“女”
        String gender = (String) hashMap.get("gender");

        //用户所在城市
        String city = (String) hashMap.get("city");

        //用户所在年份
        String year = (String) hashMap.get("year");

        //QQ头像地址
        String figureurl_qq_2 = (String) hashMap.get("figureurl_2");

        //用户所在省份
        String province = (String) hashMap.get("province");


        //用户QQ昵称
        String nickname = (String) hashMap.get("nickname");

        //用户的id
        String userId = (String) hashMap.get("userId");


        ThirdLoginParm loginParm = new ThirdLoginParm();
        //性别
        if (!TextUtils.isEmpty(gender) && gender.equals("男")) {
            // Only "男" and "女" map to "1" and "2"; any other or missing gender leaves sex null.
            loginParm.sex = "1";
        } else if (!TextUtils.isEmpty(gender) && gender.equals("女")) {
            loginParm.sex = "2";
        }
        // 城市
        String cityStr = "";
        // Joins province and city with one space: 广东 and 深圳 give "广东 深圳". With both missing, city
        // becomes an empty string, never null.
        if (!TextUtils.isEmpty(province)) {
            cityStr += province;
        }

        if (!TextUtils.isEmpty(city)) {
            cityStr += " " + city;
        }
        loginParm.city = cityStr;
        //QQ头像-图标地址
        if (!TextUtils.isEmpty(figureurl_qq_2)) {
            // Empty values are skipped, so those fields stay null rather than empty.
            loginParm.iconurl = figureurl_qq_2;
        }
        //用户qq名称
        if (!TextUtils.isEmpty(nickname)) {
            loginParm.nickname = nickname;
        }

        //用户qq的id
        if (!TextUtils.isEmpty(userId)) {
            loginParm.id = userId;
        }
        // 2 marks QQ, matching the login-way numbering on ThirdLoginParm.
        loginParm.loginWayType = 2;
        return loginParm;
    }

    /**
     * 解析微信登录数据
     *
     * @param hashMap
     * @return
     */
    private ThirdLoginParm parseWeiXinData(HashMap<String, Object> hashMap) {
        LogUtil.e(TAG, "hashMap:" + hashMap);

        // The sex entry must be present and hold an Integer, since the cast unboxes it. The number
        // is then sent as text, so 1 becomes "1".
        ThirdLoginParm loginParm = new ThirdLoginParm();
        //性别
        int gender = (int) hashMap.get("sex");

        //用户所在城市
        String city = (String) hashMap.get("city");
        //微信头像地址
        String headimgurl = (String) hashMap.get("headimgurl");

        //用户所在省份
        String province = (String) hashMap.get("province");

        //用户微信昵称
        String nickname = (String) hashMap.get("nickname");

        //用户的id
        String userId = (String) hashMap.get("userId");

        //性别
        loginParm.sex = gender + "";
        // 城市
        String cityStr = "";
        // Province and city are joined exactly as in the QQ parser.
        if (!TextUtils.isEmpty(province)) {
            cityStr += province;
        }
        if (!TextUtils.isEmpty(city)) {
            cityStr += " " + city;
        }
        loginParm.city = cityStr;
        //微信头像-图标地址
        if (!TextUtils.isEmpty(headimgurl)) {
            loginParm.iconurl = headimgurl;
        }
        //用户微信名称
        if (!TextUtils.isEmpty(nickname)) {
            loginParm.nickname = nickname;
        }

        //用户微信的id
        if (!TextUtils.isEmpty(userId)) {
            loginParm.id = userId;
        }
        // 1 marks WeChat.
        loginParm.loginWayType = 1;
        return loginParm;
    }

    /**
     * 解析微博登录数据
     *
     * @param hashMap
     * @return
     */
    private ThirdLoginParm parseWeiboData(HashMap<String, Object> hashMap) {
        LogUtil.e(TAG, "hashMap:" + hashMap);
        //性别 m：男、f：女
        String gender = (String) hashMap.get("gender");

        //用户所在城市
        String location = (String) hashMap.get("location");

        //用户大头像地址
        String avatarLarge = (String) hashMap.get("avatar_large");

        //用户微博昵称
        String name = (String) hashMap.get("name");

        //用户的id
        String userId = (String) hashMap.get("userId");


        ThirdLoginParm loginParm = new ThirdLoginParm();
        //性别
        if (!TextUtils.isEmpty(gender) && gender.equals("m")) {
            // "m" maps to "1" and "f" to "2"; anything else leaves sex null.
            loginParm.sex = "1";
        } else if (!TextUtils.isEmpty(gender) && gender.equals("f")) {
            loginParm.sex = "2";
        }
        // 城市
        String cityStr = "";
        if (!TextUtils.isEmpty(location)) {
            // The location is split on single spaces and at most its first two parts are kept: "A
            // B C" becomes "A B", and a one-part location is used as is.
            String[] locationStr = location.split(" ");
            if (locationStr.length == 1) {
                cityStr = location;
            } else if (locationStr.length > 1) {
                cityStr = locationStr[0] +
                        " " + locationStr[1];
            }
        }
        loginParm.city = cityStr;
        //微博头像-图标地址
        if (!TextUtils.isEmpty(avatarLarge)) {
            loginParm.iconurl = avatarLarge;
        }
        //用户微博名称
        if (!TextUtils.isEmpty(name)) {
            loginParm.nickname = name;
        }

        //用户微博的id
        if (!TextUtils.isEmpty(userId)) {
            loginParm.id = userId;
        }
        // 3 marks Weibo.
        loginParm.loginWayType = 3;
        return loginParm;
    }

    /**
     * 第三方去登录
     *
     * @param platform
     * @param handler
     */
    @Override
    public void thirdLogin(Platform platform, ResponseHandler handler) {
        // When the platform is null or fails isClientValid, only a toast is shown and the handler
        // is never called.
        if (platform != null && platform.isClientValid()) {
            platform.SSOSetting(false);//设置SSO授权
            authorize(platform, handler);//去授权
            ToastUtil.showToast("正在登录，请稍后",Toast.LENGTH_LONG);
        } else {
            ToastUtil.showToast("未检测到安装" + (platform != null ? platform.getName() : ""));
        }
    }
}
