/*
 * pay chooses the path from payInfo.payWay through OrderEnum and calls PaymentStandIn
 * synchronously on the calling thread with the matching part of the pay info. It then posts the
 * result to the activity's UI thread, where it is mapped to onSuccess or onFail. The WeiXin path
 * wraps its int code in a WeiXinPayMessageEvent, while the AliPay path keeps the status string.
 * The single instance holds no state, so the synchronized getInstance only guards its creation.
 */
package com.xys.assistant.ui.activity.pay;

import android.app.Activity;

import com.xys.assistant.bean.WeiXinPayMessageEvent;
import com.xys.assistant.http.result.PayInfoResult;
import com.xys.assistant.util.LogUtil;
import com.xys.assistant.util.pay.OrderEnum;

import standin.pay.PaymentStandIn;

/**
 * 支付代理: hands the pay info that CODE0037 returned to the payment service of its pay way (WeChat
 * or Alipay, here the billing stand-in) and reports the result to the listener on the UI thread.
 */
public class PayProxy {

    public static final Class<PayProxy> TAG = PayProxy.class;

    /** WeChat's result code for a finished payment. */
    public static final int WEIXIN_PAY_OK = 0;
    /** Alipay's result status for a finished payment. */
    public static final String ALIPAY_PAY_OK = "9000";

    public interface ResultListener {
        void onSuccess();

        void onFail(int errorCode);
    }

    private static PayProxy sInstance;

    public static synchronized PayProxy getInstance() {
        if (sInstance == null) {
            sInstance = new PayProxy();
        }
        return sInstance;
    }

    /**
     * The pay way comes from the pay info; unknown ways count as Alipay, as in OrderEnum.
     */
    public void pay(PayInfoResult payInfo, String name, Activity activity, final ResultListener listener) {
        LogUtil.e(TAG, "pay:" + name + " payWay:" + payInfo.payWay);
        if (OrderEnum.PayWayType.getPayWayType(payInfo.payWay) == OrderEnum.PayWayType.WeiXin) {
            // Only the listener call moves to the UI thread; the pay call itself runs on whatever
            // thread called pay.
            final WeiXinPayMessageEvent event = new WeiXinPayMessageEvent(PaymentStandIn.payWithWeiXin(payInfo.weiXinPayResult));
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    onWeiXinPayResult(event, listener);
                }
            });
        } else {
            final String resultStatus = PaymentStandIn.payWithAliPay(payInfo.aLiPayResult);
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    onAliPayResult(resultStatus, listener);
                }
            });
        }
    }

    private void onWeiXinPayResult(WeiXinPayMessageEvent event, ResultListener listener) {
        LogUtil.e(TAG, "WeiXin pay result:" + event.code);
        if (event.code == WEIXIN_PAY_OK) {
            listener.onSuccess();
        } else {
            // The WeiXin code is passed on unchanged, so any non-zero code, e.g. -2, reaches
            // onFail as it is.
            listener.onFail(event.code);
        }
    }

    private void onAliPayResult(String resultStatus, ResultListener listener) {
        LogUtil.e(TAG, "AliPay pay result:" + resultStatus);
        if (ALIPAY_PAY_OK.equals(resultStatus)) {
            listener.onSuccess();
        } else {
            // The AliPay status is parsed into the error code, e.g. "6001" gives onFail(6001).
            listener.onFail(Integer.parseInt(resultStatus));
        }
    }
}
