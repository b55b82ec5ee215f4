/*
 * Screen callback invoked once a start or stop request has succeeded.
 */
package com.xys.assistant.ui.view.paidplay;

import com.xys.assistant.common.IBaseVIew;

public interface IStartOrStopPaidPlayView extends IBaseVIew {

    void onStartOrStopSuccess();
}
