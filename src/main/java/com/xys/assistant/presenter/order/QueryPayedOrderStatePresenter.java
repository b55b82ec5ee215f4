package com.xys.assistant.presenter.order;

import com.xys.assistant.http.HttpClient;
import com.xys.assistant.http.ResponseHandler;
import com.xys.assistant.http.param.QueryPayedOrderStateParam;
import com.xys.assistant.ui.view.order.IQueryPayedOrderStateView;
import com.xys.assistant.util.UserUtil;

/**
 * 查询订单支付状态
 *
 */
public class QueryPayedOrderStatePresenter {

    public IQueryPayedOrderStateView iQueryPayedOrderStateView;

    /**
     * Counts the calls of one loop; single queries are not counted. It is reset to 0 when the loop
     * ends: paid, a failed request or the fifth call.
     */
    public int mQueryTimes = 0;//查询订单支付状态的次数
    public final int mMaxQueryTimes;//查询订单支付状态的最大次数

    public QueryPayedOrderStatePresenter(IQueryPayedOrderStateView iQueryPayedOrderStateView) {
        mMaxQueryTimes = 5;
        this.iQueryPayedOrderStateView = iQueryPayedOrderStateView;
    }

    /**
     * With isLoopQuery the counter increments before the request, so the first call sees 1, and an
     * unpaid order is retried every 2 s until the fifth call.
     */
    public void queryOrderPayStatus(final String orderId, final boolean isLoopQuery) {
        if (isLoopQuery) {
            mQueryTimes++;
        }
        final QueryPayedOrderStateParam queryPayedOrderStateParam = new QueryPayedOrderStateParam();
        queryPayedOrderStateParam.orderId = orderId;
        queryPayedOrderStateParam.userId = UserUtil.getUserId();
        HttpClient.getInstance().sendPost(queryPayedOrderStateParam, new ResponseHandler() {
            boolean mRetrying;//已安排下一次查询

            @Override
            public void onStart() {
                super.onStart();
                iQueryPayedOrderStateView.showProgress();
            }

            @Override
            public void processResponseOkData() {
                // Any non-null data counts as paid.
                if (data != null) {
                    iQueryPayedOrderStateView.showToast("支付成功");
                    iQueryPayedOrderStateView.onQueryPaySuccess();
                } else {        //该条订单未支付，过两秒再去轮询
                    if (isLoopQuery) {
                        // At most 5 requests. Calls 1 to 4 schedule another one after 2000 ms, and
                        // call 5 reports onQueryPayFail.
                        if (mQueryTimes < 5) {
                            mRetrying = true;
                            // The retry runs on a new thread, so the next request is started from
                            // that thread.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        Thread.sleep(2000);
                                        queryOrderPayStatus(orderId, isLoopQuery);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }).start();

                        } else {
                            iQueryPayedOrderStateView.onQueryPayFail();
                        }
                    }
                }
            }

            @Override
            public void onFailure(String errorMessage) {
                super.onFailure(errorMessage);
                // A failed request only shows the message and schedules no retry, even in loop
                // mode.
                iQueryPayedOrderStateView.showToast(errorMessage);
            }

            @Override
            public void onComplete() {
                super.onComplete();
                if (isLoopQuery) {
                    // In loop mode, progress stays showing while a retry is pending. The end of
                    // the loop (paid, a failed request or the fifth call) hides it and resets
                    // mQueryTimes.
                    if (!mRetrying) {
                        iQueryPayedOrderStateView.hideProgress();
                        mQueryTimes = 0;
                    }
                } else {
                    iQueryPayedOrderStateView.hideProgress();
                }
            }
        });
    }
}
