package com.xys.assistant.presenter.user;

/**
 * Login entry points; each method starts one login flow whose outcome goes to the login view.
 */
public interface ILoginPresenter {
    /**
     * 微博登录
     */
    void performWeiboLoginClick();
    /**
     * Login with QQ account.
     */
    void performQQLoginClick();
    /**
     * Login with WeiXin account.
     */
    void performWeiXinLoginClick();

    /**
     * Login with phone and password or verification code.
     */
    void performLoginClick();

     /**
     * 一键登录
     */
    void oneKeyLoginClick(String token, String opToken, String operator);

}
