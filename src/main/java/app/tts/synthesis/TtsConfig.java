/*
 * Holds process-wide synthesis settings in one lazily created instance: mode, credentials, region,
 * timeouts, voice and audio options, and a parameter map. Some setters clamp their input to fixed
 * ranges, while the remaining fields are plain values read through getters. getInstance also seeds
 * the parameter map with two defaults.
 */
package app.tts.synthesis;

import android.content.Context;

import com.tencent.cloud.libqcloudtts.TtsMode;

import java.util.Map;
import java.util.TreeMap;

public class TtsConfig {

    /**
     * Declared volatile so that the double-checked creation in getInstance publishes a fully built
     * instance to other threads.
     */
    public static volatile TtsConfig instance;

    public Context context;

    public TtsMode mode = TtsMode.ONLINE;

    public String appId;

    public int connectTimeout = 15000;

    public String secretKey;

    public int readTimeout = 30000;

    /**
     * The number of seconds MixTask stays offline before probing online again; MixTask raises it
     * to 600 while rate limited.
     */
    public int checkNetworkInterval = 300;

    /**
     * A TreeMap, so parameters iterate in key order; the reference is final, but anyone holding it
     * through getParams can change its contents.
     */
    public final Map<String, Object> params = new TreeMap<>();

    public String region = "ap-shanghai";

    public String language = "";

    public float volume = 1.0f;

    public float speed = 1.0f;

    public String secretId = null;

    public String token = null;

    public String speaker = null;

    public String voiceType = null;

    public String voiceName;

    public String codec = null;

    public String sampleRate = null;

    public String format = null;

    public String userId;

    public boolean verbose = false;

    public String prefix = "";

    /**
     * Creating an instance directly skips the parameter defaults that getInstance adds.
     */
    public TtsConfig() {
    }

    public static TtsConfig getInstance() {
        if (instance == null) {
            synchronized (TtsConfig.class) {
                if (instance == null) {
                    instance = new TtsConfig();

                    // The defaults go in only when the singleton is first created, so later
                    // changes to these keys are kept.
                    instance.getParams().put("Codec", "mp3");
                    instance.getParams().put("VoiceType", 1001);
                }
            }
        }
        return instance;
    }

    public int getCheckNetworkInterval() {
        return checkNetworkInterval;
    }

    public void setCheckNetworkInterval(int checkNetworkInterval) {
        // Negative input becomes 0, so -5 gives 0 and 300 stays 300.
        this.checkNetworkInterval = Math.max(checkNetworkInterval, 0);
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setMode(TtsMode mode) {
        this.mode = mode;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    public void setConnectTimeout(int connectionTimeout) {
        // Clamped to 500–30000 ms: 100 becomes 500, 45000 becomes 30000, and 15000 stays.
        this.connectTimeout = Math.min(30000, Math.max(connectionTimeout, 500));
    }

    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }


    public Context getContext() {
        return context;
    }

    public void setReadTimeout(int readTimeout) {
        // Clamped to 2200–60000 ms: 1000 becomes 2200 and 90000 becomes 60000.
        this.readTimeout = Math.min(60000, Math.max(readTimeout, 2200));
    }

    public String getPrefix() {
        return prefix;
    }

    public String getFormat() {
        return format;
    }

    public String getCodec() {
        return codec;
    }

    public String getSampleRate() {
        return sampleRate;
    }

    public String getSecretId() {
        return secretId;
    }

    public String getToken() {
        return token;
    }

    public String getVoiceType() {
        return voiceType;
    }

    public String getSpeaker() {
        return speaker;
    }

    public float getSpeed() {
        return speed;
    }

    public String getVoiceName() {
        return voiceName;
    }

    public float getVolume() {
        return volume;
    }

    public Map<String, Object> getParams() {
        return params;
    }

    public int getReadTimeout() {
        return readTimeout;
    }

    public String getRegion() {
        return region;
    }

    public String getLanguage() {
        return language;
    }

    public String getAppId() {
        return appId;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public String getUserId() {
        return userId;
    }

    public TtsMode getMode() {
        return mode;
    }

    public boolean isVerbose() {
        return verbose;
    }

}
