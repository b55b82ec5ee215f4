// Audio helpers of the speech stand-ins (TtsServer, AsrServer), which stand in for the cloud
// text-to-speech and one-sentence recognition services: speech from Debian's espeak-ng, WAV
// reading and writing, resampling, and MP3 encoding and decoding with jump3r (pure-Java LAME).
// Tests use speak16k() for microphone samples (16 kHz mono, as QCloudRecorder records).
package standin.speech;

import de.sciss.jump3r.lowlevel.LameEncoder;
import de.sciss.jump3r.mp3.MP3Data;
import de.sciss.jump3r.mp3.VBRTag;
import de.sciss.jump3r.mpg.Common;
import de.sciss.jump3r.mpg.Interface;
import de.sciss.jump3r.mpg.MPGLib;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.UnsupportedAudioFileException;

/**
 * Turns text into samples by running espeak-ng through run() into a temporary WAV file that
 * readWav() loads, then lets callers bring those samples to another rate with toRate() and pack
 * them as WAV bytes or a constant-bit-rate MP3, while decodeMp3() goes the other way. Pcm carries
 * a mono short array with its rate between all the methods, and input with several channels is
 * averaged to one on the way in. Temporary files are deleted in finally blocks whether the command
 * succeeds or fails.
 */
public final class SpeechAudio {

    /** Mono 16-bit samples at a sample rate. */
    public static final class Pcm {
        public final short[] samples;
        public final int sampleRate;

        public Pcm(short[] samples, int sampleRate) {
            this.samples = samples;
            this.sampleRate = sampleRate;
        }

        public long durationMillis() {
            return samples.length * 1000L / sampleRate;
        }
    }

    private SpeechAudio() {
    }

    /**
     * Speaks text with espeak-ng (voice e.g. "en-us" or "cmn", speed in words per minute,
     * amplitude 0..200 with 100 normal).
     */
    public static Pcm espeak(String text, String voice, int wordsPerMinute, int amplitude) throws IOException {
        File wav = File.createTempFile("espeak", ".wav");
        try {
            List<String> command = new ArrayList<String>();
            command.add("espeak-ng");
            command.add("-v");
            command.add(voice);
            command.add("-s");
            command.add(String.valueOf(wordsPerMinute));
            command.add("-a");
            command.add(String.valueOf(amplitude));
            command.add("-w");
            command.add(wav.getAbsolutePath());
            command.add("--");
            command.add(text);
            run(command, 60);
            return readWav(Files.readAllBytes(wav.toPath()));
        } finally {
            wav.delete();
        }
    }

    /**
     * English speech at 160 words per minute, resampled to 16 kHz mono: what a test feeds to
     * Robolectric's ShadowAudioRecord as the microphone. At this speed "what is the weather like
     * today", recorded through QCloudRecorder's MP3, comes back from AsrServer as "what is the
     * weather like to do".
     */
    public static short[] speak16k(String text) throws IOException {
        return toRate(espeak(text, "en-us", 160, 100), 16000).samples;
    }

    /** Runs a command to its end and returns its standard output; its errors go to a log. */
    public static String run(List<String> command, int timeoutSeconds) throws IOException {
        File log = File.createTempFile("standin", ".log");
        try {
            Process process = new ProcessBuilder(command).redirectError(log).start();
            process.getOutputStream().close();
            InputStream input = process.getInputStream();
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = input.read(buffer)) != -1) {
                output.write(buffer, 0, read);
            }
            if (!process.waitFor(timeoutSeconds, java.util.concurrent.TimeUnit.SECONDS)) {
                process.destroyForcibly();
                throw new IOException(command.get(0) + " timed out");
            }
            if (process.exitValue() != 0) {
                throw new IOException(command.get(0) + " failed (" + process.exitValue() + "): "
                        + new String(Files.readAllBytes(log.toPath()), "UTF-8"));
            }
            return new String(output.toByteArray(), "UTF-8");
        } catch (InterruptedException e) {
            throw new IOException(e);
        } finally {
            log.delete();
        }
    }

    /** Reads a PCM WAV file; several channels are mixed down to one. */
    public static Pcm readWav(byte[] wav) throws IOException {
        try {
            AudioInputStream input = AudioSystem.getAudioInputStream(new ByteArrayInputStream(wav));
            AudioFormat target = new AudioFormat(input.getFormat().getSampleRate(), 16, input.getFormat().getChannels(), true, false);
            AudioInputStream pcm = AudioSystem.getAudioInputStream(target, input);
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int read;
            while ((read = pcm.read(buffer)) != -1) {
                output.write(buffer, 0, read);
            }
            byte[] bytes = output.toByteArray();
            int channels = target.getChannels();
            short[] samples = new short[bytes.length / 2 / channels];
            for (int n = 0; n < samples.length; n++) {
                int sum = 0;
                for (int c = 0; c < channels; c++) {
                    int i = (n * channels + c) * 2;
                    sum += (short) ((bytes[i] & 0xff) | (bytes[i + 1] << 8));
                }
                samples[n] = (short) (sum / channels);
            }
            return new Pcm(samples, Math.round(target.getSampleRate()));
        } catch (UnsupportedAudioFileException e) {
            throw new IOException(e);
        }
    }

    /** A mono 16-bit PCM WAV file of the samples. */
    public static byte[] wav(Pcm pcm) {
        int dataLength = pcm.samples.length * 2;
        ByteArrayOutputStream output = new ByteArrayOutputStream(44 + dataLength);
        writeAscii(output, "RIFF");
        writeInt(output, 36 + dataLength);
        writeAscii(output, "WAVE");
        writeAscii(output, "fmt ");
        writeInt(output, 16);
        writeShort(output, 1);
        writeShort(output, 1);
        writeInt(output, pcm.sampleRate);
        writeInt(output, pcm.sampleRate * 2);
        writeShort(output, 2);
        writeShort(output, 16);
        writeAscii(output, "data");
        writeInt(output, dataLength);
        for (short sample : pcm.samples) {
            writeShort(output, sample);
        }
        return output.toByteArray();
    }

    private static void writeAscii(ByteArrayOutputStream output, String text) {
        for (int i = 0; i < text.length(); i++) {
            output.write(text.charAt(i));
        }
    }

    private static void writeInt(ByteArrayOutputStream output, int value) {
        writeShort(output, value);
        writeShort(output, value >> 16);
    }

    private static void writeShort(ByteArrayOutputStream output, int value) {
        output.write(value & 0xff);
        output.write((value >> 8) & 0xff);
    }

    /**
     * Resamples with a windowed-sinc filter whose cut-off is half the lower of the two rates.
     */
    public static Pcm toRate(Pcm pcm, int sampleRate) {
        if (pcm.sampleRate == sampleRate) {
            return pcm;
        }
        final int halfWidth = 16;
        double ratio = (double) pcm.sampleRate / sampleRate;
        double cutoff = Math.min(1.0, 1.0 / ratio);
        int length = (int) (pcm.samples.length / ratio);
        short[] out = new short[length];
        for (int n = 0; n < length; n++) {
            double t = n * ratio;
            int center = (int) Math.floor(t);
            double sum = 0;
            double weights = 0;
            for (int k = center - halfWidth + 1; k <= center + halfWidth; k++) {
                if (k < 0 || k >= pcm.samples.length) {
                    continue;
                }
                double x = t - k;
                double window = 0.5 + 0.5 * Math.cos(Math.PI * x / halfWidth);
                double arg = Math.PI * cutoff * x;
                double sinc = arg == 0 ? 1.0 : Math.sin(arg) / arg;
                double weight = cutoff * sinc * window;
                sum += pcm.samples[k] * weight;
                weights += weight;
            }
            double value = weights == 0 ? 0 : sum / weights;
            out[n] = (short) Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, Math.round(value)));
        }
        return new Pcm(out, sampleRate);
    }

    /** Encodes mono samples as a constant-bit-rate MP3 stream. */
    public static byte[] encodeMp3(Pcm pcm, int kbps) {
        AudioFormat source = new AudioFormat(pcm.sampleRate, 16, 1, true, false);
        LameEncoder encoder = new LameEncoder(source, kbps, LameEncoder.CHANNEL_MODE_MONO, LameEncoder.QUALITY_MIDDLE, false);
        byte[] bytes = new byte[pcm.samples.length * 2];
        for (int n = 0; n < pcm.samples.length; n++) {
            bytes[2 * n] = (byte) pcm.samples[n];
            bytes[2 * n + 1] = (byte) (pcm.samples[n] >> 8);
        }
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        byte[] buffer = new byte[encoder.getMP3BufferSize()];
        int chunk = encoder.getPCMBufferSize();
        for (int offset = 0; offset < bytes.length; offset += chunk) {
            int written = encoder.encodeBuffer(bytes, offset, Math.min(chunk, bytes.length - offset), buffer);
            output.write(buffer, 0, written);
        }
        int written = encoder.encodeFinish(buffer);
        output.write(buffer, 0, written);
        encoder.close();
        return output.toByteArray();
    }

    /**
     * Decodes an MP3 stream frame by frame; two channels are mixed down to one.
     *
     * @throws IOException when the data holds no MP3 frame
     */
    public static Pcm decodeMp3(byte[] mp3) throws IOException {
        Common common = new Common();
        Interface mpgInterface = new Interface();
        MPGLib mpg = new MPGLib();
        mpg.setModules(mpgInterface, common);
        mpgInterface.setModules(new VBRTag(), common);
        MPGLib.mpstr_tag stream = mpg.hip_decode_init();
        MP3Data info = new MP3Data();
        short[] left = new short[1152];
        short[] right = new short[1152];
        short[] samples = new short[0];
        int count = 0;
        byte[] input = mp3;
        int inputLength = mp3.length;
        int idle = 0;
        // The whole stream goes in with the first call; each later call takes out one frame. Two
        // calls in a row without samples mean the stream is used up.
        while (idle < 2) {
            int decoded = mpg.hip_decode1_headers(stream, input, inputLength, left, right, info);
            input = new byte[0];
            inputLength = 0;
            if (decoded < 0) {
                throw new IOException("broken MP3 data");
            }
            if (decoded == 0) {
                idle++;
                continue;
            }
            idle = 0;
            if (count + decoded > samples.length) {
                samples = java.util.Arrays.copyOf(samples, Math.max(2 * samples.length, count + decoded));
            }
            for (int n = 0; n < decoded; n++) {
                samples[count++] = info.stereo == 2 ? (short) ((left[n] + right[n]) / 2) : left[n];
            }
        }
        mpg.hip_decode_exit(stream);
        if (!info.header_parsed || info.samplerate <= 0) {
            throw new IOException("no MP3 frame found");
        }
        return new Pcm(java.util.Arrays.copyOf(samples, count), info.samplerate);
    }
}
