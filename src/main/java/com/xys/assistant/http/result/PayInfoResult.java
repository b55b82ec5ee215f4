/*
 * Payment details returned for an order: amount, goods name, payment way, the Alipay result string
 * and the WeChat result map.
 */
package com.xys.assistant.http.result;

import java.io.Serializable;
import java.util.Map;

public class PayInfoResult implements Serializable {


    public float money;
    /**
     * 下单后，返回的商品名字
     */
    public String name;


    /**
     * 支付方式
     */
    public int payWay;

    /**
     * 支付宝的支付结果
     */
    public String aLiPayResult;

    /**
     * 微信的支付结果
     */
    public Map<String, String> weiXinPayResult;
}
