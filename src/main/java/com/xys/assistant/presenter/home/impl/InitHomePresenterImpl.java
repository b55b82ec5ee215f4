/*
 * Runs home screen start-up: initData keeps the activity, initialises third-party SDKs through
 * InitSDKUtil, and then starts an update check through ApkUtil, in that order. A private routine
 * shows a one-time consent dialog for reading phone state. A cached flag written by either button
 * stops the dialog from appearing again, and only the agree button goes on to request
 * READ_PHONE_STATE through AndPermission.
 */
package com.xys.assistant.presenter.home.impl;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import com.xys.assistant.presenter.home.IInitHomePresenter;
import com.xys.assistant.util.ApkUtil;
import com.xys.assistant.util.CacheUtil;
import com.xys.assistant.util.ChooseAlertDialogUtil;
import com.xys.assistant.util.InitSDKUtil;
import com.xys.assistant.util.LogUtil;

import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;

import java.util.List;

public class InitHomePresenterImpl implements IInitHomePresenter {
    public static final String TAG = "InitHomePresenterImpl";
    public Activity mActivity;

    @Override
    public void initData(Activity activity) {
        mActivity = activity;
        //第三方SDK
        new InitSDKUtil().initThirdSDK(mActivity);
        //检查更新
        ApkUtil.checkUpdate(activity);
    }

    /**
     * 申请必需的permission权限
     */
    private void requestAndPermission(Activity activity) {
        if (CacheUtil.getIsShowRequestPermissionDialog()) {//如果权限申请过,不再申请了
            return;
        }
        ChooseAlertDialogUtil.showTipDialog(activity, "软件想要申请以下权限"
                , "设备状态信息权限，用于获取设备唯一标识和精准推送消息，做数据统计和用户画像分析，以更好的服务用户",
                "同意", "拒绝", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        CacheUtil.putIsShowRequestPermissionDialog();//记录已弹过权限申请框
                        // The rationale callback calls execute at once, so a required rationale
                        // goes straight to the system request with no extra UI. Grant and denial
                        // are only logged.
                        AndPermission.with(activity).permission(Manifest.permission.READ_PHONE_STATE).rationale(new Rationale() {
                            @Override
                            public void showRationale(Context context, List<String> data, final RequestExecutor executor) {
                                executor.execute();
                            }
                        }).onGranted(new Action() {
                            @Override
                            public void onAction(List<String> permissions) {
                                LogUtil.e(TAG, "onGranted:" + permissions);
                            }
                        }).onDenied(new Action() {
                            @Override
                            public void onAction(List<String> permissions) {
                                LogUtil.e(TAG, "onDenied:" + permissions);
                            }
                        }).start();
                    }
                },
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Declining also sets the flag, so the dialog is not shown again even
                        // though no permission was requested.
                        CacheUtil.putIsShowRequestPermissionDialog();//记录已弹过权限申请框
                    }
                });
    }

}
