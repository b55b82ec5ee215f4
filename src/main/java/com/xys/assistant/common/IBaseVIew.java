/*
 * Declares the progress and toast callbacks a view provides for showing loading and messages.
 */
package com.xys.assistant.common;

public interface IBaseVIew {

    /**
     * 显示progress
     */
    void showProgress();

    /**
     * 隐藏progress
     */
    void hideProgress();

    /**
     * toast显示
     * @param message   显示的内容
     */
    void showToast(String message);
}
