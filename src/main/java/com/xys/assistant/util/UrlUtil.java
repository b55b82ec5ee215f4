/*
 * Resolves the app's server, H5 page and image base addresses and builds full page URLs from them.
 * init picks an environment from the stored serverType preference, falling back to the manifest
 * meta-data URL_TYPE and then to SIT. It fills the static base fields, and a system property can
 * replace them. Every URL getter just joins a base with a relative path and query string, so init
 * must run before any of them. Other helpers check whether a URL shares the H5 pages' origin and
 * turn relative image paths into absolute ones.
 */
package com.xys.assistant.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

public class UrlUtil {
    public static final String TAG = "UrlUtil";
    /**
     * Preference key for the ServerType value string; getServiceType reads it first.
     */
    public static final String SERVER_TYPE = "serverType";
    /**
     * Manifest meta-data key that is read only when the preference above is empty.
     */
    public static final String URL_TYPE = "URL_TYPE";

    /**
     * Relative page paths that the getters append to BASE_H5_URL. They have no leading slash
     * because every base ends in one.
     */
    public static final String goodsPublishUrl = "page/app/paidplay/paid-publish-type.html";
    public static final String goodsEditPublishUrl = "page/app/paidplay/paid-publish.html";
    public static final String lotteryUrl = "page/app/activity/lottery.html";
    public static final String walletUrl = "page/app/paidplay/wallet.html";
    public static final String goodsDetailUrl = "page/app/paidplay/paid-detail.html";
    public static final String goodsEvaluateUrl = "page/app/paidplay/evaluate.html";
    public static final String goodsAuthenticateUrl = "page/app/paidplay/paid-authenticate.html";
    public static final String orderDetailUrl = "page/app/paidplay/paid-order-detail.html";
    public static final String giftRandAdAddUrl = "page/app/paidplay/gift-rand-ad-add.html";
    public static final String userPrivacyPolicyUrl = "page/appPage/privacyPolicy-myz.html";
    public static final String userAgreementUrl = "page/appPage/userAgreement-myz.html";
    /**
     * An absolute address, unlike the relative paths above, so it is not joined to any base.
     */
    public static final String upload3DModelFileUrl = "https://open.laozicloud.com/v3/api/singleModelLightweight";

    /**
     * These static bases are set by init and stay null until it runs. A getter called earlier
     * would build a string that begins with "null".
     */
    public static String BASE_H5_URL;
    public static String MAIN_SERVER_ADDR;
    public static String BASE_IMAGE_URL;
    /**
     * LightIM_URL is set for three environments. The UAT case leaves it at whatever it held
     * before, and the property override below never touches it.
     */
    public static String LightIM_URL;

    public static void init(Context context) {
        ServerType type = getServiceType(context);
        LogUtil.i(TAG, "init urls, type:" + type.toString());
        switch (type) {
            case SIT_ENVIRONMENT:
                MAIN_SERVER_ADDR = "http://192.168.0.100:8080/";
                BASE_H5_URL = "http://192.168.0.100:8081/YYDSAI/";
                BASE_IMAGE_URL = "http://192.168.0.102/app/works/upload/imgs/";
                LightIM_URL = "https://im.chat-host.example/LightIMWeb/";
                break;
            case CUSTOM_ENVIRONMENT:
                MAIN_SERVER_ADDR = "http://192.168.0.100:8080/";
                BASE_H5_URL = "http://192.168.0.100:8090/";
                BASE_IMAGE_URL = "http://resource.assistant-server.example/app/works/upload/imgs/";
                LightIM_URL = "http://192.168.100.108:8081/LightIMWeb/";
                break;
            case UAT_ENVIRONMENT:
                MAIN_SERVER_ADDR = "http://203.0.113.10:8080/WorksShopServer/";
                BASE_H5_URL = "http://203.0.113.10/YYDSAI/";
                BASE_IMAGE_URL = "http://203.0.113.10/app/works/upload/imgs/";
                break;
            case PRODUCT_ENVIRONMENT:
                MAIN_SERVER_ADDR = "https://www.assistant-server.example/WorksShopServer/";
                BASE_H5_URL = "https://www.assistant-server.example/YYDSAI/";
                BASE_IMAGE_URL = "http://resource.assistant-server.example/app/works/upload/imgs/";
                LightIM_URL = "https://im.chat-host.example/LightIMWeb/";
                break;
            default:
                break;
        }
        // The run's setting: System property "assistant.server" (e.g. "http://127.0.0.1:PORT/", the
        // app-server stand-in) replaces the addresses above, so none of their fixed hosts is called.
        String server = System.getProperty("assistant.server");
        // A value X without a trailing slash becomes "X/", which gives MAIN_SERVER_ADDR "X/",
        // BASE_H5_URL "X/h5/" and BASE_IMAGE_URL "X/files/".
        if (!TextUtils.isEmpty(server)) {
            // Adding the slash stops the appended "h5/" and "files/" from merging into the last
            // path segment.
            if (!server.endsWith("/")) {
                server += "/";
            }
            MAIN_SERVER_ADDR = server;
            BASE_H5_URL = server + "h5/";
            BASE_IMAGE_URL = server + "files/";
        }
        LogUtil.e(TAG, "服务器地址url: " + MAIN_SERVER_ADDR);
    }

    /**
     * Whether url is on the origin (scheme, host and port) of the app's own pages, BASE_H5_URL.
     */
    public static boolean isAppPageUrl(String url) {
        // A null or empty url is never counted as an app page.
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Uri page = Uri.parse(url);
        Uri app = Uri.parse(BASE_H5_URL);
        // Uri.getPort returns -1 when no port is written. A URL with an explicit default port
        // therefore does not match a base that leaves the port out, even though both reach the
        // same server.
        return TextUtils.equals(page.getScheme(), app.getScheme()) && TextUtils.equals(page.getHost(), app.getHost()) && page.getPort() == app.getPort();
    }

    public static String getAboutUsUrl() {
        return BASE_H5_URL + "page/appPage/about-us-myz.html";
    }

    public static String getUserPrivacyPolicyUrl() {
        // Any "#/" in the base is removed before the path is appended, so a hash-routed base still
        // yields a plain page path. The "%s" format returns the string unchanged.
        return String.format("%s", BASE_H5_URL.replace("#/", "") + userPrivacyPolicyUrl);
    }

    public static String getUserAgreementUrl() {
        return String.format("%s", BASE_H5_URL.replace("#/", "") + userAgreementUrl);
    }

    public static boolean isProductRelease(Context context) {
        ServerType type = getServiceType(context);
        // True only for PRODUCT_ENVIRONMENT. A missing or unknown setting resolves to SIT and so
        // returns false.
        return type == ServerType.PRODUCT_ENVIRONMENT ? true : false;
    }

    public static String getGoodsPublishUrl(String serviceType) {
        String url = BASE_H5_URL + goodsPublishUrl;
        // Parameter values are inserted as given, without URL encoding.
        return String.format("%s?serviceType=%s", url, serviceType);
    }

    public static String getGoodsPublishUrl() {
        String url = BASE_H5_URL + goodsPublishUrl;
        return String.format("%s", url);
    }

    public static String getGoodsDetailUrl(String goodsId) {
        String url = BASE_H5_URL + goodsDetailUrl;
        return String.format("%s?goodsId=%s", url, goodsId);
    }

    public static String getGoodsEvaluateUrl(String goodsId, String userId, String orderId) {
        String url = BASE_H5_URL + goodsEvaluateUrl;
        return String.format("%s?goodsId=%s&userId=%s&orderId=%s", url, goodsId, userId, orderId);
    }

    public static String getGoodsAuthenticateUrl(String goodsId, String title, String userId) {
        String url = BASE_H5_URL + goodsAuthenticateUrl;
        // Only title goes through Uri.encode, so spaces, "&" or non-ASCII text in it cannot split
        // the query. The ids are inserted as given.
        return String.format("%s?goodsId=%s&title=%s&userId=%s", url, goodsId, Uri.encode(title), userId);
    }

    public static String getOrderDetailUrl(String orderId) {
        String url = BASE_H5_URL + orderDetailUrl;
        return String.format("%s?orderId=%s", url, orderId);
    }

    public static String getWalletUrl(String userId) {
        String url = BASE_H5_URL + walletUrl;
        return String.format("%s?userId=%s", url, userId);
    }

    /**
     * 服务环境的类型
     */
    public enum ServerType {
        /**
         * value is the string matched against the stored preference or meta-data. desc is what
         * toString returns, and so what init's log line shows.
         */
        SIT_ENVIRONMENT("sit", "SIT测试环境"),
        UAT_ENVIRONMENT("uat", "UAT测试环境"),
        PRODUCT_ENVIRONMENT("production", "生产环境"),
        CUSTOM_ENVIRONMENT("custom", "自定义环境");

        final public String value;
        final public String desc;

        ServerType(String value, String desc) {
            this.value = value;
            this.desc = desc;
        }

        /**
         * Matching is exact and case-sensitive. Null, empty or unknown input falls back to
         * SIT_ENVIRONMENT; for example, "Production" yields SIT, not production.
         */
        public static ServerType getServerType(String serverTypeStr) {
            for (ServerType type : ServerType.values()) {
                if (type.getValue().equals(serverTypeStr)) {
                    return type;
                }
            }
            return SIT_ENVIRONMENT;
        }

        public String getValue() {
            return value;
        }

        @Override
        public String toString() {
            return this.desc;
        }
    }

    /**
     * 读取应用 meta-data 中的字符串值
     */
    public static String getAppStringMetaData(Context context, String key) {
        try {
            // Returns null when the package lookup fails. That includes the case where
            // getPackageName returned "" because package info could not be read.
            return context.getPackageManager().getApplicationInfo(getPackageName(context), PackageManager.GET_META_DATA).metaData.getString(key);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String getPackageName(Context context) {
        PackageInfo packageInfo = getPackageInfo(context);
        if (packageInfo != null) {
            return packageInfo.packageName;
        }
        // An empty string signals that package info could not be read.
        return "";
    }

    public static PackageInfo getPackageInfo(Context context) {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            // Flags 0 asks for basic info only, which is enough for packageName.
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packageInfo;
    }

    public static ServerType getServiceType(Context context) {
        // The preference wins over the manifest. For example, a stored "uat" selects UAT whatever
        // the meta-data says; if neither is set, null reaches getServerType and SIT is chosen.
        String serviceType = SPUtil.getStringValueFromSP(SERVER_TYPE);
        if (TextUtils.isEmpty(serviceType)) {
            serviceType = getAppStringMetaData(context, URL_TYPE);
        }
        LogUtil.e(TAG, serviceType + "******************");
        return ServerType.getServerType(serviceType);
    }

    public static String getVipUrl(int userId) {
        String url = BASE_H5_URL + "page/vip.html";
        // The int id is formatted through %s as decimal digits, so 42 gives "?userId=42".
        return String.format("%s?userId=%s", url, userId);
    }

    public static String getCollectUrl(int userId) {
        String url = BASE_H5_URL + "/page/teach/do-exercise.html";
        return String.format("%s?exerciseType=7&userId=%s", url, userId);
    }

    public static String getScanRecordUrl(int userId) {
        String url = BASE_H5_URL + "page/teach/scan-img-list.html";
        return String.format("%s?userId=%s", url, userId);
    }

    public static String getBattleRecordUrl(int userId) {
        String url = BASE_H5_URL + "page/teach/battle-record.html";
        return String.format("%s?userId=%s", url, userId);
    }

    public static String getTeachHomeUrl(int userId) {
        // The query is built by concatenation here, and the format call passes it through
        // unchanged.
        String url = BASE_H5_URL + "page/teach/home.html?userId=" + userId;
        return String.format("%s", url);
    }

    public static String getWholeImageUrl(String imageStr) {
        if (TextUtils.isEmpty(imageStr)) {
            return "";
        }
        // Any string starting with "http", which also covers "https", is treated as absolute and
        // returned as is. Anything else gets the image base in front, so "a/b.png" becomes
        // BASE_IMAGE_URL + "a/b.png". Null or empty input gives "" rather than the bare base.
        if (imageStr.startsWith("http")) {
            return imageStr;
        } else {
            return BASE_IMAGE_URL + imageStr;
        }
    }
}
