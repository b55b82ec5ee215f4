/*
 * Confirms a payment and then hands it to OrderProxy. The intent extras carry either an
 * OrderParam, whose pay way the user picks with two radio buttons, or a ready PayInfoResult.
 * payClick either sends the ready pay info on directly or has the proxy create an order first. The
 * proxy reports back through IOrderProxyView: onPaySuccess sets RESULT_OK and finishes, and
 * onResume lets the proxy check a payment the user has returned from. Leaving with Back or the
 * title's left image always asks for confirmation first.
 */
package com.xys.assistant.ui.activity.pay;

import android.content.DialogInterface;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.xys.assistant.R;
import com.xys.assistant.common.BaseActivity;
import com.xys.assistant.http.param.OrderParam;
import com.xys.assistant.http.result.PayInfoResult;
import com.xys.assistant.ui.view.order.IOrderProxyView;
import com.xys.assistant.util.ChooseAlertDialogUtil;
import com.xys.assistant.util.DialogUtil;
import com.xys.assistant.util.LogUtil;
import com.xys.assistant.util.MoneyUtils;
import com.xys.assistant.util.ToastUtil;
import com.xys.assistant.util.pay.OrderEnum;

/**
 * 支付确定页
 */
public class CheckoutActivity extends BaseActivity implements IOrderProxyView {

    /**
     * The caller puts an OrderParam under the first key or a PayInfoResult under the second.
     */
    public static final String KEY_ORDER_PARAM = "KEY_ORDER_PARAM";
    public static final String KEY_SERIALNUMBER_RESULT = "KEY_SERIALNUMBER_RESULT";

    @Override
    public int attachLayoutRes() {
        return R.layout.activity_checkout;
    }

    @Override
    public void initView() {
        setCenterText("支付确认");
        setLeftImage(R.drawable.back_normal);

        getIv_base_leftimage().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The two buttons are toggled by hand: each click clears the group, unchecks the other
        // button and writes its own pay way into mOrderParam. This needs mOrderParam to be
        // non-null, which initData ensures only when the order extra is present.
        rb_way_ali.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rg_payway.clearCheck();
                rb_way_weixin.setChecked(false);
                mOrderParam.payWay = OrderEnum.PayWayType.AliPay.getValue();
            }
        });
        rb_way_weixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rg_payway.clearCheck();
                rb_way_ali.setChecked(false);
                mOrderParam.payWay = OrderEnum.PayWayType.WeiXin.getValue();
            }
        });
    }

    public OrderParam mOrderParam;

    @Override
    public void initData() {
        // getExtras() is used without a null check, so the intent must carry extras. A missing key
        // gives null and skips the block below.
        mOrderParam = (OrderParam) getIntent().getExtras().getSerializable(KEY_ORDER_PARAM);
        if (mOrderParam != null) {
            // AliPay is written as the starting pay way, so an order sent without any button tap
            // still carries a pay way.
            mOrderParam.payWay = OrderEnum.PayWayType.AliPay.getValue();

            tv_checkout_name.setText(mOrderParam.name);
            tv_checkout_money.setText(MoneyUtils.formatMoney(mOrderParam.money.floatValue()));
        }
        // A page that has its pay info already (gotoCheckoutWithSerialNumber) passes it instead of an
        // order; its pay way is part of that info, so there is nothing to choose.
        mPayInfoResult = (PayInfoResult) getIntent().getExtras().getSerializable(KEY_SERIALNUMBER_RESULT);
        if (mPayInfoResult != null) {
            tv_checkout_name.setText(mPayInfoResult.name);
            tv_checkout_money.setText(MoneyUtils.formatMoney(mPayInfoResult.money));
            rg_payway.setVisibility(View.GONE);
        }
    }

    public PayInfoResult mPayInfoResult;

    @Override
    public void onBackPressed() {
        // Only the confirm button finishes the page; cancel leaves it open.
        ChooseAlertDialogUtil.showTipDialog(this, "提示", "确定要退出支付吗？", "确定", "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                CheckoutActivity.this.finish();
            }
        });
    }

    public void payClick(View view) {
        // The proxy is created on the first tap and reused afterwards, so its pay state lasts
        // across later taps and onResume checks.
        if (mOrderPayProxy == null) {
            mOrderPayProxy = new OrderProxy(this, this);
        }
        if (mPayInfoResult != null) {
            // Ready pay info skips order creation and goes straight to payment.
            mOrderPayProxy.getPayInfoSuccess(mPayInfoResult);
            return;
        }
        mOrderPayProxy.generateOrder(mOrderParam);
    }

    @Override
    public void showToast(String text) {
        ToastUtil.showToast(text);
    }

    @Override
    public void showProgress() {
        DialogUtil.showDialog("数据查询中", this);
    }

    @Override
    public void hideProgress() {
        DialogUtil.hideDialog(this);
    }


    ////支付逻辑--START


    @Override
    public void onResume() {
        super.onResume();
        // The proxy is null until the first payClick, so resuming before any tap does nothing.
        if (mOrderPayProxy != null) {
            mOrderPayProxy.onActivityResume();
        }
    }

    @Override
    public void onPaySuccess() {
        LogUtil.e(TAG, "===============onPaySuccess===============");
        // The result may arrive off the UI thread, so setting the result and finishing are posted
        // to it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The original intent is returned as the result data, so the caller gets back the
                // same extras it sent.
                setResult(RESULT_OK, getIntent());
                finish();
            }
        });
    }

    @Override
    public void onPayFail() {
        LogUtil.e(TAG, "===============onPayFail===============");
    }


    //views
    public OrderProxy mOrderPayProxy;
    /**
     * These view fields are filled by CheckoutActivity_ViewBinding.
     */
    @BindView(R.id.tv_checkout_name)
    public TextView tv_checkout_name;
    @BindView(R.id.tv_checkout_money)
    public TextView tv_checkout_money;
    @BindView(R.id.rg_payway)
    public RadioGroup rg_payway;
    @BindView(R.id.rb_way_weixin)
    public RadioButton rb_way_weixin;
    @BindView(R.id.rb_way_ali)
    public RadioButton rb_way_ali;
}
