/*
 * Sends one text-to-speech request to the cloud TTS API and turns the reply into either a TtsError
 * or a filled SynthesisResponse. call() runs doRequest(), which builds form parameters from
 * TtsConfig, signs them with sign(), posts them and hands the JSON body to parseResponse().
 * parseResponse() writes into the result field, which call() then passes to the listener along
 * with the error. A null error means success. Each task holds a single result object, so running
 * the same task twice overwrites the earlier outcome.
 */
package com.tencent.cloud.libqcloudtts.engine;

import android.text.TextUtils;
import android.util.Base64;

import com.tencent.cloud.libqcloudtts.TtsError;
import com.tencent.cloud.libqcloudtts.TtsErrorCode;
import com.tencent.cloud.libqcloudtts.TtsServiceError;

import app.tts.synthesis.SynthesisCallback;
import app.tts.synthesis.SynthesisResponse;
import app.tts.synthesis.SynthesisRequest;
import app.tts.synthesis.TtsConfig;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.Callable;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each instance handles one request; result starts empty and only parseResponse() fills it.
 */
public class OnlineTask implements Callable<TtsError> {//往云服务器请求数据
    public final String httpMethod;
    public final String host;
    public final String path;
    public final String protocol;
    public final String endpoint;
    public SynthesisRequest request;
    public SynthesisCallback listener;
    public SynthesisResponse result;

    public OnlineTask(SynthesisRequest request, final SynthesisCallback listener) {
        httpMethod = "POST";
        host = "tts.tencentcloudapi.com";
        path = "";
        protocol = "https";
        // The system property assistant.tts.endpoint can override the URL the request is sent to,
        // but host stays fixed and is what sign() puts in the signed string, so a request sent to
        // a different endpoint is still signed for the fixed host.
        endpoint = System.getProperty("assistant.tts.endpoint", "https://tts.tencentcloudapi.com/");
        this.request = request;
        this.listener = listener;
        result = new SynthesisResponse();
    }

    /**
     * Returns null on success and a TtsError otherwise. A missing signature gives the sign-failure
     * code. A non-200 status or any I/O or encoding failure gives the network code. An empty body,
     * or a reply without both an error code and a message, gives the decode code. A reply carrying
     * an Error object gives a service error that includes the raw body.
     */
    public final TtsError doRequest() {
        String strResponse = "";
        String strText = request.getText();
        String strUrl = endpoint;

        URL url = null;
        HttpURLConnection connection = null;
        BufferedReader responseReader = null;
        try {
            //创建连接
            url = new URL(strUrl);
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod(httpMethod);
            connection.setDoOutput(true);
            connection.setDoInput(true);
            connection.setUseCaches(false);
            //设置连接请求头
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            String userAgentValue = "";
            if (TtsConfig.getInstance().getPrefix().length() > 0) {
                userAgentValue = String.format("Android-sdk-%s-%s", "v2.0.8", TtsConfig.getInstance().getPrefix());
            } else {
                userAgentValue = String.format("Android-sdk-%s", "v2.0.8");
            }
            connection.setRequestProperty("User-Agent", userAgentValue);
            //设置连接超时时间和读超时时间
            connection.setConnectTimeout(TtsConfig.getInstance().getConnectTimeout());
            connection.setReadTimeout(TtsConfig.getInstance().getReadTimeout());

            //请求参数
            Map<String, Object> params = new TreeMap<String, Object>(TtsConfig.getInstance().getParams());
            params.put("Action", "TextToVoice");
            params.put("Version", "2019-08-23");
            // Seconds since the epoch, not milliseconds.
            params.put("Timestamp", System.currentTimeMillis() / 1000);
            // nextInt(Integer.MAX_VALUE) yields 0 to 2147483646, widened to long before it goes
            // into the map.
            long nonce = new Random().nextInt(Integer.MAX_VALUE);
            params.put("Nonce", nonce);
            String sessionId = UUID.randomUUID().toString();
            params.put("SessionId", sessionId);
            params.put("Text", strText);
            params.put("SecretId", TtsConfig.getInstance().getSecretId());
            params.put("Region", TtsConfig.getInstance().getRegion());
            // Token is added only when set; without it, neither the signature nor the body
            // mentions it.
            if (TtsConfig.getInstance().getToken() != null) {
                params.put("Token", TtsConfig.getInstance().getToken());
            }
            //签名
            String signature = sign(params);
            if (null == signature) {
                return new TtsError(TtsErrorCode.TTS_ERROR_CODE_GENERATE_SIGN_FAIL);
            }
            params.put("Signature", signature);

            StringBuilder stringBuilder = new StringBuilder();
            Set<Map.Entry<String, Object>> entrys = params.entrySet();
            for (Map.Entry<String, Object> entry : entrys) {
                // Values are URL-encoded here but signed raw in sign(). For example, Text=a b goes
                // into the body as Text=a+b while the signed string holds Text=a b.
                stringBuilder.append(String.format(Locale.CHINESE, "%s=%s", entry.getKey(), URLEncoder.encode(entry.getValue().toString(), "UTF-8")));
                stringBuilder.append("&");
            }
            // Drops the trailing separator; the map always holds Action and the other fixed keys,
            // so an ampersand is always present.
            stringBuilder = stringBuilder.deleteCharAt(stringBuilder.lastIndexOf("&"));
            //将请求参数转成二进制，并写入输出流
            byte[] requestData = stringBuilder.toString().getBytes("UTF-8");
            // Getting the output stream connects, so all setRequestProperty and timeout calls must
            // come before it.
            DataOutputStream outputStream = new DataOutputStream(connection.getOutputStream());
            try {
                outputStream.write(requestData);
                outputStream.flush();
            } finally {
                outputStream.close();
            }

            //获取响应
            int responseCode = connection.getResponseCode();//响应码
            // Any non-200 status becomes an IOException so it lands in the network-failure catch
            // below, and the body of such a reply is never read.
            if (responseCode != HttpURLConnection.HTTP_OK) {
                throw new IOException(connection.getResponseMessage());
            }
            InputStream inputStream;
            inputStream = connection.getInputStream();//响应服务器返回的信息
            responseReader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
            StringBuilder stringBuilderResult = new StringBuilder("");
            String rspln = null;
            // readLine drops line breaks, joining a multi-line JSON body into one line; parsing is
            // unaffected because JSON only allows line breaks as whitespace between tokens.
            while ((rspln = responseReader.readLine()) != null) {
                stringBuilderResult.append(rspln);
            }
            if (stringBuilderResult.length() < 1) {
                return new TtsError(TtsErrorCode.TTS_ERROR_CODE_DECODE_FAIL);
            }

            strResponse = stringBuilderResult.toString();

            parseResponse(strResponse);

            if (result.isSuccess()) {
                return null;
            } else {
                // A service error needs both a non-empty code and a non-empty message; anything
                // else, including a body parseResponse could not parse, is reported as
                // undecodable.
                if (result.getErrorMessage() != null && result.getErrorCode() != null && result.getErrorMessage().length() > 0 && result.getErrorCode().length() > 0) {
                    return new TtsError(new TtsServiceError(result.getErrorCode(), result.getErrorMessage(), strResponse));
                } else {
                    return new TtsError(TtsErrorCode.TTS_ERROR_CODE_DECODE_FAIL);
                }
            }

        } catch (MalformedURLException e) {
            return new TtsError(TtsErrorCode.TTS_ERROR_CODE_NETWORK_CONNECT_FAILED, e);
        } catch (UnsupportedEncodingException e) {
            return new TtsError(TtsErrorCode.TTS_ERROR_CODE_NETWORK_CONNECT_FAILED, e);
        } catch (IOException e) {
            return new TtsError(TtsErrorCode.TTS_ERROR_CODE_NETWORK_CONNECT_FAILED, e);
        } finally {
            // Disconnect before closing the reader: a closed reader hands the socket to the
            // keep-alive cache, where disconnect would no longer close it.
            if (connection != null) {
                connection.disconnect();
            }
            try {
                if (responseReader != null) {
                    responseReader.close();
                }
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Builds the string method + host + "/" + path + "?", followed by the key=value pairs in the
     * map's order joined by &. It returns the HMAC-SHA1 of that string under the configured secret
     * key, Base64-encoded on one line. Returns null when the secret key is empty or the MAC cannot
     * be computed, which doRequest reports as a sign failure.
     */
    public final String sign(Map<String, Object> params) {
        String SIGNATURE_ORIGINAL_FORMAT = "%s%s/%s?";
        String signString = String.format(Locale.CHINESE, SIGNATURE_ORIGINAL_FORMAT, httpMethod, host, path);
        StringBuilder sb = new StringBuilder(signString);
        Set<Map.Entry<String, Object>> entrys = params.entrySet();
        for (Map.Entry<String, Object> entry : entrys) {
            sb.append(String.format(Locale.CHINESE, "%s=%s", entry.getKey(), String.valueOf(entry.getValue())));
            sb.append("&");
        }
        sb.deleteCharAt(sb.lastIndexOf("&"));
        String signatureString = null;
        try {
            String secretKey = TtsConfig.getInstance().getSecretKey();
            if (TextUtils.isEmpty(secretKey)) {
                return null;
            }
            SecretKeySpec mac_key = new SecretKeySpec(secretKey.getBytes(), "HmacSHA1");
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(mac_key);
            byte[] mac_data = mac.doFinal(sb.toString().getBytes("UTF-8"));
            signatureString = Base64.encodeToString(mac_data, Base64.NO_WRAP);
        } catch (NoSuchAlgorithmException e) {
        } catch (InvalidKeyException e) {
        } catch (UnsupportedEncodingException e) {
        }
        return signatureString;
    }

    /**
     * Sets success to false first, so any early return or parse failure leaves the response marked
     * as failed. A Response holding Error stores its Message and Code. Otherwise Audio, RequestId
     * and SessionId are all required: a missing one throws after success was set, the catch turns
     * it back to false, and fields already stored stay set.
     */
    public final void parseResponse(String strResponse) {
        result.setSuccess(false);
        if (null == strResponse || 0 == strResponse.length()) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(strResponse);
            jsonObject = jsonObject.getJSONObject("Response");
            if (jsonObject == null) {
                return;
            }
            if (jsonObject.has("Error")) {
                JSONObject jsonError = jsonObject.getJSONObject("Error");
                result.setErrorMessage(jsonError.getString("Message"));
                result.setErrorCode(jsonError.getString("Code"));
            } else {
                result.setSuccess(true);
                result.setAudioBase64(jsonObject.getString("Audio"));
                result.setRequestId(jsonObject.getString("RequestId"));
                result.setSessionId(jsonObject.getString("SessionId"));
                // The raw response body is passed on as the extras map under the key respJson.
                Map respJson = new HashMap() {{
                    put("respJson", strResponse);
                }};
                result.setExtras(respJson);
            }
        } catch (JSONException e) {
            result.setSuccess(false);
        }
    }

    @Override
    public TtsError call() {
        // The listener is notified whether or not the request failed. On failure it gets the audio
        // and request id from result, which parseResponse fills only on success, together with the
        // non-null error. The same error is also returned to the caller.
        TtsError error = doRequest();
        if (listener != null) {
            listener.onResult(result.getAudio(), request, 0, result.getRequestId(), result.getExtras(),error);
        }
        return error;
    }

}
