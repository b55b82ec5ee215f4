/*
 * Holds, in one lazily created instance, the mode flags shared by MixTask runs and their
 * background probe threads. Every field is volatile, so a write on one thread is seen by the next
 * read on another.
 */
package app.tts.synthesis;

public class TtsState {

    public static volatile TtsState instance;

    public volatile Boolean offlineMode = false;

    /**
     * Epoch seconds when the offline period began; a value at or below 0, such as the initial -1,
     * means no offline period, which lets MixTask choose online mode.
     */
    public volatile Long lastTime = -1L;

    /**
     * True while a probe thread runs; probeOnlineIfDue starts no new probe while it is set.
     */
    public volatile Boolean refreshing = false;

    /**
     * Set on a RequestLimitExceeded error; while it is true, the probe interval is at least 600
     * seconds.
     */
    public volatile Boolean rateLimited = false;

    public static TtsState getInstance() {
        if (instance == null) {
            synchronized (TtsState.class) {
                if (instance == null) {
                    instance = new TtsState();
                }
            }
        }
        return instance;
    }

    public Boolean isRefreshing() {
        return refreshing;
    }

    public void setRefreshing(Boolean refreshing) {
        this.refreshing = refreshing;
    }

    public void setLastTime(Long currentTime) {
        this.lastTime = currentTime;
    }

    public Boolean isRateLimited() {
        return rateLimited;
    }

    public void setRateLimited(Boolean rateLimit) {
        this.rateLimited = rateLimit;
    }

    public Boolean isOfflineMode() {
        return offlineMode;
    }

    public void setOfflineMode(Boolean offlineMode) {
        this.offlineMode = offlineMode;
    }

    public Long getLastTime() {
        return lastTime;
    }
}
