package app.tts.synthesis;

import com.tencent.cloud.libqcloudtts.TtsError;

import java.nio.ByteBuffer;
import java.util.Map;

/**
 * Implementations here treat a null audio buffer as an error-only result.
 */
public interface SynthesisCallback {
    /**
     * 结果回调
     *
     * @param audio     音频
     * @param request   请求
     * @param utterance 合成结果顺序
     * @param requestId 服务返回的 RequestId
     * @param extras 参数
     * @param error     错误代码
     */
    void onResult(ByteBuffer audio, SynthesisRequest request, int utterance, String requestId, Map<String, Object> extras, TtsError error);
}
