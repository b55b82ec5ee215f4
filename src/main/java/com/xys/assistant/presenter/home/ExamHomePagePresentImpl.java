/*
 * Loads the home page notice list with a request carrying only a code, then passes the parsed list
 * to the home view. Only the success hook is overridden here, so start, failure and completion
 * follow ResponseHandler's own behaviour.
 */
package com.xys.assistant.presenter.home;

import com.xys.assistant.bean.HomeInfoEntry;
import com.xys.assistant.http.HttpClient;
import com.xys.assistant.http.ResponseHandler;
import com.xys.assistant.http.param.EmptyParam;
import com.xys.assistant.ui.view.home.IExamHomeVIew;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 首页的公告列表
 */

public class ExamHomePagePresentImpl {
    public IExamHomeVIew iExamHomeVIew;

    public ExamHomePagePresentImpl(IExamHomeVIew iExamHomeVIew) {
        this.iExamHomeVIew = iExamHomeVIew;
    }


    /**
     * 首页的公告
     */
    public void loadTopInfo() {

        EmptyParam emptyParam = new EmptyParam("CODE0059");
        new HttpClient().<List<HomeInfoEntry>>sendPost(emptyParam, new ResponseHandler<List<HomeInfoEntry>>() {
            @Override
            public void processResponseOkData() {
                List<HomeInfoEntry> homeInfoList = getEntity(new TypeToken<List<HomeInfoEntry>>() {
                });
                // The list is passed on without a null check, so the view gets whatever getEntity
                // parsed.
                iExamHomeVIew.onloadTopInfoSuccess(homeInfoList);
            }
        });
    }
}
