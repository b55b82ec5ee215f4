/*
 * Runs one synthesis request through the offline engine as a Callable, so it can be wrapped in a
 * FutureTask or submitted to an executor. The engine reports results to the wrapping callback,
 * which forwards them to listener, and call() returns whatever error the engine's synthesize
 * returns; callers treat null as success.
 */
package app.tts.synthesis;

import app.tts.synthesis.offline.OfflineEngine;

import com.tencent.cloud.libqcloudtts.TtsError;

import java.nio.ByteBuffer;
import java.util.Map;
import java.util.concurrent.Callable;

public class OfflineTask implements Callable<TtsError> {
    public SynthesisRequest request;

    public SynthesisCallback listener;

    public SynthesisCallback callback;

    public OfflineTask(SynthesisRequest request, SynthesisCallback listener) {
        this.request = request;
        this.listener = listener;

        // Wraps the listener so it always receives this task's own request, with null request id
        // and extras, whatever the engine passes.
        callback = new SynthesisCallback() {
            @Override
            public void onResult(ByteBuffer audio, SynthesisRequest request, int utterance, String requestId, Map<String, Object> extras, TtsError error) {
                // When listener is null, results are dropped, but call() still returns the
                // engine's error.
                if (OfflineTask.this.listener != null) {
                    OfflineTask.this.listener.onResult(audio, OfflineTask.this.request, utterance, null, null, error);
                }

            }
        };
    }


    public final TtsError runOffline() {
        return OfflineEngine.getInstance().synthesize(request, callback);
    }

    @Override
    public TtsError call() {
        return runOffline();
    }

}
