package com.xys.assistant.presenter.user;

import android.app.Activity;

/**
 * Verification flows for the current account: P2P fee lookup, the authorize button, and ID card
 * OCR.
 */
public interface IAuthorizePresenter {
    /**
     * 获取p2p支付的支付金额
     */
    void getAccountAuthorizePayMoney();

    /**
     * 授权按钮点击触发方法
     *
     * @param authorizeType 1照片认证，2P2P认证
     * @param fee           给别人p2p支付的费用
     */
    void authorizeClick(Activity activity, int authorizeType, String fee);

    /**
     * 使用文字识别接口进行身份验证操作
     *
     * @param frontImagePath 身份证正面照片的地址
     * @param backImagePath  身份证反面照片的地址
     */
    void IdCardOCRVerify(String frontImagePath, String backImagePath);
}
