/*
 * Contract for asking the server to cancel the signed-in account.
 */
package com.xys.assistant.presenter.user;

public interface IAccountCancelPresenter {
    void accountCancel();
}
