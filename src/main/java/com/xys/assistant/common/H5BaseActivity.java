/*
 * Hosts an H5 page in a JavaScript-bridged WebView and exposes native actions to that page.
 * Subclasses supply loadUrl. initView wires the toolbar, pull-to-refresh and the WebView. initData
 * loads the page and registers the named bridge handlers, and it needs bridgeWebView from
 * initWebView, so initView must run first. Some handlers save the page's CallBackFunction in
 * fields, which toolbar clicks or a successful checkout answer later. Back navigation steps
 * through web history before closing, and onDestroy unregisters this activity from ActivityUtil's
 * running-web-activity map.
 */
package com.xys.assistant.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.google.gson.Gson;
import com.xys.assistant.R;
import com.xys.assistant.http.param.OrderParam;
import com.xys.assistant.http.result.PayInfoResult;
import com.xys.assistant.ui.activity.pay.CheckoutActivity;
import com.xys.assistant.util.ActivityUtil;
import com.xys.assistant.util.ChooseAlertDialogUtil;
import com.xys.assistant.util.GsonUtil;
import com.xys.assistant.util.IntentUtils;
import com.xys.assistant.util.ListUtil;
import com.xys.assistant.util.LogUtil;
import com.xys.assistant.util.MyWebViewClient;
import com.xys.assistant.util.ToastUtil;
import com.xys.assistant.util.UrlUtil;
import com.xys.assistant.util.UserUtil;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public abstract class H5BaseActivity extends BaseActivity {
    public static final String TAG = H5BaseActivity.class.getSimpleName();
    /**
     * Request code for CheckoutActivity. onActivityResult matches it before answering the saved
     * pay callback.
     */
    public static final int REQUEST_CODE_GOTO_CHECKOUT = 2;

    public BridgeWebView bridgeWebView;
    public SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Intent extra key. A non-empty H5TITLE fixes the toolbar title and stops page titles from
     * replacing it in onReceivedTitle.
     */
    public static String H5TITLE = "H5TITLE";
    public static String H5URL = "H5URL";
    public static String IS_SHOW_ANDROID_HEAD = "IS_SHOW_ANDROID_HEAD";
    /**
     * Set by setRightImgAndData. Each new registration replaces the old one, and a click with none
     * set does nothing.
     */
    public CallBackFunction mRightImageCallBackFunction;
    public CallBackFunction mRightImageSecondCallBackFunction;
    /**
     * Holds the callback of the latest gotoCheckout or gotoCheckoutWithSerialNumber call. A second
     * call before checkout returns overwrites it, so only the newest page request is answered.
     */
    public CallBackFunction mPayCallBackFunction;

    @Override
    public int attachLayoutRes() {
        return R.layout.activity_h5_base;
    }

    @Override
    public void initData() {
        // Pull-to-refresh calls initData again, so each refresh reloads the page and registers the
        // same handler names again.
        loadUrl();
        initJSRegister();
    }

    /**
     * Implementations load their target into bridgeWebView. It runs on first data init and on
     * every pull-to-refresh.
     */
    public abstract void loadUrl();

    @Override
    public void initView() {
        setLeftImage(R.drawable.back_normal);
        getIv_base_leftimage().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpToPrePage();
            }
        });
        getIv_base_rightimage().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mRightImageCallBackFunction != null) {
                    // The fixed string "1" tells the page that the icon it configured was tapped.
                    mRightImageCallBackFunction.onCallBack("1");
                }
            }
        });
        getIv_base_rightimageSecond().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mRightImageSecondCallBackFunction != null) {
                    mRightImageSecondCallBackFunction.onCallBack("1");
                }
            }
        });

        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.sr1);
        //刷新
        swipeRefreshLayout.setColorSchemeResources(R.color.app_main_color, R.color.app_main_color);
        // The spinner starts at once and is cleared only in onPageFinished.
        swipeRefreshLayout.setRefreshing(true);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }
        });
        //解决Webview中上下滑动和下拉刷新上下滑动冲突问题
        swipeRefreshLayout.setOnChildScrollUpCallback(new SwipeRefreshLayout.OnChildScrollUpCallback() {
            @Override
            public boolean canChildScrollUp(SwipeRefreshLayout parent, View child) {
                // A refresh gesture starts only when this returns false, i.e. scrollY is 0. At
                // scrollY 120 a downward swipe scrolls the page instead of refreshing.
                return bridgeWebView.getScrollY() > 0;
            }
        });
        // bridgeWebView stays null until this runs. canChildScrollUp reads it only on later
        // touches, so setting it last in initView is enough.
        initWebView();
    }

    private void initWebView() {
        bridgeWebView = (BridgeWebView) findViewById(R.id.webView);
        bridgeWebView.getSettings().setJavaScriptEnabled(true); // 设置运行JS
        bridgeWebView.setWebViewClient(new MyWebViewClient(bridgeWebView));

        bridgeWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);//设置 缓存模式
        //图片加载
        bridgeWebView.getSettings().setBlockNetworkImage(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Lollipop and newer accept a mixed-content mode. Compatibility mode lets an HTTPS
            // page load some HTTP resources such as images.
            bridgeWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // 开启 DOM storage API 功能
        bridgeWebView.getSettings().setDomStorageEnabled(true);

        bridgeWebView.getSettings().setDatabaseEnabled(true);

        // Final so the chrome client below can read it. A null or empty value lets the page title
        // fill the toolbar.
        final String h5Title = getIntent().getStringExtra(H5TITLE);
        //优先h5title
        setCenterText(h5Title);

        bridgeWebView.setWebChromeClient(new WebChromeClient() {
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                // The tip dialog is shown only while the activity is alive. Cancelling the result
                // ends the alert at once, so the page's script continues without waiting for the
                // dialog to close.
                if (!isDestroyed() && !isFinishing()) {
                    ChooseAlertDialogUtil.showTipDialog(H5BaseActivity.this, message, "确定");
                    result.cancel();
                }

                // Returning true marks the alert as handled, so WebView shows no default dialog.
                return true;
            }

            ;

            //对应alertDialog.
            public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
                // The result is resolved by a button or by cancelling the dialog. 确定 makes the
                // page's confirm() return true; 取消 or a dialog cancel makes it return false.
                AlertDialog.Builder localBuilder = new AlertDialog.Builder(view.getContext());
                localBuilder.setTitle("说明");
                localBuilder.setMessage(message)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                            public void onClick(
                                    DialogInterface dialog,
                                    int which) {
                                result.confirm();
                            }
                        }).setNeutralButton("取消", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog,
                                        int which) {
                        result.cancel();
                    }
                });
                localBuilder.setOnCancelListener(new DialogInterface.OnCancelListener() {

                    public void onCancel(DialogInterface dialog) {
                        result.cancel();
                    }
                });

                localBuilder.setOnKeyListener(new DialogInterface.OnKeyListener() {

                    // Returning true consumes every key, back included, so back cannot close the
                    // dialog and resolve the result that way.
                    public boolean onKey(DialogInterface dialog, int keyCode,
                                         KeyEvent event) {
                        String str = "keyCode==" + keyCode + "event=" + event;
                        return true;
                    }
                });
                localBuilder.create().show();
                // True means the app owns the dialog and resolves the result later from a
                // listener.
                return true;
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // The page's own title is used only when no H5TITLE extra was given and the page
                // title is non-empty.
                if (TextUtils.isEmpty(h5Title) && !TextUtils.isEmpty(title)) {
                    setCenterText(title);
                }
            }
        });

        // setWebViewClient keeps only the last client set, so this bridge client is the one in
        // effect.
        bridgeWebView.setWebViewClient(new BridgeWebViewClient(bridgeWebView) {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                LogUtil.e(TAG, "onPageStarted:" + url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // The superclass runs first, so the bridge library finishes its own page-load work
                // before the refresh spinner is stopped.
                super.onPageFinished(view, url);
                //关闭下拉刷新动画
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // Plain pass-through: every request follows the superclass's handling.
                return super.shouldInterceptRequest(view, request);
            }
        });
    }

    private void initJSRegister() {
        // Shows the page's data in a toast and always answers with a fixed success string.
        bridgeWebView.registerHandler("login", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Toast.makeText(H5BaseActivity.this, "js返回：" + data, Toast.LENGTH_LONG).show();
                function.onCallBack("登录成功");
            }
        });
        bridgeWebView.registerHandler("getUserInfo", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                LogUtil.e(TAG, "js返回：" + data);
                //只把用户信息交给App自己的页面
                if (UserUtil.isLoginEd() && bridgeWebView != null && UrlUtil.isAppPageUrl(bridgeWebView.getUrl())) {
                    function.onCallBack(new Gson().toJson(UserUtil.getUser()));
                }
            }
        });
        bridgeWebView.registerHandler("closeWindow", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                LogUtil.e(TAG, "js返回：" + data);
                // Finishes directly, unlike the back key, which first steps back through web
                // history.
                finish();
            }

        });

        //手动更新用户信息
        bridgeWebView.registerHandler("updateUserInfoFromServer", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // No reply is sent. The page only triggers the server refresh.
                UserUtil.updateUserInfoFromServer();
            }

        });
        //去支付
        bridgeWebView.registerHandler("gotoCheckout", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // data is parsed into an OrderParam and sent under KEY_ORDER_PARAM. The saved
                // function is answered in onActivityResult.
                mPayCallBackFunction = function;
                OrderParam mOrderParam = (OrderParam) GsonUtil.toObject(data, OrderParam.class);

                Bundle mBundle = new Bundle();
                mBundle.putSerializable("KEY_ORDER_PARAM", mOrderParam);
                IntentUtils.showActivityForResult(H5BaseActivity.this, CheckoutActivity.class, mBundle, REQUEST_CODE_GOTO_CHECKOUT);
            }

        });
        //序列号去支付
        bridgeWebView.registerHandler("gotoCheckoutWithSerialNumber", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                mPayCallBackFunction = function;
                // Same flow, but parsed as PayInfoResult under KEY_SERIALNUMBER_RESULT. Both
                // handlers share one request code and one callback field.
                PayInfoResult mResult = (PayInfoResult) GsonUtil.toObject(data, PayInfoResult.class);

                Bundle mBundle = new Bundle();
                mBundle.putSerializable("KEY_SERIALNUMBER_RESULT", mResult);
                IntentUtils.showActivityForResult(H5BaseActivity.this, CheckoutActivity.class, mBundle, REQUEST_CODE_GOTO_CHECKOUT);
            }

        });
        //跳转H5
        bridgeWebView.registerHandler("openWebView", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // The page's data string is passed unchanged to IntentUtils.showH5Activity.
                IntentUtils.showH5Activity(H5BaseActivity.this, data);
            }

        });
        //把H5页面选入Activity堆栈
        bridgeWebView.registerHandler("putWebViewActivity", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Registers this activity in ActivityUtil under the page-given key. onDestroy
                // removes it by value.
                ActivityUtil.getInstance().putWebViewActivity(data, H5BaseActivity.this);
            }

        });
        //刷新指定浏览器Url
        bridgeWebView.registerHandler("refreshWebViewActivity", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // The page's data string is passed unchanged to ActivityUtil.refreshWebView.
                ActivityUtil.getInstance().refreshWebView(data);
            }

        });

        //从Stack中关闭指定的H5页面
        bridgeWebView.registerHandler("closeWebViewActivity", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Comma-separated keys: "a,b" becomes ["a","b"]. Each key is passed on to
                // ActivityUtil.closeWebViewActivity.
                List<String> mList = Arrays.asList(data.split(","));
                if (!ListUtil.isEmpty(mList)) {
                    ActivityUtil.getInstance().closeWebViewActivity(mList);
                }
            }

        });

        //关闭ActivityWebView
        bridgeWebView.registerHandler("closeWebView", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                LogUtil.e(TAG, "js返回：" + data);
                finish();
            }

        });
        //设置下拉刷新是否可用
        bridgeWebView.registerHandler("setWebViewRefreshEnabled", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Only the exact string "1" enables pull-to-refresh. Any other value, null
                // included, disables it.
                if ("1".equals(data)) {
                    swipeRefreshLayout.setEnabled(true);
                } else {
                    swipeRefreshLayout.setEnabled(false);
                }
            }

        });

        //设置右边图片与数据，点击返回
        bridgeWebView.registerHandler("setRightImgAndData", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Expects a JSON object whose "type" and "value" are strings. The casts fail if
                // Gson parses either as another type.
                Map<String, Object> dataMap = GsonUtil.toMap(data);
                String mType = (String) dataMap.get("type");
                String mValue = (String) dataMap.get("value");
                // Only type "collect" changes the icon: value "1" shows the collected icon, any
                // other value the plain one. Other types keep the current image but still replace
                // the click callback.
                if ("collect".equals(mType)) {
                    if ("1".equals(mValue)) {
                        setRightImage(R.drawable.icon_collected);
                    } else {
                        setRightImage(R.drawable.icon_collect);
                    }
                }
                mRightImageCallBackFunction = function;
            }

        });

        //设置右边第二张图片与数据，点击返回
        bridgeWebView.registerHandler("setRightSecondImgAndData", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Map<String, Object> dataMap = GsonUtil.toMap(data);
                String mType = (String) dataMap.get("type");
                String mValue = (String) dataMap.get("value");
                // Only type "switch" sets the second icon. The callback is stored for any type.
                if ("switch".equals(mType)) {
                    setRightImageSecond(R.drawable.icon_switch_en);
                }
                mRightImageSecondCallBackFunction = function;
            }

        });

        bridgeWebView.registerHandler("toast", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Shows the page's text as a toast through ToastUtil.
                ToastUtil.showToast(data);
            }

        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back runs through JumpToPrePage so web history is used first. Returning true stops the
        // default handling from finishing the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            JumpToPrePage();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.e(TAG, "onActivityResult:" + requestCode);
        // Only RESULT_OK with the checkout request code sends "1" to the page. A cancelled
        // checkout sends nothing and leaves the page waiting.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_GOTO_CHECKOUT) {
            if (mPayCallBackFunction != null) {
                mPayCallBackFunction.onCallBack("1");
            }
        }
    }

    @Override
    public void onDestroy() {
        // Removes every map entry whose value is this activity, whatever its key.
        // Collections.singleton makes removeAll drop all such entries, not just the first.
        ActivityUtil.getInstance().mCurRunWebActivity.values().removeAll(Collections.singleton(this));
        // JumpToPrePage may already have destroyed the view and cleared the field before
        // finishing.
        if (bridgeWebView != null) {
            bridgeWebView.destroy();
        }
        super.onDestroy();
    }

    private void JumpToPrePage() {
        // With history, the WebView goes back one page. Without it, the view is destroyed and set
        // to null so onDestroy does not destroy it twice, and then the activity finishes.
        if (bridgeWebView != null && bridgeWebView.canGoBack()) {
            bridgeWebView.goBack();
        } else {
            if (bridgeWebView != null) {
                bridgeWebView.destroy();
                bridgeWebView = null;
            }
            finish();
        }
    }

    public void testWebFun() {
        // Calls the page's functionInJs handler with a fixed string and shows the page's reply in
        // a toast.
        bridgeWebView.callHandler("functionInJs", "android data", new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
                Toast.makeText(H5BaseActivity.this, "js返回数据：" + data, Toast.LENGTH_LONG).show();
            }

        });
    }

    public void refreshUrl() {
        // Reloads only the current URL. Unlike pull-to-refresh, it does not call loadUrl or
        // register handlers again.
        bridgeWebView.reload();
    }

    public class DialogParam {
        public int type;
        public String message;
        public String cancel;
        public String confirm;
    }
}
