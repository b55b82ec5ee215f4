/*
 * Runs one synthesis request in mixed mode. It chooses online or offline synthesis from the shared
 * TtsState and falls back to offline when online synthesis returns an error. Each engine task runs
 * on its own thread, and call() blocks on that task's FutureTask, so the calling thread waits for
 * the whole attempt. Engine results land in collector, which stores them in result, and
 * notifyCallback later forwards the stored result to callback. While offline, a successful offline
 * synthesis may start a background probe of the online service, and a successful probe clears
 * offline mode.
 */
package app.tts.synthesis;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.tencent.cloud.libqcloudtts.TtsError;
import com.tencent.cloud.libqcloudtts.engine.OnlineTask;

import java.nio.ByteBuffer;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

public class MixTask implements Callable<TtsError> {

    public SynthesisRequest request;

    public SynthesisCallback collector;

    public SynthesisCallback callback;

    /**
     * Holds at most one MixResult and is replaced on every engine result; call() sets it to null
     * before the offline retry.
     */
    public MixResult result;

    public MixTask(SynthesisRequest request, SynthesisCallback listener) {
        this.request = request;
        this.callback = listener;

        // keeps the latest result so it can be forwarded after the task finishes
        this.collector = new SynthesisCallback() {
            @Override
            public void onResult(ByteBuffer audio, SynthesisRequest request, int utterance, String requestId, Map<String, Object> extras, TtsError error) {
                result = new MixResult();
                result.audio = audio;
                result.request = request;
                result.index = utterance;
                result.error = error;
                result.requestId = requestId;
                result.extras = extras;
            }
        };
    }


    /**
     * A snapshot of one engine callback, where index is the utterance order the engine reported.
     */
    public class MixResult {
        public ByteBuffer audio;
        public SynthesisRequest request;
        public int index;
        public String requestId;
        public TtsError error;
        public Map<String, Object> extras;

    }

    /**
     * Returns false when there is no ConnectivityManager or no active network; only the currently
     * active connection is checked.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        } else {
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            return networkInfo != null && networkInfo.isAvailable();
        }
    }

    // After the offline period has elapsed, probe the online service in the background
    // and leave offline mode if it answers without error.
    public final void probeOnlineIfDue() {
        // checkNetworkInterval is the offline period in seconds; when rate limited it is at least
        // 600, so a configured 300 becomes 600.
        int checkNetworkInterval = TtsConfig.getInstance().getCheckNetworkInterval();

        if (TtsState.getInstance().isRateLimited() && checkNetworkInterval < 600) {
            checkNetworkInterval = 600;
        }
        // A probe starts only when none is already running and an offline period has begun, that
        // is, when lastTime is positive.
        if (!TtsState.getInstance().isRefreshing()
                && TtsState.getInstance().getLastTime() > 0) {
            // Worked case: with lastTime 1000, now 1700 s and an interval of 600, the gap of 700
            // exceeds 600, so a probe starts; at now 1500 the gap is 500 and nothing happens.
            if (System.currentTimeMillis() / 1000L - TtsState.getInstance().getLastTime() > checkNetworkInterval) {
                // Set before the thread starts, so a task that follows sees the probe running.
                TtsState.getInstance().setRefreshing(true);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Restarting the clock here means a failed probe waits another full
                        // interval before the next one.
                        TtsState.getInstance().setLastTime(System.currentTimeMillis() / 1000L);
                        // The probe synthesizes the current text with utterance id "0" and a null
                        // callback, so its audio reaches no listener.
                        OnlineTask onlineTask = new OnlineTask(new SynthesisRequest(request.getText(), "0"), null);
                        FutureTask<TtsError> onlineFutureTask = new FutureTask<TtsError>(onlineTask);

                        new Thread(onlineFutureTask).start();

                        try {
                            // This blocks the background thread, not the caller, until the online
                            // attempt finishes.
                            TtsError ttsError = onlineFutureTask.get();
                            if (ttsError == null) {
                                // Setting lastTime to -1 ends the offline period, which lets
                                // call() switch back to online on its next run.
                                TtsState.getInstance().setLastTime(-1L);
                                TtsState.getInstance().setOfflineMode(false);
                                TtsState.getInstance().setRateLimited(false);
                            }
                        } catch (ExecutionException | InterruptedException e) {
                        }

                        // Cleared whether the probe succeeded, failed or was interrupted, so later
                        // calls can probe again.
                        TtsState.getInstance().setRefreshing(false);
                    }
                }).start();

            }
        }
    }

    /**
     * Forwards the stored fields one by one; call() reaches this only after an engine FutureTask
     * has returned.
     */
    public final void notifyCallback() {
        if (callback != null) {
            callback.onResult(result.audio, result.request, result.index, result.requestId, result.extras, result.error);
        }

    }

    @Override
    public TtsError call() throws InterruptedException, ExecutionException {
        // Without a network the task goes offline. With a network, offline mode is cleared only
        // when no offline period is running (lastTime at or below 0), so during an offline period
        // the mode stays offline until a probe ends it.
        if (!isNetworkAvailable(TtsConfig.getInstance().getContext())) {
            TtsState.getInstance().setOfflineMode(true);
        }else  if (TtsState.getInstance().getLastTime() <= 0){
            TtsState.getInstance().setOfflineMode(false);
        }
        if (TtsState.getInstance().isOfflineMode()) {
            OfflineTask offlineTask = new OfflineTask(new SynthesisRequest(request.getText(), request.getUtteranceId()), collector);
            FutureTask<TtsError> offlineFutureTask = new FutureTask<TtsError>(offlineTask);

            new Thread(offlineFutureTask).start();
            // get() blocks the executor's worker thread, so queued tasks wait until this synthesis
            // finishes.
            TtsError ttsError = offlineFutureTask.get();
            // The result is forwarded before the error is checked, so an offline error result also
            // reaches the callback.
            notifyCallback();
            if (ttsError != null) {
                return ttsError;
            } else {
                // A probe is considered only after a successful offline synthesis.
                probeOnlineIfDue();
            }
        } else {
            OnlineTask onlineTask = new OnlineTask(new SynthesisRequest(request.getText(), request.getUtteranceId()), collector);

            FutureTask<TtsError> onlineFutureTask = new FutureTask<TtsError>(onlineTask);

            new Thread(onlineFutureTask).start();
            TtsError ttsError = onlineFutureTask.get();
            if (ttsError != null) {
                // The stored online result is forwarded only when the error's c() is non-null; a
                // RequestLimitExceeded value there marks the state as rate limited, which raises
                // the probe interval to at least 600 seconds.
                if(ttsError.c() != null){
                    notifyCallback();
                    if (ttsError.c().a().equals("RequestLimitExceeded")) {
                        TtsState.getInstance().setRateLimited(true);
                    }
                }

                // online synthesis failed: switch to offline mode and retry offline
                TtsState.getInstance().setLastTime(System.currentTimeMillis() / 1000L);
                TtsState.getInstance().setOfflineMode(true);
                // Cleared so that no earlier online result stands in for the offline one.
                result = null;
                OfflineTask offlineTask = new OfflineTask(new SynthesisRequest(request.getText(), request.getUtteranceId()), collector);
                FutureTask<TtsError> offlineFutureTask = new FutureTask<TtsError>(offlineTask);

                new Thread(offlineFutureTask).start();
                ttsError = offlineFutureTask.get();
                if (ttsError != null) {
                    notifyCallback();
                    return ttsError;
                }
            }
            // Reached after online success or after a successful offline retry; the null return
            // then signals success.
            notifyCallback();
        }
        return null;
    }
}
