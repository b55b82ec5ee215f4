/*
 * Login contract: plain login posts prepared parameters, while third-party login starts from a
 * ShareSDK platform, and both report through the given ResponseHandler.
 */
package com.xys.assistant.model;

import cn.sharesdk.framework.Platform;

import com.xys.assistant.http.ResponseHandler;
import com.xys.assistant.http.param.IAPIParams;

public interface ILoginModel {
    /**
     * 普通登录
     *
     * @param params   接口参数
     * @param handler  回调
     */
    void login(IAPIParams params, ResponseHandler handler);


    /**
     * 第三方登录
     *
     * @param platform   平台
     * @param handler  回调
     */
    void thirdLogin(Platform platform, ResponseHandler handler);


}
