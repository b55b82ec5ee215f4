package app.tts.synthesis;

/**
 * One text to synthesise and the utterance id its results are reported under.
 */
public class SynthesisRequest {
    public final String text;
    public final String utteranceId;

    public SynthesisRequest(String text, String utteranceId) {
        this.text = text;
        this.utteranceId = utteranceId;
    }

    public String getText() {
        return text;
    }

    public String getUtteranceId() {
        return utteranceId;
    }
}
