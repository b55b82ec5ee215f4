package app.tts;

import com.tencent.cloud.libqcloudtts.TtsResultListener;

public final class TtsFacade {
    @Deprecated
    public static void playLegacy(TtsResultListener listener, byte[] audio, String utteranceId, String text, int index) {
    }

    /**
     * Unlike playLegacy, this also takes the raw response JSON.
     */
    public static void play(TtsResultListener listener, byte[] audio, String utteranceId, String text, int index, String responseJson) {
    }
}
