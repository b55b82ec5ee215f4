/*
 * Provides a phone-number login screen verified by SMSSDK codes, with QQ, WeChat and Weibo buttons
 * and a one-key path through SecVerify. getVerifyCode asks SMSSDK to send a code. The handler
 * registered in initData receives the outcome, and on success sendSucces starts a 60-second
 * countdown on the code button. login submits the phone and code, and once SMSSDK reports the code
 * verified the handler calls startLogin, which hands off to the LoginPresenterImpl created in
 * initView. The class implements ILoginView so the presenter can read input through getInputPhone
 * and getInputCode and reply through loginSuccess, loginError and the progress methods.
 */
package com.xys.assistant.ui.activity.user;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.mob.secverify.SecVerify;
import com.mob.secverify.VerifyCallback;
import com.mob.secverify.VerifyResultCallback;
import com.mob.secverify.common.exception.VerifyException;
import com.mob.secverify.datatype.VerifyResult;
import com.xys.assistant.R;
import com.xys.assistant.bean.User;
import com.xys.assistant.common.BaseActivity;
import com.xys.assistant.presenter.user.ILoginPresenter;
import com.xys.assistant.presenter.user.impl.LoginPresenterImpl;
import com.xys.assistant.ui.activity.MainActivity;
import com.xys.assistant.ui.view.user.ILoginView;
import com.xys.assistant.util.CacheUtil;
import com.xys.assistant.util.CodeTimerTaskUtil;
import com.xys.assistant.util.DialogUtil;
import com.xys.assistant.util.GsonUtil;
import com.xys.assistant.util.IntentUtils;
import com.xys.assistant.util.JsonUtil;
import com.xys.assistant.util.LogUtil;
import com.xys.assistant.util.ToastUtil;
import com.xys.assistant.util.UrlUtil;

/**
 * 登录页面*
 */

public class LoginActivity extends BaseActivity implements ILoginView {

    public static final String TAG = "LoginActivity";

    public ILoginPresenter mLoginPresenter;
    public static String isNeedSupplyUserInfoKey = "isNeedSupplyUserInfoKey";
    public RelativeLayout rl_login_qq;
    public RelativeLayout rl_login_weixin;
    public RelativeLayout rl_login_weibo;
    public CheckBox cb_login_agree;
    public EditText et_login_phone;
    public EditText et_login_code;
    public Button bt_login_getcode;
    /**
     * Kept in a field so onDestroy can unregister the same handler instance that initData
     * registered.
     */
    public EventHandler mEventHandler;

    @Override
    public int attachLayoutRes() {
        return R.layout.activity_login;
    }

    @Override
    public void initData() {


        // RESULT_COMPLETE counts as success; any other result treats data as a Throwable. UI work is
        // posted with runOnUiThread because this callback may arrive off the main thread.
        SMSSDK.registerEventHandler(mEventHandler = new EventHandler() {
            @Override
            public void afterEvent(int event, final int result, Object data) {
                String log = "afterEvent:" + result + "," + event;
                if (result == SMSSDK.RESULT_COMPLETE) {

                    if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
                        //验证码校验成功
                        startLogin();

                    } else if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {//验证码发送成功
                        sendSucces();

                    }
                } else {
                    // On failure SMSSDK passes a Throwable, and its message is parsed as JSON into
                    // SMError. If that yields an object with a non-empty detail, the detail is
                    // shown; otherwise the raw message is shown.
                    Throwable ths = (Throwable) data;


                    SMError errorE = (SMError) JsonUtil.fromJson(ths.getMessage(), SMError.class);
                    String message = ths.getMessage();
                    // Declared final so the Runnable below can capture it.
                    final String finalDetail = (null != errorE && !TextUtils.isEmpty(errorE.detail)) ? errorE.detail : message;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.showToast(finalDetail);
                            // Closes the progress dialog opened by login or getVerifyCode, so a
                            // failure in either flow clears it.
                            DialogUtil.hideDialog(LoginActivity.this);
                        }
                    });
                }
            }
        });


    }

    private void sendSucces() {
        // Reached from the SMSSDK callback. The button changes below are posted to the main thread
        // because they touch views.
        DialogUtil.hideDialog(LoginActivity.this);

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Locks the button and shows the starting count so no second request can be made
                // during the countdown. startUpdateCodeTime then counts down from the same 60.
                bt_login_getcode.setClickable(false);
                bt_login_getcode.setBackgroundResource(R.drawable.bg_button_code_disable);
                bt_login_getcode.setTextSize(15);
                bt_login_getcode.setText("60");
                ToastUtil.showToast("验证码发送成功");
                // onTimeOut later reverses these changes: clickable again, text size 10, the
                // normal background and the original label.
                startUpdateCodeTime();
            }
        });
    }

    @Override
    public void initView() {
        setCenterText("登陆");
        setLeftImage(R.drawable.back_normal);
        // The back arrow in the title bar simply closes this screen.
        getIv_base_leftimage().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        et_login_phone = (EditText) findViewById(R.id.et_login_phone);
        et_login_code = (EditText) findViewById(R.id.et_login_code);
        bt_login_getcode = (Button) findViewById(R.id.bt_login_getcode);

        Button bt_login_next = (Button) findViewById(R.id.bt_login_nextstep);
        rl_login_qq = (RelativeLayout) findViewById(R.id.rl_login_qq);
        rl_login_weixin = (RelativeLayout) findViewById(R.id.rl_login_weixin);
        rl_login_weibo = (RelativeLayout) findViewById(R.id.rl_login_weibo);
        cb_login_agree = (CheckBox) findViewById(R.id.cb_login_agree);

        // Created here rather than in initData. startLogin, called from the SMSSDK handler,
        // therefore needs initView to have run before a code is verified.
        mLoginPresenter = new LoginPresenterImpl(this);
        // Each social button checks the agreement checkbox first. When the box is unticked it
        // shows the prompt toast and does not call the presenter.
        rl_login_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!cb_login_agree.isChecked()) {
                    ToastUtil.showToast("请先同意用户协议和隐私政策");
                    return;
                }
                mLoginPresenter.performQQLoginClick();
            }
        });
        rl_login_weixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!cb_login_agree.isChecked()) {
                    ToastUtil.showToast("请先同意用户协议和隐私政策");
                    return;
                }
                mLoginPresenter.performWeiXinLoginClick();
            }
        });
        rl_login_weibo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!cb_login_agree.isChecked()) {
                    ToastUtil.showToast("请先同意用户协议和隐私政策");
                    return;
                }
                mLoginPresenter.performWeiboLoginClick();
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The handler registered in initData holds this activity, so it goes with it.
        SMSSDK.unregisterEventHandler(mEventHandler);
    }

    /**
     * 输入手机号登录
     *
     * @param view
     */

    public void login(View view) {

        String phone = et_login_phone.getText().toString();
        String code = et_login_code.getText().toString();
        String toastText = "";
        if (TextUtils.isEmpty(phone)) {
            toastText = "输入手机号";
            ToastUtil.showToast(toastText);
            return;
        }
        if (TextUtils.isEmpty(code)) {

            toastText = "输入验证码";
            ToastUtil.showToast(toastText);
            return;
        }
        if (!cb_login_agree.isChecked()) {
            toastText = "请先同意用户协议和隐私政策";
            ToastUtil.showToast(toastText);
            return;
        }

        DialogUtil.showDialog("正在登录", this);

        SMSSDK.submitVerificationCode("86", phone, code);
    }

    /**
     * Reached only from the SMSSDK handler after EVENT_SUBMIT_VERIFICATION_CODE completes
     * successfully.
     */
    private void startLogin() {

        mLoginPresenter.performLoginClick();
    }

    /**
     * Click handler. An empty phone shows a toast and leaves the button clickable. Otherwise it
     * requests a code for country code 86 and shows a dialog, which the handler hides on both
     * success and failure.
     */
    public void getVerifyCode(View view) {
        String phone = et_login_phone.getText().toString();
        if (!TextUtils.isEmpty(phone)) {
            SMSSDK.getVerificationCode("86", phone);
            DialogUtil.showDialog("正在获取验证码", this);
        } else {
            ToastUtil.showToast("输入手机号");
            bt_login_getcode.setClickable(true);
        }


    }

    /**
     * 用户密码登录*
     */

    public void loginByPassword(View view) {
    }

    @Override
    public void loginSuccess(User user, boolean isNeedSupplyInfo) {
        // Opens MainActivity and finishes, so pressing back from the main screen does not return
        // here.
        IntentUtils.showActivity(this, MainActivity.class);
        finish();
    }

    @Override
    public void loginError(String errorMsg) {
        ToastUtil.showToast(errorMsg);
    }

    @Override
    public String getInputCode() {
        // Reads the field at call time, so the presenter gets whatever is typed when it asks, not
        // what was validated in login.
        return et_login_code.getText().toString();
    }

    @Override
    public String getInputPassword() {
        return null;
    }

    @Override
    public String getInputPhone() {
        return et_login_phone.getText().toString();
    }

    @Override
    public void showProgress() {
        // Uses the same dialog text as login, and hideProgress closes it through the same
        // DialogUtil.
        DialogUtil.showDialog("正在登录", this);
    }

    @Override
    public void hideProgress() {
        DialogUtil.hideDialog(this);
    }

    /**
     * Both this handler and the privacy one open an in-app web page through IntentUtils, using a
     * URL built by UrlUtil.
     */
    public void userAgreementClick(View view) {
        IntentUtils.showH5Activity(this, UrlUtil.getUserAgreementUrl());
    }

    public void userPrivacyPolicyClick(View view) {
        IntentUtils.showH5Activity(this, UrlUtil.getUserPrivacyPolicyUrl());
    }

    /**
     * 验证码获取倒计时*
     */

    private void startUpdateCodeTime() {


        // A new timer is made for each successful send, with 60 as the total and 1000L
        // milliseconds as the interval. Its listener writes each remaining count into the button,
        // and onTimeOut puts the button back to its ready state.
        CodeTimerTaskUtil cdTimer = new CodeTimerTaskUtil(this);
        int seconds = 60;//总共60秒
        cdTimer.setOnTimeChangeListerner(seconds, 1000L, new CodeTimerTaskUtil.OnTimeChangeListerner() {
            @Override
            public void onFormatStringTimeChange(int currentScend) {
                String log = "currentScend:" + currentScend;
                bt_login_getcode.setText(currentScend + "");

            }

            @Override
            public void onTimeOut() {
                bt_login_getcode.setText("获取验证码");
                bt_login_getcode.setClickable(true);
                bt_login_getcode.setTextSize(10);
                bt_login_getcode.setBackgroundResource(R.drawable.bg_button_verifycode);

            }
        });
        //开始倒计时
        cdTimer.startTime();


    }

    /**
     * Starts the one-key flow only when CacheUtil reports it supported. The adapter class is named
     * by a string literal, so renaming or moving OneKeyLoginAdapter means updating this string.
     */
    private void judgeIsSupportOneKeyMobileLogin() {
        if (CacheUtil.getIsSupportOneKeyMobileLogin()) {//支持一键登录

            SecVerify.setAdapterFullName("com.xys.assistant.ui.adapter.OneKeyLoginAdapter");
            showOneKeyLoginPage();

        }
    }

    private void showOneKeyLoginPage() {

        // On completion the token, opToken and operator from SecVerify go straight to the
        // presenter. Failure and the other-login choice are only logged, while a user cancel
        // closes this screen.
        SecVerify.verify(new VerifyCallback() {
            @Override
            public void onComplete(VerifyResult data) {//一键登录成功

                LogUtil.e(TAG, "verify onComplete:" + GsonUtil.toJson(data));
                String token = data.getToken();
                String opToken = data.getOpToken();
                String operator = data.getOperator();

                mLoginPresenter.oneKeyLoginClick(token, opToken, operator);
            }

            @Override
            public void onFailure(VerifyException je) {
                LogUtil.e(TAG, "verify onFailure:" + je.toString());
                LogUtil.e(TAG, "verify onFailure:" + je.getCause());
            }

            @Override
            public void onOtherLogin() {

                LogUtil.e(TAG, "verify onOtherLogin:");
            }

            @Override
            public void onUserCanceled() {

                LogUtil.e(TAG, "verify onUserCanceled:");
                finish();
            }
        });
        // A second verify call, this time with a VerifyResultCallback whose initCallback only logs
        // the object it receives.
        SecVerify.verify(new VerifyResultCallback() {
            @Override
            public void initCallback(VerifyCallCallback vcc) {
                LogUtil.e(TAG, "initCallback" + vcc);
            }
        });

    }

    /**
     * Mirrors the JSON carried in an SMSSDK error message. Of its fields, only detail is read, by
     * the failure branch of the event handler.
     */
    public class SMError {

        public String error;
        public String description;
        public int status;
        public String detail;
        public int httpStatus;
    }

}
