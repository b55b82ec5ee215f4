/*
 * Fetches the whole AI role list in one unpaged request, passes it to the role list view, and then
 * stores the same list through CacheUtil.
 */
package com.xys.assistant.presenter.ai;

import com.xys.assistant.bean.AiRobot;
import com.xys.assistant.http.HttpClient;
import com.xys.assistant.http.ResponseHandler;
import com.xys.assistant.http.param.AIRoleListParam;
import com.xys.assistant.ui.view.user.IAIRoleListView;
import com.xys.assistant.util.CacheUtil;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * AI角色列表
 */
public class AIRolePresenter {
    public IAIRoleListView aIRoleListView;//AI聊天角色列表界面的视图回调接口

    public AIRolePresenter(IAIRoleListView aIRoleListView) {
        this.aIRoleListView = aIRoleListView;
    }

    /**
     * 获取ai角色列表,这里不分页
     */
    public void queryAIRoleList() {
        new HttpClient().<List<AiRobot>>sendPost(new AIRoleListParam(), new ResponseHandler<List<AiRobot>>() {

            @Override
            public void processResponseOkData() {
                List<AiRobot> aiRoleList = getEntity(new TypeToken<List<AiRobot>>() {
                });
                // The view receives the list before it is cached, and a null parse result goes to
                // both calls unchanged.
                aIRoleListView.loadListSuccess(aiRoleList);

                //缓存一下
                CacheUtil.putAiRobotList(aiRoleList);
            }
        });
    }
}
