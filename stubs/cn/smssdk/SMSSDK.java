// Stand-in for the SMS verification service (cn.smssdk.SMSSDK). Only the members LoginActivity calls:
// registerEventHandler, getVerificationCode, submitVerificationCode. No SMS can be sent here: the
// stand-in makes a random 4-digit code per phone number, keeps it, and accepts a submit only with
// that code (once). Results reach the registered handlers through the main looper, as events
// 2 (code sent) and 3 (code checked) with result -1 (done) or 0 (error, data = Throwable whose
// message is JSON {"status","error","description","detail","httpStatus"}).
// LoginActivity also calls unregisterEventHandler when it is destroyed.
// getLastSentCode() and resetStandIn() exist only in this stand-in, for tests (they play the phone).
package cn.smssdk;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class SMSSDK {

    public static final int EVENT_GET_VERIFICATION_CODE = 2;
    public static final int EVENT_SUBMIT_VERIFICATION_CODE = 3;
    public static final int RESULT_COMPLETE = -1;
    private static final int RESULT_ERROR = 0;

    private static final List<EventHandler> sHandlers = new CopyOnWriteArrayList<EventHandler>();
    private static final Map<String, String> sSentCodes = new HashMap<String, String>();
    private static final SecureRandom sRandom = new SecureRandom();
    private static String sLastSentCode;

    public static void registerEventHandler(EventHandler handler) {
        if (handler != null && !sHandlers.contains(handler)) {
            sHandlers.add(handler);
        }
    }

    public static void unregisterEventHandler(EventHandler handler) {
        sHandlers.remove(handler);
    }

    public static void getVerificationCode(String country, String phone) {
        if (!isValidPhone(country, phone)) {
            deliver(EVENT_GET_VERIFICATION_CODE, RESULT_ERROR,
                    error(603, "invalid phone", "The phone number is not valid", "手机号码格式不正确"));
            return;
        }
        String code = String.format("%04d", sRandom.nextInt(10000));
        synchronized (sSentCodes) {
            sSentCodes.put(key(country, phone), code);
            sLastSentCode = code;
        }
        deliver(EVENT_GET_VERIFICATION_CODE, RESULT_COMPLETE, details(country, phone));
    }

    public static void submitVerificationCode(String country, String phone, String code) {
        String sent;
        synchronized (sSentCodes) {
            sent = sSentCodes.get(key(country, phone));
            if (sent != null && sent.equals(code)) {
                sSentCodes.remove(key(country, phone));
            }
        }
        if (sent == null) {
            deliver(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_ERROR,
                    error(602, "no code requested", "No code was sent to this phone number", "请先获取验证码"));
        } else if (!sent.equals(code)) {
            deliver(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_ERROR,
                    error(601, "wrong code", "The verification code is not correct", "验证码错误"));
        } else {
            deliver(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_COMPLETE, details(country, phone));
        }
    }

    /** Stand-in only (tests): the last code "sent by SMS", or null. */
    public static String getLastSentCode() {
        synchronized (sSentCodes) {
            return sLastSentCode;
        }
    }

    /** Stand-in only (tests): forgets handlers and codes. */
    public static void resetStandIn() {
        sHandlers.clear();
        synchronized (sSentCodes) {
            sSentCodes.clear();
            sLastSentCode = null;
        }
    }

    private static boolean isValidPhone(String country, String phone) {
        if (phone == null) {
            return false;
        }
        if ("86".equals(country)) {
            return phone.matches("1\\d{10}");
        }
        return phone.matches("\\d{5,15}");
    }

    private static String key(String country, String phone) {
        return country + "-" + phone;
    }

    private static HashMap<String, Object> details(String country, String phone) {
        HashMap<String, Object> data = new HashMap<String, Object>();
        data.put("country", country);
        data.put("phone", phone);
        return data;
    }

    private static Throwable error(int status, String error, String description, String detail) {
        JSONObject json = new JSONObject();
        try {
            json.put("status", status);
            json.put("error", error);
            json.put("description", description);
            json.put("detail", detail);
            json.put("httpStatus", 400);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return new Throwable(json.toString());
    }

    private static void deliver(final int event, final int result, final Object data) {
        // Mob's SMSSDK calls afterEvent on a worker thread, so its handlers must switch to the UI
        // thread themselves; here they already run on the main thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (EventHandler handler : sHandlers) {
                    handler.afterEvent(event, result, data);
                }
            }
        });
    }
}
