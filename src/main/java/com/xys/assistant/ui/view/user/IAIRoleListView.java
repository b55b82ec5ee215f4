/*
 * Screen callback that receives the list of AI robots once loading succeeds.
 */
package com.xys.assistant.ui.view.user;

import com.xys.assistant.bean.AiRobot;
import com.xys.assistant.common.IBaseVIew;

import java.util.List;

public interface IAIRoleListView extends IBaseVIew {
    void loadListSuccess(List<AiRobot> aiRobots);
}
