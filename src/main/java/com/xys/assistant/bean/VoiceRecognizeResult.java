/*
 * Holds a speech recognition reply; the nested Response carries its request id, result text, word
 * data and audio duration.
 */
package com.xys.assistant.bean;

public class VoiceRecognizeResult {

    public ResponseBean Response;

    public static class ResponseBean {

        public String RequestId;
        public String Result;
        public int WordSize;
        public Object WordList;
        public int AudioDuration;
    }
}
