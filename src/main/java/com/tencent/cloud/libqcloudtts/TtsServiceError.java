package com.tencent.cloud.libqcloudtts;

/**
 * An error the cloud service answered with: its Error.Code, its Error.Message and the raw
 * response.
 */
public class TtsServiceError {
    public final String code;
    public final String message;
    public final String response;

    public TtsServiceError(String code, String message, String response) {
        this.code = code;
        this.message = message;
        this.response = response;
    }

    /**
     * The service's error code, e.g. "RequestLimitExceeded".
     */
    public String a() {
        return code;
    }

    /**
     * The service's error message.
     */
    public String b() {
        return message;
    }

    /**
     * The raw response JSON.
     */
    public String c() {
        return response;
    }
}
