/*
 * Carries a playback failure: the underlying Throwable plus the numeric code and message, both
 * copied from a QplayerErrorCode when the object is built.
 */
package app.tts.playback;

import com.tencent.cloud.libqcloudtts.MediaPlayer.QplayerErrorCode;

public class PlayError {
    public String message;

    public int code;

    public Throwable cause;

    public PlayError(Throwable cause, QplayerErrorCode error) {
        this.cause = cause;
        this.message = error.message;
        this.code = error.code;
    }

    public int getCode() {
        return code;
    }


    public String getMessage() {
        return message;
    }
}
