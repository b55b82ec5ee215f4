/*
 * Screen callback invoked once a paid-play item has been deleted successfully.
 */
package com.xys.assistant.ui.view.paidplay;

import com.xys.assistant.common.IBaseVIew;

public interface IDeletePaidPlayView extends IBaseVIew {

    void deleteSuccess();
}
