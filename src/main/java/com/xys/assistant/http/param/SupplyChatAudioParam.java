/*
 * Request to re-send the audio for one answer, identified by its message id.
 */
package com.xys.assistant.http.param;

/**
 * 补发转语音
 */
public class SupplyChatAudioParam implements IAPIParams {
    /**
     * 回答的消息对话id
     */
    public int id;

    @Override
    public String getTranCode() {
        return "CODE0096";
    }
}
