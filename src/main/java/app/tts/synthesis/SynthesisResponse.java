package app.tts.synthesis;

import android.util.Base64;

import java.nio.ByteBuffer;
import java.util.Map;

/**
 * Holds one parsed synthesis reply, with the audio kept as Base64 text.
 */
public class SynthesisResponse {

    public String text;

    public String encoding;

    public Boolean success;

    public String audioBase64;

    public String sessionId;

    public String requestId;

    public Map<String, Object> extras;

    /**
     * Decodes on every call and returns a new buffer; null when no audio is set. Malformed Base64
     * makes Base64.decode throw IllegalArgumentException.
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

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public Map<String, Object> getExtras() {
        return extras;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setEncoding(String encoding) {
        this.encoding = encoding;
    }

    /**
     * Boxed, so this returns null when success was never set.
     */
    public Boolean isSuccess() {
        return success;
    }
}
