package com.xys.assistant.ui.view.order;

import com.xys.assistant.common.IBaseVIew;

/**
 * 获取支付结果，中转页面
 */
public interface IQueryPayedOrderStateView extends IBaseVIew {

    //查询支付结果成功
    void onQueryPaySuccess();
    //查询支付结果失败
    void onQueryPayFail();

}
