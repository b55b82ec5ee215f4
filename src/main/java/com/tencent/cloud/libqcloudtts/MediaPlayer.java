package com.tencent.cloud.libqcloudtts;

/**
 * The SDK's player types.
 */
public final class MediaPlayer {

    /**
     * An error the player reports, as a code and a message.
     */
    public static class QplayerErrorCode {
        public final int code;
        public final String message;

        public QplayerErrorCode(int code, String message) {
            this.code = code;
            this.message = message;
        }
    }
}
