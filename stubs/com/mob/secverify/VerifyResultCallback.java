// Stand-in for SecVerify's VerifyResultCallback (com.mob.secverify.VerifyResultCallback): the app
// overrides initCallback(VerifyCallCallback) and is handed the call's outcome holder.
package com.mob.secverify;

import com.mob.secverify.common.exception.VerifyException;

public abstract class VerifyResultCallback {

    public abstract void initCallback(VerifyCallCallback vcc);

    /** Outcome of one verify call; here always the failure, as no carrier login is possible. */
    public static class VerifyCallCallback {
        private final VerifyException failure;

        VerifyCallCallback(VerifyException failure) {
            this.failure = failure;
        }

        @Override
        public String toString() {
            return "VerifyCallCallback{failure=" + failure + "}";
        }
    }
}
