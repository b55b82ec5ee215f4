// Stand-in for SecVerify's VerifyCallback (com.mob.secverify.VerifyCallback): the four outcomes
// LoginActivity overrides.
package com.mob.secverify;

import com.mob.secverify.common.exception.VerifyException;
import com.mob.secverify.datatype.VerifyResult;

public interface VerifyCallback {

    void onComplete(VerifyResult data);

    void onFailure(VerifyException e);

    void onOtherLogin();

    void onUserCanceled();
}
