/*
 * Empty subclass of the raw MvpBasePresenter type, adding no members.
 */
package com.xys.assistant.mvp.presenter;

public class TestPresenter extends MvpBasePresenter {
}
