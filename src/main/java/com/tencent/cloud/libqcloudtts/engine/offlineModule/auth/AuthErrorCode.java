package com.tencent.cloud.libqcloudtts.engine.offlineModule.auth;

/**
 * Outcome of the offline engine's authorization.
 */
public enum AuthErrorCode {
    OFFLINE_AUTH_SUCCESS(0, "offline engine authorized"),
    OFFLINE_AUTH_NOSUPPORT(-1, "this build has no offline engine");

    private final int code;
    private final String message;

    AuthErrorCode(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
