package app.speech.cloud.asr.recognizer;

/**
 * Parameters of a one-sentence recognition request.
 */
public class RecognizerParams {
    /**
     * Engine model: 16 kHz English, as the app coaches spoken English.
     */
    public String engSerViceType = "16k_en";
    public String voiceFormat = "mp3";
    public int filterDirty;
    public int filterModal;
    public int filterPunc;
    public int convertNumMode = 1;
    public String hotwordId;
    public String customizationId;
    /**
     * Word-level details in the reply: 0 none.
     */
    public int wordInfo;

    public void setOption(int wordInfo) {
        this.wordInfo = wordInfo;
    }
}
