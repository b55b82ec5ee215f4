/*
 * Phone-number login request carrying a password or SMS code, location and app version under a
 * fixed code. isAppVerifyCode starts at 1 unless the caller overwrites it.
 */
package com.xys.assistant.http.param;

public class LoginParm implements IAPIParams {
    /**
     * 手机号码
     */
    public String phone;
    /**
     * 密码
     */
    public String password;
    /**
     * 短信验证码
     */
    public String code;
    /**
     * 纬度
     */
    public String latitude;
    /**
     * 经度
     */
    public String longitude;

    /**
     * 标识从第三方或是运营商登录
     */
    public int isAppVerifyCode = 1;

    /**
     * 版本号
     */
    public String appversion;

    @Override
    public String getTranCode() {
        return "CODE0001";
    }
}
