/*
 * Contract for sending a request: parameters, an observer receiving ResponseBaseData results, and
 * a list of multipart parts.
 */
package com.xys.assistant.common;

import com.xys.assistant.http.param.IAPIParams;
import com.xys.assistant.http.result.ResponseBaseData;

import io.reactivex.Observer;

import java.util.List;

import okhttp3.MultipartBody;

//数据请求封装接口
public interface BaseHttp {
    void post(IAPIParams params, Observer<? super ResponseBaseData> observer, List<MultipartBody.Part> partList);
}
