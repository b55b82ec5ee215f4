/*
 * Screen callback that receives the list of paid-play types once they have loaded.
 */
package com.xys.assistant.ui.view.paidplay;

import com.xys.assistant.common.IBaseVIew;
import com.xys.assistant.http.entity.PaidplayType;

import java.util.List;

public interface IPaidPlayTypeView extends IBaseVIew {

    void onLoadPlayTypeSuccess(List<PaidplayType> paidplayTypes);

}
