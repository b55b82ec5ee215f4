/*
 * sendPost turns the Observer-style post into ResponseHandler callbacks. post builds the signed
 * envelope and the body, posts a Runnable to the main thread that calls onSubscribe, and then
 * enqueues the OkHttp call. The result comes back later, also on the main thread, as onNext plus
 * onComplete or as onError alone. Both Runnables go through the same main looper in order, so
 * onStart always runs before any result callback. Disposing the Disposable passed to onSubscribe
 * cancels the call, which then ends in onError.
 */
package com.xys.assistant.http;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.xys.assistant.R;
import com.xys.assistant.common.BaseHttp;
import com.xys.assistant.http.param.IAPIParams;
import com.xys.assistant.http.param.RequestBaseParam;
import com.xys.assistant.http.result.ResponseBaseData;
import com.xys.assistant.util.LogUtil;
import com.xys.assistant.util.MD5Util;
import com.xys.assistant.util.ResourcesUtil;
import com.xys.assistant.util.UrlUtil;
import com.xys.assistant.util.UserUtil;

import java.io.IOException;
import java.util.List;
import java.util.UUID;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 接口请求：把参数包进 RequestBaseParam（公共字段 + 签名 + requestData），
 * POST 到 UrlUtil.MAIN_SERVER_ADDR + "api/" + tranCode。
 * 没有文件时请求体是 JSON；有文件时是 multipart/form-data，"param" 部分是同样的 JSON，后面是文件部分。
 * 返回 ResponseBaseData（code、data、errorDec），code 为 CODE_SUCCESS 时成功。
 * 网络请求在后台线程（OkHttp enqueue），回调都发到主线程。
 */
public class HttpClient implements BaseHttp {
    public static final String TAG = "HttpClient";

    /**
     * 成功的返回码
     */
    public static final int CODE_SUCCESS = 200;

    public static final MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * 所有请求共用一个 OkHttpClient（共用连接池和线程池）
     */
    public static OkHttpClient okHttpClient = new OkHttpClient();

    public static HttpClient httpClient;

    public static HttpClient getInstance() {
        if (httpClient == null) {
            httpClient = new HttpClient();
        }
        return httpClient;
    }

    /**
     * Shortcut for a plain JSON request with no file parts.
     */
    public <T> void sendPost(IAPIParams params, ResponseHandler<T> handler) {
        sendPost(params, handler, null);
    }

    /**
     * @param handler 可以为 null，此时只发请求，不处理结果
     * @param parts   文件部分，为空时发 JSON
     */
    public <T> void sendPost(final IAPIParams params, final ResponseHandler<T> handler, List<MultipartBody.Part> parts) {
        post(params, new Observer<ResponseBaseData>() {
            @Override
            public void onSubscribe(Disposable d) {
                if (handler != null) {
                    handler.onStart();
                }
            }

            @Override
            public void onNext(ResponseBaseData responseBaseData) {
                LogUtil.e(TAG, params.getTranCode() + " response:" + responseBaseData);
                if (handler == null) {
                    return;
                }
                // A 200 inside the body is the business success; an HTTP error status or an
                // unparsable body never reaches onNext but goes to onError.
                if (responseBaseData.code == CODE_SUCCESS) {
                    JsonElement data = (JsonElement) responseBaseData.data;
                    // data is kept as JSON text so getEntity can parse it later into the handler's
                    // own type; a missing or JSON-null data becomes null rather than the text
                    // "null".
                    handler.data = (data == null || data.isJsonNull()) ? null : data.toString();
                    handler.processResponseOkData();
                } else {
                    // Falls back to a message carrying the code, e.g. code 500 with an empty
                    // errorDec gives 请求失败(500).
                    handler.onFailure(TextUtils.isEmpty(responseBaseData.errorDec)
                            ? "请求失败(" + responseBaseData.code + ")" : responseBaseData.errorDec);
                }
            }

            // post never calls onComplete after onError, so this path calls the handler's
            // onComplete itself; the handler always sees onFailure followed by onComplete.
            @Override
            public void onError(Throwable e) {
                LogUtil.e(TAG, params.getTranCode() + " error:" + e);
                if (handler != null) {
                    handler.onFailure("网络请求失败，请检查网络后重试");
                    handler.onComplete();
                }
            }

            @Override
            public void onComplete() {
                if (handler != null) {
                    handler.onComplete();
                }
            }
        }, parts);
    }

    @Override
    public void post(IAPIParams params, final Observer<? super ResponseBaseData> observer, List<MultipartBody.Part> partList) {
        // One Gson instance both serialises this request and parses its response in the callback
        // below.
        final Gson gson = new Gson();
        RequestBaseParam<IAPIParams> baseParam = new RequestBaseParam<>();
        baseParam.appStore = "android";
        // A fresh random requestNo and the current time make every request's sign differ, even
        // when the params are identical.
        baseParam.requestNo = UUID.randomUUID().toString();
        baseParam.requestTimestamp = System.currentTimeMillis();
        baseParam.userId = UserUtil.getUserId();
        baseParam.token = UserUtil.getToken();
        baseParam.deviceInfo = Build.MANUFACTURER + " " + Build.MODEL + " Android " + Build.VERSION.RELEASE;
        baseParam.channel = ResourcesUtil.getString(R.string.app_channel);
        // The sign is computed before requestData is set and covers only the common fields, so it
        // never depends on the params; every field it reads must be assigned above this line.
        baseParam.sign = getSign(baseParam);
        baseParam.requestData = params;
        // Serialised once: the same JSON is either the whole body or the "param" form part.
        String json = gson.toJson(baseParam);

        RequestBody body;
        // A null list and an empty list both mean a JSON body.
        if (partList == null || partList.isEmpty()) {
            body = RequestBody.create(MEDIA_TYPE_JSON, json);
        } else {
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            // The "param" part always comes first, ahead of the file parts.
            builder.addFormDataPart("param", json);
            for (MultipartBody.Part part : partList) {
                builder.addPart(part);
            }
            body = builder.build();
        }
        // No slash is inserted before "api/", so the base address's own trailing character decides
        // the final path.
        String url = UrlUtil.MAIN_SERVER_ADDR + "api/" + params.getTranCode();
        LogUtil.e(TAG, "post " + url + " " + json);
        final Call call = okHttpClient.newCall(new Request.Builder().url(url).post(body).build());

        // Posted before enqueue, so the handler's onStart is queued ahead of any result on the
        // main thread.
        runOnMain(new Runnable() {
            @Override
            public void run() {
                observer.onSubscribe(Disposables.fromRunnable(new Runnable() {
                    @Override
                    public void run() {
                        call.cancel();
                    }
                }));
            }
        });
        // OkHttp runs the callbacks below on its own worker thread, which is why every observer
        // call is moved to the main thread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        observer.onError(e);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                Throwable error = null;
                ResponseBaseData<JsonElement> result = null;
                try {
                    // The body is read whatever the status, and the finally closes the response in
                    // every case: success, HTTP error or exception.
                    String text = response.body() != null ? response.body().string() : "";
                    // Any status outside 2xx becomes an IOException, so an error page is never
                    // handed to Gson.
                    if (!response.isSuccessful()) {
                        error = new IOException("HTTP " + response.code());
                    } else {
                        // The TypeToken keeps the generic JsonElement type, so data stays a
                        // JsonElement for the cast in onNext.
                        result = gson.fromJson(text, new TypeToken<ResponseBaseData<JsonElement>>() {
                        }.getType());
                        // Gson returns null for an empty body, e.g. "" gives null, and that is
                        // treated as an error.
                        if (result == null) {
                            error = new IOException("empty response");
                        }
                    }
                } catch (Exception e) {
                    // JSON syntax errors and read failures both end up here and are reported the
                    // same way.
                    error = e;
                } finally {
                    response.close();
                }
                final Throwable finalError = error;
                final ResponseBaseData<JsonElement> finalResult = result;
                runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        // Exactly one outcome is delivered: either onError, or onNext followed by
                        // onComplete.
                        if (finalError != null) {
                            observer.onError(finalError);
                        } else {
                            observer.onNext(finalResult);
                            observer.onComplete();
                        }
                    }
                });
            }
        });
    }

    /**
     * 签名：md5(appStore + requestNo + requestTimestamp + userId + token)
     */
    public static String getSign(RequestBaseParam baseParam) {
        // The fields are concatenated in this fixed order, e.g. appStore "android", requestNo
        // "abc", timestamp 123, userId "7" and token "t" sign the text "androidabc1237t".
        return MD5Util.md5(baseParam.appStore + baseParam.requestNo + baseParam.requestTimestamp
                + baseParam.userId + baseParam.token);
    }

    private static void runOnMain(Runnable runnable) {
        // Each call makes a new Handler on the main looper; posts without a delay run in the order
        // they were made.
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
