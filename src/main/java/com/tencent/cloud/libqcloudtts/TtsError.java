package com.tencent.cloud.libqcloudtts;

/**
 * A synthesis failure: an SDK error code, with the service's error when the server answered with
 * one and the exception that caused it, if any.
 */
public class TtsError {
    public final TtsErrorCode errorCode;
    public final TtsServiceError serviceError;
    public final Throwable throwable;

    public TtsError(TtsErrorCode errorCode) {
        this(errorCode, null);
    }

    public TtsError(TtsErrorCode errorCode, Throwable throwable) {
        this.errorCode = errorCode;
        this.serviceError = null;
        this.throwable = throwable;
    }

    public TtsError(TtsServiceError serviceError) {
        this.errorCode = TtsErrorCode.TTS_ERROR_CODE_SERVER_RESPONSE_ERROR;
        this.serviceError = serviceError;
        this.throwable = null;
    }

    /**
     * The error code.
     */
    public int a() {
        return errorCode.getCode();
    }

    /**
     * The error message.
     */
    public String b() {
        return errorCode.getMessage();
    }

    /**
     * The service's error, or null when the failure happened on this side.
     */
    public TtsServiceError c() {
        return serviceError;
    }

    /**
     * The exception behind the error, or null.
     */
    public Throwable d() {
        return throwable;
    }
}
