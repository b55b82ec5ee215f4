/*
 * Screen callback that receives the pay info once fetched, and the trade number of a newly
 * generated order.
 */
package com.xys.assistant.ui.view.order;

import com.xys.assistant.common.IBaseVIew;
import com.xys.assistant.http.result.PayInfoResult;

/**
 * 订单页面
 */
public interface IOrderView extends IBaseVIew {

    void getPayInfoSuccess(PayInfoResult payInfoResult);

    void generateOrderSuccess(String outTradeNo);

}
