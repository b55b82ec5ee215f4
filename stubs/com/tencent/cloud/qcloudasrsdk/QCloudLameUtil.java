// Stand-in for the recognition SDK's QCloudLameUtil, a wrapper of the native LAME MP3 encoder
// (one encoder per process): it hands on to jump3r (de.sciss:jump3r), a pure-Java port of LAME.
package com.tencent.cloud.qcloudasrsdk;

import de.sciss.jump3r.lowlevel.LameEncoder;

import java.util.HashMap;
import java.util.Map;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioSystem;

public class QCloudLameUtil {
    private static LameEncoder encoder;
    private static int channels;

    /**
     * Sets up the encoder for 16-bit PCM of inSampleRate Hz in outChannel channels, encoded at
     * outSampleRate Hz and outBitrate kbit/s (constant bit rate).
     */
    public static synchronized void init(int inSampleRate, int outChannel, int outSampleRate, int outBitrate) {
        if (encoder != null) {
            encoder.close();
        }
        channels = outChannel;
        Map<String, Object> properties = new HashMap<String, Object>();
        properties.put("bitrate", outBitrate);
        properties.put("chmode", outChannel == 1 ? "mono" : "jointstereo");
        properties.put("quality", "middle");
        properties.put("vbr", false);
        AudioFormat source = new AudioFormat(inSampleRate, 16, outChannel, true, false);
        AudioFormat target = new AudioFormat(outSampleRate >= 32000 ? LameEncoder.MPEG1L3 : LameEncoder.MPEG2L3,
                outSampleRate, AudioSystem.NOT_SPECIFIED, outChannel, AudioSystem.NOT_SPECIFIED,
                AudioSystem.NOT_SPECIFIED, false, properties);
        encoder = new LameEncoder(source, target);
    }

    /**
     * Encodes samples of the left (and, for two channels, right) buffer into mp3buf; returns the
     * number of MP3 bytes written, which may be 0 while the encoder gathers a frame.
     */
    public static synchronized int encode(short[] left, short[] right, int samples, byte[] mp3buf) {
        byte[] pcm = new byte[samples * channels * 2];
        int i = 0;
        for (int n = 0; n < samples; n++) {
            pcm[i++] = (byte) left[n];
            pcm[i++] = (byte) (left[n] >> 8);
            if (channels == 2) {
                pcm[i++] = (byte) right[n];
                pcm[i++] = (byte) (right[n] >> 8);
            }
        }
        return encoder.encodeBuffer(pcm, 0, pcm.length, mp3buf);
    }
}
