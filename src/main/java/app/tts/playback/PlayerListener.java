/*
 * Callbacks through which a player reports start, waiting, resuming, progress, moving to the next
 * utterance, stopping and errors.
 */
package app.tts.playback;

public interface PlayerListener {
    void onTTSPlayStart();

    void onTTSPlayWait();

    void onTTSPlayResume();

    void onTTSPlayProgress(String utteranceId, int progress);

    void onTTSPlayNext(String utteranceId, String utterance);

    void onTTSPlayStop();

    void onTTSPlayError(PlayError error);
}
