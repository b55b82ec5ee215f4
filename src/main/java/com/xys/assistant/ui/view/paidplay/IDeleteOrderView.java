/*
 * Screen callback invoked once an order has been deleted successfully.
 */
package com.xys.assistant.ui.view.paidplay;

import com.xys.assistant.common.IBaseVIew;

public interface IDeleteOrderView extends IBaseVIew {

    void deleteSuccess();
}
