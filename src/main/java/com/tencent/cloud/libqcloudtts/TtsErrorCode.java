package com.tencent.cloud.libqcloudtts;

/**
 * Error codes the synthesis SDK reports through TtsError.
 */
public enum TtsErrorCode {
    TTS_ERROR_CODE_QUEUE_IS_FULL(1001, "synthesis queue is full"),
    TTS_ERROR_CODE_GENERATE_SIGN_FAIL(1002, "failed to sign the request"),
    TTS_ERROR_CODE_NETWORK_CONNECT_FAILED(1003, "network connection failed"),
    TTS_ERROR_CODE_DECODE_FAIL(1004, "failed to decode the server response"),
    TTS_ERROR_CODE_SERVER_RESPONSE_ERROR(1005, "the server answered with an error"),
    TTS_ERROR_CODE_OFFLINE_NOSUPPORT(1006, "offline synthesis is not supported by this build");

    private final int code;
    private final String message;

    TtsErrorCode(int code, String message) {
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
