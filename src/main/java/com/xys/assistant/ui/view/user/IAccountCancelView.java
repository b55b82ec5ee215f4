/*
 * Screen callback invoked once the account cancellation has succeeded.
 */
package com.xys.assistant.ui.view.user;

import com.xys.assistant.common.IBaseVIew;

public interface IAccountCancelView extends IBaseVIew {

    void onAccountCancelSuccess();
}
