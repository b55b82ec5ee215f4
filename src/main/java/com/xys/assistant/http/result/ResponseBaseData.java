/*
 * Generic API response envelope with a return code, a typed payload and an error description;
 * toString prints all three under the label ResponseDataBase.
 */
package com.xys.assistant.http.result;

/**
 * api接口的返回格式，包括code，data,errorDec(错误描述)
 */
public class ResponseBaseData<T> {

    /**
     * 返回码
     */
    public int code;
    /**
     * 返回接口具体的数据
     */
    public T data;
    /**
     * 错误的描述
     */
    public String errorDec;

    @Override
    public String toString() {
        return "ResponseDataBase{" +
                "code=" + code +
                ", data=" + data +
                ", errorDec='" + errorDec + '\'' +
                '}';
    }
}
