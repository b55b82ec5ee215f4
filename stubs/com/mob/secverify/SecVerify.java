// Stand-in for SecVerify (com.mob.secverify.SecVerify), the carrier one-key login. Only what
// LoginActivity calls: setAdapterFullName(String), verify(VerifyCallback), verify(VerifyResultCallback).
// There is no carrier network here, so every verify ends in a failure (VerifyException) delivered
// through the main looper; no token is ever produced.
package com.mob.secverify;

import android.os.Handler;
import android.os.Looper;

import com.mob.secverify.common.exception.VerifyException;

public class SecVerify {

    private static final int CODE_NO_CARRIER = 1001;
    private static final String MESSAGE_NO_CARRIER = "当前环境没有运营商网络，无法一键登录";

    /** Names the class that would lay out the one-key login page; unused, as no page is shown here. */
    public static void setAdapterFullName(String adapterFullName) {
    }

    public static void verify(final VerifyCallback callback) {
        final VerifyException failure = new VerifyException(CODE_NO_CARRIER, MESSAGE_NO_CARRIER);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(failure);
            }
        });
    }

    public static void verify(final VerifyResultCallback callback) {
        final VerifyResultCallback.VerifyCallCallback call = new VerifyResultCallback.VerifyCallCallback(
                new VerifyException(CODE_NO_CARRIER, MESSAGE_NO_CARRIER));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.initCallback(call);
            }
        });
    }
}
