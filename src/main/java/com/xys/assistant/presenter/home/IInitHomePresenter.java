package com.xys.assistant.presenter.home;

import android.app.Activity;

/**
 * @Description:主页的入口
 */

public interface IInitHomePresenter {
    // 初始化数据
    void initData(Activity activity);
}
