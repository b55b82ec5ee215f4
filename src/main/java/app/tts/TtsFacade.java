package app.tts;

import com.tencent.cloud.libqcloudtts.TtsResultListener;

public final class TtsFacade {
    @Deprecated
    public static void playLegacy(TtsResultListener listener, byte[] audio, String utteranceId, String text, int index) {
    }

    /**
     * Unlike playLegacy, this also takes the service's request id.
     */
    public static void play(TtsResultListener listener, byte[] audio, String utteranceId, String text, int index, String requestId) {
    }
}
