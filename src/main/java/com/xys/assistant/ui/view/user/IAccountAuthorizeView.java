/*
 * Screen callback told when authorization succeeds, and handed the pay result once the authorize
 * money has been fetched.
 */
package com.xys.assistant.ui.view.user;

import com.xys.assistant.common.IBaseVIew;
import com.xys.assistant.http.entity.AccountAuthorizePayResult;

public interface IAccountAuthorizeView extends IBaseVIew {

    void onAuthorizeSuccess();

    void onGetAuthorizeMoneySuccess(AccountAuthorizePayResult payResult);
}
