package app.speech.cloud.tts.engine.offline.auth;

import com.tencent.cloud.libqcloudtts.engine.offlineModule.auth.AuthErrorCode;

import java.util.List;

/**
 * What the offline engine's authorization reported: its outcome, the licence's expiry, the
 * device it was checked for, debug details and the voices it covers.
 */
public class OfflineAuthInfo {
    public final AuthErrorCode errorCode;
    public final String expireTime;
    public final String deviceId;
    public final String debugInfo;
    public final List<String> voiceList;

    public OfflineAuthInfo(AuthErrorCode errorCode, String expireTime, String deviceId, String debugInfo, List<String> voiceList) {
        this.errorCode = errorCode;
        this.expireTime = expireTime;
        this.deviceId = deviceId;
        this.debugInfo = debugInfo;
        this.voiceList = voiceList;
    }

    public AuthErrorCode getErrorCode() {
        return errorCode;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDebugInfo() {
        return debugInfo;
    }

    public List<String> getVoiceList() {
        return voiceList;
    }
}
