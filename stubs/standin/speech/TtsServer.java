// Stand-in for the cloud text-to-speech service (TextToVoice at tts.tencentcloudapi.com) that
// OnlineTask posts to: a server on 127.0.0.1 that checks the request's signature against the
// configured secret, speaks Text with Debian's espeak-ng and replies with the audio as Base64 MP3
// (jump3r), or WAV when Codec is "wav", plus RequestId and SessionId, as OnlineTask.parseResponse
// reads them. A bad signature or an empty text gets the service's error form.
// Point the app at it with System property "assistant.tts.endpoint" = url().
package standin.speech;

import java.io.IOException;
import java.util.Base64;
import java.util.Map;
import java.util.TreeMap;

/**
 * Answers each signed request by checking Text and SessionId, mapping Speed and Volume onto
 * espeak-ng's rate and amplitude, and returning Base64 audio with the SessionId echoed.
 */
public class TtsServer extends SignedApiServer {

    public TtsServer(String secretId, String secretKey) {
        this(0, secretId, secretKey);
    }

    public TtsServer(int port, String secretId, String secretKey) {
        super("tts.tencentcloudapi.com", "TextToVoice", port, secretId, secretKey);
    }

    @Override
    protected Map<String, Object> handle(Map<String, String> params, String requestId) throws ApiError, IOException {
        String text = params.get("Text");
        if (text == null || text.trim().isEmpty()) {
            throw new ApiError("InvalidParameterValue.TextEmpty", "Text is empty");
        }
        if (params.get("SessionId") == null) {
            throw new ApiError("MissingParameter", "SessionId is required");
        }
        // Speed -2..6 (0 normal) scales espeak-ng's words per minute; Volume -10..10 (0 normal)
        // its amplitude.
        float speed = number(params.get("Speed"));
        float volume = number(params.get("Volume"));
        int wordsPerMinute = Math.max(80, Math.min(450, Math.round(150 * (1 + 0.2f * speed))));
        int amplitude = Math.max(0, Math.min(200, Math.round(100 + 10 * volume)));
        // The voice follows the text's script; VoiceType is never read, unlike the cloud service,
        // which picks the voice from it.
        String voice = hasChinese(text) ? "cmn" : "en-us";
        SpeechAudio.Pcm pcm = SpeechAudio.espeak(text, voice, wordsPerMinute, amplitude);
        String codec = params.get("Codec") == null ? "mp3" : params.get("Codec");
        byte[] audio;
        if ("mp3".equals(codec)) {
            audio = SpeechAudio.encodeMp3(pcm, 32);
        } else if ("wav".equals(codec)) {
            audio = SpeechAudio.wav(pcm);
        } else {
            throw new ApiError("InvalidParameterValue.Codec", "unsupported Codec " + codec);
        }
        Map<String, Object> response = new TreeMap<String, Object>();
        response.put("Audio", Base64.getEncoder().encodeToString(audio));
        response.put("SessionId", params.get("SessionId"));
        return response;
    }

    private static float number(String value) throws ApiError {
        if (value == null) {
            return 0;
        }
        try {
            return Float.parseFloat(value);
        } catch (NumberFormatException e) {
            throw new ApiError("InvalidParameterValue", "not a number: " + value);
        }
    }

    private static boolean hasChinese(String text) {
        for (int i = 0; i < text.length(); i++) {
            if (Character.UnicodeScript.of(text.charAt(i)) == Character.UnicodeScript.HAN) {
                return true;
            }
        }
        return false;
    }

    /** Runs the stand-in alone: port [secretId secretKey]. */
    public static void main(String[] args) throws IOException {
        TtsServer server = new TtsServer(Integer.parseInt(args[0]),
                args.length > 2 ? args[1] : "YOUR_SECRET_ID", args.length > 2 ? args[2] : "YOUR_SECRET_KEY");
        server.start();
        System.out.println(server.url());
    }
}
