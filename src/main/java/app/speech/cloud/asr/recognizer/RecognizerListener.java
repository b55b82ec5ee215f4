package app.speech.cloud.asr.recognizer;

/**
 * Events of one recording and its recognition; VoiceRecognizer calls them on the main thread.
 */
public interface RecognizerListener {
    /**
     * The service's reply JSON, or the exception when recording, sending or the service failed
     * (the reply, if there was one, comes along).
     */
    void recognizeResult(VoiceRecognizer recognizer, String result, Exception exception);

    void didStartRecord();

    void didStopRecord();

    /**
     * Loudness of the last block read, on a log scale (0 for silence).
     */
    void didUpdateVolume(int volume);
}
