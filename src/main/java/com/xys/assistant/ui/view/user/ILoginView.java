/*
 * Login screen contract: it supplies phone, code and password input, shows or hides progress, and
 * takes the login outcome.
 */
package com.xys.assistant.ui.view.user;

import com.xys.assistant.bean.User;

public interface ILoginView {

    String getInputPhone();

    String getInputCode();

    String getInputPassword();

    void showProgress();

    void hideProgress();

    void loginError(String message);

    void loginSuccess(User user,boolean isNeedSupplyInfo);
}
