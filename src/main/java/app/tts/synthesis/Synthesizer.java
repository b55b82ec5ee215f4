/*
 * Turns a text and utterance id into a synthesis task for the configured mode and queues it on a
 * single-thread executor, returning at once. The task later reports through callback, which copies
 * the audio into a byte array and passes it to the TtsResultListener, or reports an error on a
 * separate thread. Setting cancelled makes callback drop results, and each synthesize call clears
 * it again.
 */
package app.tts.synthesis;

import com.tencent.cloud.libqcloudtts.BuildConfig;
import com.tencent.cloud.libqcloudtts.TtsError;
import com.tencent.cloud.libqcloudtts.TtsErrorCode;
import com.tencent.cloud.libqcloudtts.TtsMode;
import com.tencent.cloud.libqcloudtts.TtsResultListener;
import com.tencent.cloud.libqcloudtts.engine.OnlineTask;

import java.nio.ByteBuffer;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class Synthesizer {

    public TtsResultListener listener;

    public SynthesisCallback callback;

    public ThreadPoolExecutor executor;

    public boolean cancelled = false;

    public Synthesizer(TtsResultListener listener) {
        this.listener = listener;
        this.callback = new SynthesisCallback() {
            @Override
            public void onResult(ByteBuffer audio, SynthesisRequest request, int utterance, String requestId, Map<String, Object> extras, TtsError error) {
                if (cancelled) {
                    return;
                }
                if (Synthesizer.this.listener != null) {
                    if (audio != null) {
                        // Copying drains the buffer from its position to its limit, so the same
                        // buffer has nothing left to read afterwards.
                        byte[] data = new byte[audio.remaining()];
                        audio.get(data, 0, data.length);

                        Synthesizer.this.listener.a(data, request.getUtteranceId(), request.getText(), utterance);

                        listener.a(data, request.getUtteranceId(), request.getText(), utterance, requestId);

                        String respJson = null;
                        // respJson stays null unless extras contains a respJson entry, whose value
                        // is cast to String.
                        if(extras != null && extras.containsKey("respJson")){
                            respJson = (String) extras.get("respJson");
                        }
                        listener.onSynthesizeData(data, request.getUtteranceId(), request.getText(), utterance, requestId, respJson);
                    } else if (error != null) {
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                Synthesizer.this.listener.onError(error, request.getUtteranceId(), request.getText());
                            }
                        }).start();
                    }
                }
            }
        };

    }

    public TtsError synthesize(String text, String utteranceId) {
        cancelled = false;
        Callable<TtsError> task = null;
        // When BuildConfig.a is true, offline and mixed modes return
        // TTS_ERROR_CODE_OFFLINE_NOSUPPORT without queueing anything.
        if ((TtsConfig.getInstance().getMode() == TtsMode.OFFLINE || TtsConfig.getInstance().getMode() == TtsMode.MIX)
                && BuildConfig.a) {
            return new TtsError(TtsErrorCode.TTS_ERROR_CODE_OFFLINE_NOSUPPORT);
        }
        switch (TtsConfig.getInstance().getMode()) {
            case ONLINE:
                task = new OnlineTask(new SynthesisRequest(text, utteranceId), callback);
                break;
            case OFFLINE:
                task = new OfflineTask(new SynthesisRequest(text, utteranceId), callback);
                break;
            case MIX:
                task = new MixTask(new SynthesisRequest(text, utteranceId), callback);
                break;
            // Any other mode queues nothing and returns null, the same value a successful
            // submission returns.
            default:
                return null;

        }
        // A null return only means the task was queued; synthesis results and errors arrive later
        // through callback.
        return submitTask(task);
    }

    /**
     * Both a rejection and any other exception from submit map to TTS_ERROR_CODE_QUEUE_IS_FULL,
     * with the exception as the cause.
     */
    public final TtsError submitTask(Callable<TtsError> task) {
        try {
            getExecutor().submit(task);

            return null;
        } catch (RejectedExecutionException e) {
            return new TtsError(TtsErrorCode.TTS_ERROR_CODE_QUEUE_IS_FULL, e);
        } catch (Exception e) {

            return new TtsError(TtsErrorCode.TTS_ERROR_CODE_QUEUE_IS_FULL, e);
        }
    }

    /**
     * Created lazily under the instance lock, so concurrent first calls share one executor. One
     * core and one maximum thread mean tasks run one at a time in submission order, and a
     * submission made while 20000 tasks already wait is rejected.
     */
    public final synchronized ExecutorService getExecutor() {
        if (executor == null) {
            try {
                // single worker thread with a bounded queue of pending synthesis tasks
                executor = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(20000)) {
                    @Override
                    public void beforeExecute(Thread thread, Runnable runnable) {
                        super.beforeExecute(thread, runnable);
                        thread.setName("TtsAdapter");
                    }
                };
            } catch (IllegalArgumentException e) {
                Thread.currentThread().interrupt();
            }
        }
        return executor;
    }

}
