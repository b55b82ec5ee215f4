// Stand-in for the synthesis SDK's on-device engine (OfflineEngine). This build has no offline
// engine: every request ends in TTS_ERROR_CODE_OFFLINE_NOSUPPORT, reported to the callback and
// returned, as an engine reports a failed synthesis.
package app.tts.synthesis.offline;

import com.tencent.cloud.libqcloudtts.TtsError;
import com.tencent.cloud.libqcloudtts.TtsErrorCode;

import app.tts.synthesis.SynthesisCallback;
import app.tts.synthesis.SynthesisRequest;

public class OfflineEngine {
    private static final OfflineEngine INSTANCE = new OfflineEngine();

    public static OfflineEngine getInstance() {
        return INSTANCE;
    }

    public TtsError synthesize(SynthesisRequest request, SynthesisCallback callback) {
        TtsError error = new TtsError(TtsErrorCode.TTS_ERROR_CODE_OFFLINE_NOSUPPORT);
        callback.onResult(null, request, 0, null, null, error);
        return error;
    }
}
