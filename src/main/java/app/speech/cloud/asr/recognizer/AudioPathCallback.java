package app.speech.cloud.asr.recognizer;

/**
 * Receives the MP3 file of a recording, right after its recognition result.
 */
public interface AudioPathCallback {
    void callBackAudioPath(String path);
}
