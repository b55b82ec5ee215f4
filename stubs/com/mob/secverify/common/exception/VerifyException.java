// Stand-in for SecVerify's VerifyException (com.mob.secverify.common.exception.VerifyException):
// the failure of a one-key login, with a code and a message; the app logs toString() and getCause().
package com.mob.secverify.common.exception;

public class VerifyException extends Exception {

    private final int code;

    public VerifyException(int code, String message) {
        super(message);
        this.code = code;
    }

    @Override
    public String toString() {
        return "VerifyException{code=" + code + ", message=" + getMessage() + "}";
    }
}
