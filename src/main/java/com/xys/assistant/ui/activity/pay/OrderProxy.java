/*
 * Runs the order-to-payment flow for a screen that implements IOrderProxyView. generateOrder asks
 * OrderPresenterImpl for an order. generateOrderSuccess then requests pay info using the order id,
 * device id and IP, and getPayInfoSuccess hands that info to PayProxy. mPayState moves to Paying
 * when payment starts and to ClientSuccess on success. If the activity resumes while the state is
 * still Paying, the proxy queries the order status and shows a dialog that can trigger another
 * query. Results from PayProxy and from the status query both go through notifyResultUI.
 */
package com.xys.assistant.ui.activity.pay;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.xys.assistant.app.MyApplication;
import com.xys.assistant.http.param.GetOrderSerialNumberParam;
import com.xys.assistant.http.param.OrderParam;
import com.xys.assistant.http.result.PayInfoResult;
import com.xys.assistant.presenter.order.OrderPresenterImpl;
import com.xys.assistant.presenter.order.QueryPayedOrderStatePresenter;
import com.xys.assistant.ui.view.order.IOrderProxyView;
import com.xys.assistant.ui.view.order.IOrderView;
import com.xys.assistant.ui.view.order.IQueryPayedOrderStateView;
import com.xys.assistant.util.ChooseAlertDialogUtil;
import com.xys.assistant.util.DeviceUtil;
import com.xys.assistant.util.DialogUtil;
import com.xys.assistant.util.GsonUtil;
import com.xys.assistant.util.LogUtil;
import com.xys.assistant.util.ToastUtil;
import com.xys.assistant.util.pay.OrderEnum;

/**
 * 支付代理
 */
public class OrderProxy implements IOrderView, IQueryPayedOrderStateView {

    /**
     * TAG is a Class object, not a string; LogUtil.e accepts it in this form.
     */
    public static final Class<OrderProxy> TAG = OrderProxy.class;

    public OrderPresenterImpl orderPresenterNewImpl;
    public IOrderProxyView iOrderProxyView;
    public Activity mActivity;

    public QueryPayedOrderStatePresenter mQueryPayedOrderStatePresenter;

    /**
     * Starts as NotStart. Only the Paying value makes onActivityResume query the order status.
     */
    public int mPayState = OrderEnum.PayState.NotStart.value;

    public OrderProxy(IOrderProxyView iPayResultView, Activity activity) {
        iOrderProxyView = iPayResultView;
        mActivity = activity;
        orderPresenterNewImpl = new OrderPresenterImpl(this);
        mQueryPayedOrderStatePresenter = new QueryPayedOrderStatePresenter(this);
    }

    public void generateOrder(OrderParam orderParam) {
        orderPresenterNewImpl.generateOrder(orderParam);
    }

    @Override
    public void generateOrderSuccess(String orderId) {
        // The order id is kept for the status queries made in onActivityResume.
        mOrderId = orderId;
        GetOrderSerialNumberParam orderSerialNumberParam = new GetOrderSerialNumberParam();
        orderSerialNumberParam.orderId = orderId;
        // Device id and IP are read through the application context, not through mActivity.
        orderSerialNumberParam.device_info = DeviceUtil.getUniqueId(MyApplication.getInstance().getApplicationContext());
        orderSerialNumberParam.ip = DeviceUtil.getIPAddress(MyApplication.getInstance().getApplicationContext());
        orderPresenterNewImpl.getPayInfo(orderSerialNumberParam);
    }

    @Override
    public void getPayInfoSuccess(PayInfoResult result) {
        LogUtil.e(TAG, "gotoPay：" + GsonUtil.toJson(result));
        // The state is set to Paying before PayProxy.pay, so when the user comes back from the
        // payment app, onActivityResume sees Paying and checks the order.
        mPayState = OrderEnum.PayState.Paying.value;
        PayProxy.getInstance().pay(result, result.name, mActivity, new PayProxy.ResultListener() {
            @Override
            public void onSuccess() {
                notifyResultUI(true);
            }

            @Override
            public void onFail(int errorCode) {
                // On failure the user sees the generic failure toast from notifyResultUI first,
                // then a toast with the error code.
                notifyResultUI(false);
                ToastUtil.showToast("支付失败:" + errorCode);
            }
        });
    }

    private void notifyResultUI(final boolean isSuccess) {
        // Any open payment prompt dialog is dismissed first, so a result that arrives while it is
        // showing also closes it.
        if (mAlertDialog != null && mAlertDialog.isShowing()) {
            mAlertDialog.dismiss();
        }
        if (isSuccess) {
            mPayState = OrderEnum.PayState.ClientSuccess.value;
            iOrderProxyView.onPaySuccess();
        } else {
            ToastUtil.showToast("支付失败，如有疑问请联系客服");
        }
    }

    //----------------------
    @Override
    public void onQueryPaySuccess() {
        notifyResultUI(true);
    }

    @Override
    public void onQueryPayFail() {
        notifyResultUI(false);
    }

    //------------------------
    @Override
    public void showToast(String text) {
        ToastUtil.showToast(text);
    }

    public String mOrderId;
    public AlertDialog mAlertDialog;

    public void onActivityResume() {
        // While Paying, a status query with false runs at once and a prompt dialog is shown.
        // Pressing its confirm button runs another query with true.
        if (mPayState == OrderEnum.PayState.Paying.value) {
            mQueryPayedOrderStatePresenter.queryOrderPayStatus(mOrderId, false);
            mAlertDialog = ChooseAlertDialogUtil.showTipDialog(mActivity, "支付提示", "支付可能会有延迟，如果支付成功后有问题可以刷新或重启APP查看结果", "支付完成", "支付出现问题", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    mQueryPayedOrderStatePresenter.queryOrderPayStatus(mOrderId, true);
                }
            });
        }
    }

    @Override
    public void showProgress() {
        // The progress dialog is shown on mActivity while the presenters work.
        DialogUtil.showDialog("支付结果确认中", mActivity);
    }

    @Override
    public void hideProgress() {
        DialogUtil.hideDialog(mActivity);
    }
}
