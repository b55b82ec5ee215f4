package com.xys.assistant.mvp.presenter;

/**
 * Mvp的Presenter的基类
 */
public class MvpBasePresenter<T> {
}
