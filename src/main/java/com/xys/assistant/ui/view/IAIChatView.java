/*
 * Callback by which an AI chat request delivers its answer result to the screen.
 */
package com.xys.assistant.ui.view;

import com.xys.assistant.common.IBaseVIew;
import com.xys.assistant.http.result.AIChatResult;

public interface IAIChatView extends IBaseVIew {

    void onChatAIAnswerResult(AIChatResult aiChatResult);

}
