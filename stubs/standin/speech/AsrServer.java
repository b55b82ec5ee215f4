// Stand-in for the cloud one-sentence recognition service (SentenceRecognition at
// asr.tencentcloudapi.com) that VoiceRecognizer posts to: a server on 127.0.0.1 that checks the
// request's signature against the configured secret, decodes the audio in Data (MP3 with jump3r,
// or WAV), resamples it to 16 kHz mono and recognises it with Debian's pocketsphinx
// (pocketsphinx_continuous, US English model), replying
// {"Response":{"Result":...,"AudioDuration":ms,"WordSize":0,"RequestId":...}} as
// VoiceRecognizeResult reads it (no word list), or the service's error form.
// Point the app at it with System property "assistant.asr.endpoint" = url().
package standin.speech;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Base64;
import java.util.Map;
import java.util.TreeMap;

public class AsrServer extends SignedApiServer {
    public static final String MODEL = "/usr/share/pocketsphinx/model/en-us/";

    public AsrServer(String secretId, String secretKey) {
        this(0, secretId, secretKey);
    }

    public AsrServer(int port, String secretId, String secretKey) {
        super("asr.tencentcloudapi.com", "SentenceRecognition", port, secretId, secretKey);
    }

    @Override
    protected Map<String, Object> handle(Map<String, String> params, String requestId) throws ApiError, IOException {
        if (!"1".equals(params.get("SourceType"))) {
            throw new ApiError("InvalidParameterValue.SourceType", "only SourceType 1 (audio in Data) is served");
        }
        String data = params.get("Data");
        if (data == null || data.isEmpty()) {
            throw new ApiError("InvalidParameterValue.Data", "Data is empty");
        }
        byte[] audio;
        try {
            audio = Base64.getDecoder().decode(data);
        } catch (IllegalArgumentException e) {
            throw new ApiError("InvalidParameterValue.Data", "Data is not Base64");
        }
        String format = params.get("VoiceFormat");
        SpeechAudio.Pcm pcm;
        try {
            if ("mp3".equals(format)) {
                pcm = SpeechAudio.decodeMp3(audio);
            } else if ("wav".equals(format)) {
                pcm = SpeechAudio.readWav(audio);
            } else {
                throw new ApiError("InvalidParameterValue.VoiceFormat", "unsupported VoiceFormat " + format);
            }
        } catch (IOException e) {
            throw new ApiError("FailedOperation.ErrorDecodeAudio", "the audio cannot be decoded: " + e.getMessage());
        }
        pcm = SpeechAudio.toRate(pcm, 16000);
        Map<String, Object> response = new TreeMap<String, Object>();
        response.put("Result", recognize(pcm));
        response.put("AudioDuration", pcm.durationMillis());
        response.put("WordSize", 0);
        return response;
    }

    /** The words pocketsphinx hears in 16 kHz mono samples, its utterances joined by spaces. */
    public static String recognize(SpeechAudio.Pcm pcm) throws IOException {
        File wav = File.createTempFile("asr", ".wav");
        try {
            Files.write(wav.toPath(), SpeechAudio.wav(pcm));
            String output = SpeechAudio.run(Arrays.asList("pocketsphinx_continuous",
                    "-infile", wav.getAbsolutePath(),
                    "-hmm", MODEL + "en-us",
                    "-lm", MODEL + "en-us.lm.bin",
                    "-dict", MODEL + "cmudict-en-us.dict",
                    "-logfn", "/dev/null"), 120);
            StringBuilder result = new StringBuilder();
            for (String line : output.split("\n")) {
                if (!line.trim().isEmpty()) {
                    if (result.length() > 0) {
                        result.append(' ');
                    }
                    result.append(line.trim());
                }
            }
            return result.toString();
        } finally {
            wav.delete();
        }
    }

    /** Runs the stand-in alone: port [secretId secretKey]. */
    public static void main(String[] args) throws IOException {
        AsrServer server = new AsrServer(Integer.parseInt(args[0]),
                args.length > 2 ? args[1] : "YOUR_SECRET_ID", args.length > 2 ? args[2] : "YOUR_SECRET_KEY");
        server.start();
        System.out.println(server.url());
    }
}
