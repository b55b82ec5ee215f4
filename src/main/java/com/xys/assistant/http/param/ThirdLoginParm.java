/*
 * Third-party login request built from a social platform's user profile. LoginModelImpl's parsers
 * fill it and set loginWayType to 1, 2 or 3. Every other field is a String, so values such as sex
 * travel as text.
 */
package com.xys.assistant.http.param;

/**
 * 第三方登陆参数
 */

public class ThirdLoginParm implements IAPIParams {

    /**
     * 登录类型 1：微信登录 2：qq登录 3：微博登录
     */
    public int loginWayType;

    /**
     * 性别
     */
    public String sex;

    /**
     * 名称呢称
     */
    public String nickname;


    /**
     * 城市
     */
    public String city;

    /**
     * 用户ID
     */
    public String id;


    /**
     * 登录图标地址
     */
    public String iconurl;

    /**
     * 出生日期
     */
    public String birthday;

    /**
     * 纬度
     */
    public String latitude;

    /**
     * 经度
     */
    public String longitude;


    /**
     * 版本号
     */
    public String appversion;

    @Override
    public String getTranCode() {
        return "CODE0008";
    }
}
