/*
 * Holds one chat message; the constructor sets only the sender and the text, so fileUrl and
 * voiceLocalPath stay null until they are assigned.
 */
package com.xys.assistant.bean;

/**
 * One message of a chat with an AI role, as the chat history (CODE0083) sends it or as
 * VoiceChatActivity adds it.
 */
public class ChatItem {
    /**
     * Who sent it: 2 and 3 the AI side, anything else the user. The app adds its own items as 1
     * (the user's recognised speech) and 3 (the AI's answer).
     */
    public int msgFrom;
    public String text;//消息文本
    public String fileUrl;//服务器上的语音文件
    public String voiceLocalPath;//本地的语音文件，优先播放

    public ChatItem(int msgFrom, String text) {
        this.msgFrom = msgFrom;
        this.text = text;
    }
}
