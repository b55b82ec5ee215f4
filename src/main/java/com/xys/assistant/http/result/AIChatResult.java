/*
 * Reply from the AI: text, message type, audio file URL and the id of the answer message.
 */
package com.xys.assistant.http.result;

public class AIChatResult {
    /**
     * 文本
     */
    public String text;

    /**
     * 消息类型
     */
    public int msgType;

    /**
     * 音频文件地址
     */
    public String fileUrl;

    /**
     * 回答的消息对话id
     */
    public int aiAnswerMessageId;
}
