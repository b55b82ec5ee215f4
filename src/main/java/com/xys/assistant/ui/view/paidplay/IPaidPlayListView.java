/*
 * Paged list callback: load-more start is signalled, a page of paid-play items is delivered, then
 * load-more end arrives with a flag.
 */
package com.xys.assistant.ui.view.paidplay;

import com.xys.assistant.common.IBaseVIew;
import com.xys.assistant.http.entity.PaidPlay;

import java.util.List;

public interface IPaidPlayListView extends IBaseVIew {

    void onLoadMoreStart();

    void onLoadPaidPlayListSuccess(List<PaidPlay> paidPlay);

    void onLoadMoreEnd(boolean loadMore);
}
