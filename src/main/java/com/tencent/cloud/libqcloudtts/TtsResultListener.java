package com.tencent.cloud.libqcloudtts;

import app.speech.cloud.tts.engine.offline.auth.OfflineAuthInfo;

/**
 * Receives synthesis results; TtsController delivers every call on the main thread.
 */
public interface TtsResultListener {
    /**
     * Synthesised audio for one request.
     */
    @Deprecated
    void a(byte[] data, String utteranceId, String text, int utterance);

    /**
     * Synthesised audio for one request, with the service's request id.
     */
    void a(byte[] data, String utteranceId, String text, int utterance, String requestId);

    void onError(TtsError error, String utteranceId, String text);

    void onOfflineAuthInfo(OfflineAuthInfo authInfo);

    /**
     * Synthesised audio with the service's request id and the raw response JSON (null when there
     * is none).
     */
    void onSynthesizeData(byte[] data, String utteranceId, String text, int utterance, String requestId, String respJson);
}
