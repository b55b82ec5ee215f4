/*
 * Generic response envelope with a result code, a typed payload and an error description; toString
 * labels it ResponseDataBase.
 */
package com.xys.assistant.http.param;

/**
 * api接口的返回格式，包括code，data,errorDec(错误描述)
 */

public class ResponseBaseData<T> {
    public int code;
    public T data;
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
