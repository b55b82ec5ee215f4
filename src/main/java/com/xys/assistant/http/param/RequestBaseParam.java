/*
 * Envelope around every API request: platform, request number and time, user and token, device,
 * signature and channel, with the endpoint-specific payload held in the generic requestData.
 */
package com.xys.assistant.http.param;

/**
 * api接口的出参格式
 */


public class RequestBaseParam<T> {

    /**
     * 平台名称
     */
    public String appStore;
    /**
     * 请求编号
     */
    public String requestNo;
    /**
     * 请求时间
     */
    public long requestTimestamp;

    /**
     * 用户Id
     */
    public long userId;

    /**
     * token
     */
    public String token;


    /**
     * 终端描述
     */
    public String deviceInfo;

    /**
     * 签名验证
     */
    public String sign;

    /**
     * 渠道 ID
     */
    public String channel;

    /**
     * 请求数据
     */
    public T requestData;


    /**
     * Prints every field except appStore; requestData appears through its own toString, and userId
     * is shown in quotes although it is a long.
     */
    @Override
    public String toString() {
        return "RequestBaseParam{" +
                "requestNo='" + requestNo + '\'' +
                ", requestTimestamp=" + requestTimestamp +
                ", userID='" + userId + '\'' +
                ", token='" + token + '\'' +
                ", deviceInfo='" + deviceInfo + '\'' +
                ", sign='" + sign + '\'' +
                ", channel='" + channel + '\'' +
                ", requestData=" + requestData +
                '}';
    }
}
