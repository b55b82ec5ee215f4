package com.tencent.cloud.libqcloudtts;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.cloud.libqcloudtts.engine.offlineModule.auth.AuthErrorCode;

import app.speech.cloud.tts.engine.offline.auth.OfflineAuthInfo;
import app.tts.synthesis.Synthesizer;
import app.tts.synthesis.TtsConfig;

import java.util.ArrayList;
import java.util.UUID;

/**
 * Entry point of the synthesis SDK: settings go to TtsConfig (read by each task when it runs),
 * texts go to the Synthesizer, and results reach the app's listener on the main thread.
 */
public class TtsController {

    public static volatile TtsController instance;

    public Synthesizer synthesizer;

    public Handler mainHandler;

    public static TtsController a() {
        if (instance == null) {
            synchronized (TtsController.class) {
                if (instance == null) {
                    instance = new TtsController();
                }
            }
        }
        return instance;
    }

    /**
     * Secret id; it is sent as the request's SecretId.
     */
    public void a(String secretId) {
        TtsConfig.getInstance().setAppId(secretId);
        TtsConfig.getInstance().secretId = secretId;
    }

    /**
     * Secret key that signs each request.
     */
    public void b(String secretKey) {
        TtsConfig.getInstance().setSecretKey(secretKey);
    }

    /**
     * Project id of the account.
     */
    public void c(int projectId) {
        TtsConfig.getInstance().getParams().put("ProjectId", projectId);
    }

    /**
     * Speech speed; 0 is normal.
     */
    public void a(float speed) {
        TtsConfig.getInstance().speed = speed;
        TtsConfig.getInstance().getParams().put("Speed", speed);
    }

    /**
     * Volume; 0 is normal.
     */
    public void b(float volume) {
        TtsConfig.getInstance().volume = volume;
        TtsConfig.getInstance().getParams().put("Volume", volume);
    }

    /**
     * Voice type (timbre).
     */
    public void e(int voiceType) {
        TtsConfig.getInstance().voiceType = String.valueOf(voiceType);
        TtsConfig.getInstance().getParams().put("VoiceType", voiceType);
    }

    /**
     * Primary language of the text.
     */
    public void d(int primaryLanguage) {
        TtsConfig.getInstance().language = String.valueOf(primaryLanguage);
        TtsConfig.getInstance().getParams().put("PrimaryLanguage", primaryLanguage);
    }

    /**
     * Connect timeout in ms.
     */
    public void b(int connectTimeout) {
        TtsConfig.getInstance().setConnectTimeout(connectTimeout);
    }

    /**
     * Read timeout in ms.
     */
    public void f(int readTimeout) {
        TtsConfig.getInstance().setReadTimeout(readTimeout);
    }

    /**
     * How long, in seconds, the mixed mode stays offline before it checks the network service
     * again.
     */
    public void a(int checkNetworkInterval) {
        TtsConfig.getInstance().setCheckNetworkInterval(checkNetworkInterval);
    }

    /**
     * Sets the mode and the listener. Modes other than ONLINE need the offline engine, whose
     * authorization is reported to the listener: this build has none (BuildConfig.a).
     */
    public void a(Context context, TtsMode mode, final TtsResultListener listener) {
        TtsConfig.getInstance().setContext(context.getApplicationContext());
        TtsConfig.getInstance().setMode(mode);
        mainHandler = new Handler(Looper.getMainLooper());
        synthesizer = new Synthesizer(new TtsResultListener() {
            @Override
            @Deprecated
            public void a(final byte[] data, final String utteranceId, final String text, final int utterance) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.a(data, utteranceId, text, utterance);
                    }
                });
            }

            @Override
            public void a(final byte[] data, final String utteranceId, final String text, final int utterance, final String requestId) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.a(data, utteranceId, text, utterance, requestId);
                    }
                });
            }

            @Override
            public void onError(final TtsError error, final String utteranceId, final String text) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onError(error, utteranceId, text);
                    }
                });
            }

            @Override
            public void onOfflineAuthInfo(final OfflineAuthInfo authInfo) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onOfflineAuthInfo(authInfo);
                    }
                });
            }

            @Override
            public void onSynthesizeData(final byte[] data, final String utteranceId, final String text, final int utterance, final String requestId, final String respJson) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onSynthesizeData(data, utteranceId, text, utterance, requestId, respJson);
                    }
                });
            }
        });
        if (mode != TtsMode.ONLINE) {
            synthesizer.listener.onOfflineAuthInfo(new OfflineAuthInfo(AuthErrorCode.OFFLINE_AUTH_NOSUPPORT,
                    "", "", "no offline engine in this build", new ArrayList<String>()));
        }
    }

    /**
     * Queues the text; null means it was queued and the result follows through the listener.
     */
    public TtsError c(String text) {
        return synthesizer.synthesize(text, UUID.randomUUID().toString());
    }
}
