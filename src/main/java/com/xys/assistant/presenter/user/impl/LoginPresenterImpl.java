/*
 * Runs every login path for the screen: Weibo, QQ and WeChat through ShareSDK, phone with a
 * password or a code, and operator one-key login. The presenter is also the response handler it
 * hands to the login model, so all of these requests share one set of callbacks that drive the
 * view's progress and results. Each path records a login-way name first, and the success callback
 * passes that name to analytics together with the user id.
 */
package com.xys.assistant.presenter.user.impl;

import android.text.TextUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.umeng.analytics.MobclickAgent;
import com.xys.assistant.app.MyApplication;
import com.xys.assistant.bean.User;
import com.xys.assistant.http.ResponseHandler;
import com.xys.assistant.http.param.LoginParm;
import com.xys.assistant.http.param.PhoneOneKeyLoginParam;
import com.xys.assistant.model.ILoginModel;
import com.xys.assistant.model.LoginModelImpl;
import com.xys.assistant.presenter.user.ILoginPresenter;
import com.xys.assistant.ui.view.user.ILoginView;
import com.xys.assistant.util.ApkUtil;
import com.xys.assistant.util.MD5Util;
import com.xys.assistant.util.UserUtil;

import com.google.gson.reflect.TypeToken;

public class LoginPresenterImpl extends ResponseHandler<User> implements ILoginPresenter {

    public static final String TAG = "LoginPresenterImpl";
    public ILoginModel iLoginModel;
    public ILoginView iLoginView;
    /**
     * This holds the name of the last login method started and is passed to analytics on success.
     * Each login method sets it before its request.
     */
    public String mLoginWayName = "";
    public LoginPresenterImpl(ILoginView iLoginView) {
        this.iLoginView = iLoginView;
        this.iLoginModel = new LoginModelImpl();
    }

    @Override
    public void performWeiboLoginClick() {
        // The assignment inside the argument records the platform name as the login way and looks
        // up that platform in one step.
        Platform platform = ShareSDK.getPlatform(mLoginWayName=SinaWeibo.NAME);
        iLoginModel.thirdLogin(platform, this);
    }


    @Override
    public void performQQLoginClick() {
        Platform platform = ShareSDK.getPlatform(mLoginWayName=QQ.NAME);
        iLoginModel.thirdLogin(platform, this);
    }


    @Override
    public void performWeiXinLoginClick() {
        Platform platform = ShareSDK.getPlatform(mLoginWayName=Wechat.NAME);
        iLoginModel.thirdLogin(platform, this);
    }


    @Override
    public void performLoginClick() {
        mLoginWayName = "phone";

        String phone = iLoginView.getInputPhone();
        String password = iLoginView.getInputPassword();
        String code = iLoginView.getInputCode();
        LoginParm loginParm = new LoginParm();
        loginParm.phone = phone;
        loginParm.appversion = ApkUtil.getVersionName(MyApplication.getInstance().getApplicationContext());
        // A password wins over a code when both are filled, and the password is sent only as its
        // MD5 hash. For example, with the phone set, the password empty and the code 1234, the
        // code branch runs.
        if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(password)) {
            loginParm.password = MD5Util.md5(password);
        } else if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(code)) {
            loginParm.code = code;
        } else {
            iLoginView.loginError("输入信息为空");
            return;
        }

        iLoginModel.login(loginParm, this);
    }

    @Override
    public void oneKeyLoginClick(String token, String opToken, String operator) {
        mLoginWayName = "oneKey";
        PhoneOneKeyLoginParam phoneOneKeyLoginParam = new PhoneOneKeyLoginParam();
        phoneOneKeyLoginParam.operator = operator;
        phoneOneKeyLoginParam.opToken = opToken;
        phoneOneKeyLoginParam.token = token;
        iLoginModel.login(phoneOneKeyLoginParam, this);
    }

    private boolean isNeedModifyUserInfo(User user){
        // Always false, so loginSuccess always gets false as its second argument.
        return false;
    }
    @Override
    public void processResponseOkData() {

        User user = getEntity(new TypeToken<User>(){});
        // A null entity ends here without saving anything, notifying the view or signing in to
        // analytics.
        if(user!=null){
            // The user and token are saved before the view hears of success, so code run by
            // loginSuccess can already read them.
            UserUtil.saveUserToLocal(user);
            UserUtil.saveToken(user.getToken());
            iLoginView.loginSuccess(user,isNeedModifyUserInfo(user));
            // The profile is tagged with the name set by the most recent login method.
            MobclickAgent.onProfileSignIn(mLoginWayName,user.getId()+"");
        }

    }

    private void handleBmobIMLogin(final User user) {
    }

    @Override
    public void onFailure(String errorMessage) {
        iLoginView.loginError(errorMessage);
    }
    @Override
    public void onStart() {
        iLoginView.showProgress();
    }

    @Override
    public void onComplete() {
        iLoginView.hideProgress();
    }


}
