/*
 * Drives the AI chat screens by building request params, posting them through HttpClient and
 * handing parsed results to one of two view callback interfaces. queryAIMessageList pages through
 * message history and keeps the page index, an all-loaded flag and the accumulated list as state
 * shared between calls. sendTextMsgToAI posts a prompt with an optional audio file and gives the
 * chat view the parsed AIChatResult, or null on failure. supplyChatAudio uploads an audio file for
 * an existing record with no result callback. Both upload paths build the same single multipart
 * file part.
 */
package com.xys.assistant.presenter.ai;

import android.text.TextUtils;

import com.xys.assistant.bean.ChatItem;
import com.xys.assistant.http.HttpClient;
import com.xys.assistant.http.ResponseHandler;
import com.xys.assistant.http.param.AIMessageListParam;
import com.xys.assistant.http.param.SendChatGPTParam;
import com.xys.assistant.http.param.SupplyChatAudioParam;
import com.xys.assistant.http.result.AIChatResult;
import com.xys.assistant.ui.view.IAIChatView;
import com.xys.assistant.ui.view.user.IAIMsgListView;

import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 和AI聊天
 */

public class AIChatPresenter {

    public IAIChatView iAiChatView;//聊天界面的视图回调接口
    /**
     * Only the two-argument constructor sets this, and queryAIMessageList reports all of its
     * callbacks here.
     */
    public IAIMsgListView iIAIMsgListView;//AI消息列表界面的视图回调接口

    /**
     * Zero-based page to request next. It advances only after a non-empty page arrives and is
     * reset when a non-append query starts.
     */
    public int mPageIndex;
    public boolean mIsLoadAllData = false;//是否已经是加载所有数据状态了

    /**
     * A refresh replaces this with the returned list, and each appended page grows it;
     * loadListSuccess always receives this field.
     */
    public List<ChatItem> mAIMessageBeanList = new ArrayList<>();//接口返回的列表

    public AIChatPresenter(IAIChatView iAiChatView) {
        mPageIndex = 0;
        this.iAiChatView = iAiChatView;
    }

    public AIChatPresenter(IAIChatView iAiChatView, IAIMsgListView iIAIMsgListView) {
        mPageIndex = 0;
        this.iAiChatView = iAiChatView;
        this.iIAIMsgListView = iIAIMsgListView;
    }


    /**
     * 分页获取用户的AI消息列表（返回结果倒序后使用）
     *
     * @param append 为true时表示加载更多，结果追加到列表
     */
    public void queryAIMessageList(boolean append, int roleId) {
        // A refresh restarts paging. A load-more after an empty page returns before any request:
        // if page 1 came back empty, mIsLoadAllData is true, and every append does nothing until a
        // refresh.
        if (!append) {
            mPageIndex = 0;
            mIsLoadAllData = false;
        } else if (mIsLoadAllData) {//如果已经是加载所有数据
            return;
        }
        AIMessageListParam param = new AIMessageListParam("CODE0083");
        param.pageIndex = mPageIndex;
        param.pageSize = 20;

        //只有roleId大于0时才传给接口
        if (roleId > 0) {
            param.robotId = roleId;
        }

        new HttpClient().<List<ChatItem>>sendPost(param, new ResponseHandler<List<ChatItem>>() {
            @Override
            public void onStart() {
                iIAIMsgListView.showProgress();
                iIAIMsgListView.onLoadMoreStart();
            }

            @Override
            public void onFailure(String errMsg) {
                iIAIMsgListView.showToast(errMsg);
            }

            @Override
            public void processResponseOkData() {
                List<ChatItem> messageBeanList = getEntity(new TypeToken<List<ChatItem>>() {
                });
                if (messageBeanList != null) {
                    // Each page is reversed on its own before merging, so an appended reversed
                    // page 2 goes after the reversed page 1.
                    Collections.reverse(messageBeanList);
                    // Example: a page of 20 moves mPageIndex from 0 to 1, so the next append asks
                    // for page 1. An empty page keeps the index and sets the all-loaded flag.
                    if (messageBeanList.size() > 0) {
                        mPageIndex++;
                    } else {
                        iIAIMsgListView.showToast("没有更多数据了");
                        mIsLoadAllData = true;
                    }

                    if (append) {//追加
                        mAIMessageBeanList.addAll(messageBeanList);
                    } else {//覆盖
                        mAIMessageBeanList = messageBeanList;
                    }
                }//end null

                // Runs even when the parsed list is null, and then passes the previous list
                // unchanged.
                iIAIMsgListView.loadListSuccess(mAIMessageBeanList);
            }

            @Override
            public void onComplete() {
                iIAIMsgListView.hideProgress();
                // Tells the view whether load-more can still fetch anything.
                iIAIMsgListView.onLoadMoreEnd(mIsLoadAllData);
            }
        });
    }

    /**
     * 向AI发送文本消息或语音消息
     *
     * @param prompt 聊天文本
     * @param audioFilePath 聊天语音路径
     */
    public void sendTextMsgToAI(String prompt, String audioFilePath, int roleId) {
        SendChatGPTParam sendChatGPTParam = new SendChatGPTParam();
        sendChatGPTParam.prompt = prompt;
        if (roleId > 0) {
            sendChatGPTParam.robotId = roleId;
        }
        List<MultipartBody.Part> parts = new ArrayList<>();
        // With no audio path, parts stays empty and only the text param is sent.
        if (!TextUtils.isEmpty(audioFilePath)) {
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), new File(audioFilePath));
            // Takes the text after the last '/'. For example, '/sdcard/rec/a b.amr' gives 'a
            // b.amr', which URLEncoder turns into 'a+b.amr' for the form-data file name.
            String[] pathSplit = audioFilePath.split("/");
            String fileName = pathSplit[pathSplit.length - 1];
            String encodeFileName = URLEncoder.encode(fileName);
            MultipartBody.Part part = MultipartBody.Part.createFormData("file", encodeFileName, requestFile);
            parts.add(part);
        }
        new HttpClient().sendPost(sendChatGPTParam, new ResponseHandler<AIChatResult>() {
            @Override
            public void onStart() {
                iAiChatView.showProgress();
            }

            @Override
            public void onFailure(String errMsg) {
                // A failed request is reported as a null result, so the view has to handle null.
                iAiChatView.onChatAIAnswerResult(null);
            }

            @Override
            public void processResponseOkData() {
                AIChatResult chatGPTResult = getEntity(new TypeToken<AIChatResult>() {
                });
                iAiChatView.onChatAIAnswerResult(chatGPTResult);
            }

            @Override
            public void onComplete() {
                iAiChatView.hideProgress();
            }
        }, parts);
    }

    /**
     * 根据id上传对话的语音文件
     *需要上传流
     * @param id 记录id
     * @param audioFilePath 语音文件的路径
     */
    public void supplyChatAudio(int id, String audioFilePath) {
        SupplyChatAudioParam supplyChatAudioParam = new SupplyChatAudioParam();
        supplyChatAudioParam.id = id;
        List<MultipartBody.Part> parts = new ArrayList<>();
        // Builds the same single 'file' part as sendTextMsgToAI; an empty path sends the id alone.
        if (!TextUtils.isEmpty(audioFilePath)) {
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), new File(audioFilePath));
            String[] pathSplit = audioFilePath.split("/");
            String fileName = pathSplit[pathSplit.length - 1];
            String encodeFileName = URLEncoder.encode(fileName);
            MultipartBody.Part part = MultipartBody.Part.createFormData("file", encodeFileName, requestFile);
            parts.add(part);
        }
        // Passes null as the handler, so no view hears the outcome of this upload.
        new HttpClient().sendPost(supplyChatAudioParam, null, parts);
    }
}
