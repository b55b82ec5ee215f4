package com.tencent.cloud.libqcloudtts;

public final class BuildConfig {
    /**
     * Online-only build: this build carries no offline engine, so Synthesizer refuses the offline
     * and mixed modes.
     */
    public static final boolean a = true;
}
