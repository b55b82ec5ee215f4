/*
 * Screen callback that receives the home page's list of paid-play results once loading succeeds.
 */
package com.xys.assistant.ui.view.paidplay;

import com.xys.assistant.common.IBaseVIew;
import com.xys.assistant.http.entity.PaidPlayHomeResult;

import java.util.List;

public interface IHomePaidPlayListView extends IBaseVIew {

    void onLoadPaidPlayListSuccess(List<PaidPlayHomeResult> paidPlayHomeResult);

}
