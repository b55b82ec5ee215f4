/*
 * Paged list callback: load-more start is signalled, a page of order details is delivered, then
 * load-more end arrives with a flag.
 */
package com.xys.assistant.ui.view.paidplay;

import com.xys.assistant.common.IBaseVIew;
import com.xys.assistant.http.entity.OrderDetailResult;

import java.util.List;

public interface IPaidOrderListView extends IBaseVIew {

    void onLoadMoreStart();

    void onLoadPaidPlayListSuccess(List<OrderDetailResult> orderDetailResults);

    void onLoadMoreEnd(boolean loadMore);
}
