/*
 * Subclasses implement processResponseOkData and read the payload through getEntity, which parses
 * the data string that HttpClient assigns just before that call. The other callbacks are optional
 * hooks, and onFailure shows a toast unless it is overridden. data is replaced on every successful
 * response, so getEntity always reads the latest payload given to this handler.
 */
package com.xys.assistant.http;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.xys.assistant.util.JsonUtil;
import com.xys.assistant.util.ToastUtil;

/**
 * 接口请求的回调，HttpClient 在主线程依次调用：onStart，然后 processResponseOkData（返回码成功）
 * 或 onFailure（返回码失败、网络或解析异常），最后 onComplete。
 *
 * @param <T> 接口返回的 data 解析成的类型（getEntity）
 */
public abstract class ResponseHandler<T> {

    /**
     * 接口返回的 data 部分（JSON 文本）；接口没有返回 data 时为 null
     */
    public String data;

    /**
     * 请求开始
     */
    public void onStart() {
    }

    /**
     * 返回码为成功时调用，用 getEntity 取得数据
     */
    public abstract void processResponseOkData();

    /**
     * 请求失败，默认把错误描述以 Toast 显示
     *
     * @param errorMessage 服务器的错误描述(errorDec)或网络异常的描述
     */
    public void onFailure(String errorMessage) {
        // A null or empty message shows no toast.
        if (!TextUtils.isEmpty(errorMessage)) {
            ToastUtil.showToast(errorMessage);
        }
    }

    /**
     * 请求结束（成功或失败之后）
     */
    public void onComplete() {
    }

    /**
     * 把 data 解析成需要的类型，data 为空或不能解析时返回 null
     */
    public T getEntity(TypeToken<T> typeToken) {
        return JsonUtil.jsonResult(data, typeToken);
    }
}
