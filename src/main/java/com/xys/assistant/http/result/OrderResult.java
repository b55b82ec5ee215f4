/*
 * Response to placing an order, holding only the order's id.
 */
package com.xys.assistant.http.result;

public class OrderResult {
    /**
     * 订单id
     */
    public String orderId;
}
