/*
 * Paged chat-history request that adds robotId to ListParam's paging fields; getTranCode returns a
 * fixed code, not the constructor's argument.
 */
package com.xys.assistant.http.param;

/** AI聊天记录的参数
 *
 */

public class AIMessageListParam extends ListParam {
    public AIMessageListParam(String tranCode) {
        super(tranCode);
    }

    /**
     * 当前与AI聊天的id
     */
    public int robotId;

    @Override
    public String getTranCode() {
        return "CODE0083";
    }
}
