/*
 * Carries a WeChat payment result as one integer code passed to the constructor.
 */
package com.xys.assistant.bean;

/**
 * Function: 微信支付结果
 */

public class WeiXinPayMessageEvent {


    public int code;

    public WeiXinPayMessageEvent(int code) {
        this.code = code;
    }
}
