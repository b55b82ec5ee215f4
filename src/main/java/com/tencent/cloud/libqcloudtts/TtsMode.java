package com.tencent.cloud.libqcloudtts;

/**
 * Where synthesis runs: the cloud service, the on-device engine, or online with offline fallback.
 */
public enum TtsMode {
    ONLINE,
    OFFLINE,
    MIX
}
