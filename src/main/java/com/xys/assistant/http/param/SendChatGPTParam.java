/*
 * Message sent to an AI role: the prompt and function type, with robotId left at 9 unless the
 * caller sets it.
 */
package com.xys.assistant.http.param;

/**
 * 向AI发送消息请求
 */

public class SendChatGPTParam implements IAPIParams {
    /**
     * 提示词
     */
    public String prompt;

    /**
     * 功能类型
     */
    public int functionType;

    /**
     * AI角色的id
     */
    public int robotId=9;

    @Override
    public String getTranCode() {
        return "CODE0082";
    }
}
