/*
 * Cancels the current account. It first checks that a user is signed in, then posts request code
 * CODE0016 through the shared HttpClient instance. On success it signs the user out locally and
 * then tells the view.
 */
package com.xys.assistant.presenter.user.impl;

import com.xys.assistant.http.HttpClient;
import com.xys.assistant.http.ResponseHandler;
import com.xys.assistant.http.param.EmptyParam;
import com.xys.assistant.presenter.user.IAccountCancelPresenter;
import com.xys.assistant.ui.view.user.IAccountCancelView;
import com.xys.assistant.util.ToastUtil;
import com.xys.assistant.util.UserUtil;

public class AccountCancelPresenterImpl implements IAccountCancelPresenter {
    public IAccountCancelView iAccountCancelView;

    public AccountCancelPresenterImpl(IAccountCancelView iAccountCancelView) {
        this.iAccountCancelView = iAccountCancelView;
    }

    @Override
    public void accountCancel() {
        // Without a login there is no account to cancel, so it only shows a toast and sends
        // nothing.
        if (!UserUtil.isLoginEd()) {
            ToastUtil.showToast("登陆后才能注销账号哦");
            return;
        }
        EmptyParam accountCancelParam = new EmptyParam("CODE0016");
        HttpClient.getInstance().sendPost(accountCancelParam, new ResponseHandler() {

            @Override
            public void processResponseOkData() {
                ToastUtil.showToast("注销成功");
                // Local sign-out runs before the view callback, so the view already sees a
                // logged-out state.
                UserUtil.loginOut();
                iAccountCancelView.onAccountCancelSuccess();
            }
        });
    }
}
