/*
 * Request for an order's serial number, carrying the order id, the user's IP address and the
 * device id under a fixed code.
 */
package com.xys.assistant.http.param;

/** 获取订单ID
 *
 */
public class GetOrderSerialNumberParam implements IAPIParams {
    /**
     * 订单id
     */
    public String orderId;

    /**
     * 用户的ip地址
     */
    public String ip;

    /**
     * 设备ID
     */
    public String device_info;

    @Override
    public String getTranCode() {
        return "CODE0037";
    }
}
