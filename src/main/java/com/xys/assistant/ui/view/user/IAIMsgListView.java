/*
 * Paged callback for the AI message list: it receives chat items and is told when a load-more
 * starts and ends.
 */
package com.xys.assistant.ui.view.user;

import com.xys.assistant.bean.ChatItem;
import com.xys.assistant.common.IBaseVIew;

import java.util.List;

public interface IAIMsgListView extends IBaseVIew {
    void loadListSuccess(List<ChatItem> chatItems);

    void onLoadMoreStart();

    void onLoadMoreEnd(boolean isLoadMore);
}
