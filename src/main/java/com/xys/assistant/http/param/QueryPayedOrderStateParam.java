/*
 * Request for a paid order's state, keyed by user id and order id under a fixed code.
 */
package com.xys.assistant.http.param;

/**  查询支付订单的状态
 *
 */

public class QueryPayedOrderStateParam implements IAPIParams {
    /**
     * 用户Id
     */
    public Integer userId;

    /**
     * 订单的ID
     */
    public String orderId;

    @Override
    public String getTranCode() {
        return "CODE0038";
    }
}
