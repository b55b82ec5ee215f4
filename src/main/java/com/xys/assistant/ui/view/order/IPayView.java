/*
 * Screen callback for the pay flow: it exposes its Activity to the caller and receives paired
 * success and failure results for fetching an order serial number, opening membership and the
 * green-load application.
 */
package com.xys.assistant.ui.view.order;

import android.app.Activity;

import com.xys.assistant.common.IBaseVIew;
import com.xys.assistant.http.result.PayInfoResult;

/**
 * 支付，中转页面
 */
public interface IPayView extends IBaseVIew {

    Activity getActivity();

    void getOrderSerialNumberWithoutPaySuccess(PayInfoResult payInfoResult);

    void getOrderSerialNumberSuccess(PayInfoResult payInfoResult);

    void getOrderSerialNumberFail();

    void openMembershipSuccess();

    void openMembershipFail();

    void openApplyGreenLoadSuccess();
    void openApplyGreenLoadFail();

}
