/*
 * Holds one synthesis response: request and session ids, a success flag, Base64 audio, an error
 * code and message, and extra values, all set through setters and read back through getters.
 */
package app.tts.synthesis;

import android.util.Base64;

import java.nio.ByteBuffer;
import java.util.Map;

public class SynthesisResponse {

    public String requestId;

    public String sessionId;

    public Boolean success;

    public String audioBase64;

    public String errorCode;

    public String errorMessage;

    public Map<String, Object> extras;

    /**
     * Decodes audioBase64 on every call into a fresh ByteBuffer wrapping the decoded bytes, and
     * returns null when no audio was set; input that is not valid Base64 makes Android's decoder
     * throw IllegalArgumentException.
     */
    public ByteBuffer getAudio() {

        if (this.audioBase64 != null) {
            return ByteBuffer.wrap(Base64.decode(this.audioBase64, Base64.DEFAULT));
        }
        return null;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public void setAudioBase64(String audioBase64) {
        this.audioBase64 = audioBase64;
    }

    public void setExtras(Map<String, Object> extras) {
        this.extras = extras;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public Map<String, Object> getExtras() {
        return extras;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    /**
     * Returns the boxed flag, which stays null until setSuccess is called.
     */
    public Boolean isSuccess() {
        return success;
    }
}
