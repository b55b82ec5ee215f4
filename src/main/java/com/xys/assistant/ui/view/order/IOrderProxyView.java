/*
 * Screen callback with one method each for payment success and for payment failure.
 */
package com.xys.assistant.ui.view.order;

import com.xys.assistant.common.IBaseVIew;

/**
 * 订单中转Activity
 */
public interface IOrderProxyView extends IBaseVIew {

    void onPaySuccess();

    void onPayFail();
}
