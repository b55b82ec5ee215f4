/*
 * Places an order and fetches its payment info through the shared HttpClient instance, reporting
 * to an IOrderView. Both requests call the ResponseHandler super hooks first, then show progress
 * on start and hide it on completion. generateOrder stamps the device id and IP onto the caller's
 * param and hands the returned order id to the view; getPayInfo passes the parsed PayInfoResult
 * on. A missing result, or an empty order id, becomes a toast instead of a success callback.
 */
package com.xys.assistant.presenter.order;

import android.text.TextUtils;

import com.xys.assistant.app.MyApplication;
import com.xys.assistant.http.HttpClient;
import com.xys.assistant.http.ResponseHandler;
import com.xys.assistant.http.param.GetOrderSerialNumberParam;
import com.xys.assistant.http.param.OrderParam;
import com.xys.assistant.http.result.OrderResult;
import com.xys.assistant.http.result.PayInfoResult;
import com.xys.assistant.ui.view.order.IOrderView;
import com.xys.assistant.util.DeviceUtil;

import com.google.gson.reflect.TypeToken;

public class OrderPresenterImpl {

    public IOrderView iOrderView;

    public OrderPresenterImpl(IOrderView iOrderView) {
        this.iOrderView = iOrderView;
    }

    // 生成订单
    public void generateOrder(OrderParam orderParam) {
        // Overwrites any device_info and ip the caller set, so these two fields always come from
        // DeviceUtil.
        orderParam.device_info = DeviceUtil.getUniqueId(MyApplication.getInstance().getApplicationContext());
        orderParam.ip = DeviceUtil.getIPAddress(MyApplication.getInstance().getApplicationContext());
        HttpClient.getInstance().sendPost(orderParam, new ResponseHandler<OrderResult>() {
            @Override
            public void onStart() {
                super.onStart();
                iOrderView.showProgress();
            }

            @Override
            public void processResponseOkData() {
                OrderResult orderResult = getEntity(new TypeToken<OrderResult>() {
                });
                // Both null and empty order ids count as failure; for example, a result with
                // orderId "" shows the toast.
                if (orderResult != null && !TextUtils.isEmpty(orderResult.orderId)) {
                    iOrderView.generateOrderSuccess(orderResult.orderId);
                } else {
                    iOrderView.showToast("获取订单号异常");
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                iOrderView.hideProgress();
            }
        });
    }

    public void getPayInfo(GetOrderSerialNumberParam getOrderSerialNumberParam) {
        HttpClient.getInstance().sendPost(getOrderSerialNumberParam, new ResponseHandler<PayInfoResult>() {

            @Override
            public void onStart() {
                super.onStart();
                iOrderView.showProgress();
            }

            @Override
            public void processResponseOkData() {
                PayInfoResult payInfoResult = getEntity(new TypeToken<PayInfoResult>() {
                });
                // Only a null parse is rejected here; the fields inside PayInfoResult are not
                // checked before the view receives it.
                if (payInfoResult != null) {
                    iOrderView.getPayInfoSuccess(payInfoResult);
                } else {
                    iOrderView.showToast("获取支付信息异常");
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                iOrderView.hideProgress();
            }
        });
    }
}
