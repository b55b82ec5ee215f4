// Stand-in for jsbridge's BridgeWebView (com.github.lzyzsd.jsbridge.BridgeWebView): a WebView that
// passes messages both ways between the page and Java. Members the app calls: registerHandler and
// callHandler (plus WebView's own). How it works:
// - Page side: BridgeWebViewClient injects window.WebViewJavascriptBridge on page finished, with
//   callHandler(name, data, callback) and registerHandler(name, fn); pages may wait for the
//   "WebViewJavascriptBridgeReady" document event.
// - Page -> Java: the page side calls the JavaScript interface "JsBridgeNative" method
//   _handle(handlerName, data, callbackId); the registered BridgeHandler runs on the main thread and
//   its CallBackFunction answers with evaluateJavascript("WebViewJavascriptBridge._respond(id, data)").
// - Java -> page: callHandler evaluates WebViewJavascriptBridge._invoke(name, data, id); the page's
//   answer comes back through _respond(callbackId, data) to the Java CallBackFunction.
// Where no page script runs (Robolectric), a run plays the page by calling _handle / _respond itself
// and reads the JavaScript this view evaluates.
package com.github.lzyzsd.jsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class BridgeWebView extends WebView {

    public static final String JS_INTERFACE_NAME = "JsBridgeNative";

    /**
     * jsbridge's page side also offers init and send; this one has neither, so a page that calls
     * WebViewJavascriptBridge.init gets a script error here.
     */
    private static final String PAGE_SIDE = "(function() {"
            + "if (window.WebViewJavascriptBridge) { return; }"
            + "var callbacks = {}; var handlers = {}; var seq = 0;"
            + "function text(v) { return v == null ? null : (typeof v === 'string' ? v : JSON.stringify(v)); }"
            + "window.WebViewJavascriptBridge = {"
            + " callHandler: function(name, data, callback) {"
            + "  var id = '';"
            + "  if (typeof callback === 'function') { id = 'js_cb_' + (++seq); callbacks[id] = callback; }"
            + "  " + JS_INTERFACE_NAME + "._handle(name, text(data), id);"
            + " },"
            + " registerHandler: function(name, fn) { handlers[name] = fn; },"
            + " _respond: function(id, data) {"
            + "  var cb = callbacks[id]; if (cb) { delete callbacks[id]; cb(data); }"
            + " },"
            + " _invoke: function(name, data, id) {"
            + "  var fn = handlers[name];"
            + "  var answer = function(result) { if (id) { " + JS_INTERFACE_NAME + "._respond(id, text(result)); } };"
            + "  if (fn) { fn(data, answer); } else { answer(null); }"
            + " }"
            + "};"
            + "document.dispatchEvent(new Event('WebViewJavascriptBridgeReady'));"
            + "})();";

    private final Map<String, BridgeHandler> handlers = new HashMap<String, BridgeHandler>();
    private final Map<String, CallBackFunction> responseCallbacks = new HashMap<String, CallBackFunction>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private int callbackSeq;

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void init() {
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(this, JS_INTERFACE_NAME);
        setWebViewClient(new BridgeWebViewClient(this));
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        if (handler != null) {
            handlers.put(handlerName, handler);
        }
    }

    /** Calls the page's handler handlerName with data; its answer reaches callBack. */
    public void callHandler(String handlerName, String data, CallBackFunction callBack) {
        String id = "";
        if (callBack != null) {
            id = "java_cb_" + (++callbackSeq);
            responseCallbacks.put(id, callBack);
        }
        evaluate("WebViewJavascriptBridge._invoke(" + JSONObject.quote(handlerName) + ", "
                + quoteOrNull(data) + ", " + JSONObject.quote(id) + ");");
    }

    /** Page -> Java: runs the handler registered as handlerName; callbackId ("" = none) gets its answer. */
    @JavascriptInterface
    public void _handle(final String handlerName, final String data, final String callbackId) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                BridgeHandler handler = handlers.get(handlerName);
                if (handler != null) {
                    handler.handler(data, pageCallback(callbackId));
                }
            }
        });
    }

    /** Page -> Java: the page's answer to a callHandler made from Java. */
    @JavascriptInterface
    public void _respond(final String callbackId, final String data) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                CallBackFunction callBack = responseCallbacks.remove(callbackId);
                if (callBack != null) {
                    callBack.onCallBack(data);
                }
            }
        });
    }

    void injectPageSide() {
        evaluate(PAGE_SIDE);
    }

    private CallBackFunction pageCallback(final String callbackId) {
        return new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
                if (!TextUtils.isEmpty(callbackId)) {
                    evaluate("WebViewJavascriptBridge._respond(" + JSONObject.quote(callbackId) + ", "
                            + quoteOrNull(data) + ");");
                }
            }
        };
    }

    private static String quoteOrNull(String value) {
        return value == null ? "null" : JSONObject.quote(value);
    }

    /** WebView calls belong on the main thread; answers made elsewhere are posted there. */
    private void evaluate(final String script) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            evaluateJavascript(script, null);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    evaluateJavascript(script, null);
                }
            });
        }
    }
}
