package app.speech.cloud.tts.playback;

import app.tts.playback.PlayerListener;

/**
 * The SDK's audio player; it reports playback events to its PlayerListener.
 */
public class TtsPlayer {
    public PlayerListener listener;

    public TtsPlayer(PlayerListener listener) {
        this.listener = listener;
    }
}
