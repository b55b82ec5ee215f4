/*
 * Shows a full-screen launch page and then opens MainActivity. If the stored privacy flag reads
 * false, it waits for the user to accept the privacy dialog. Otherwise it starts a one-second
 * timer thread, refreshes user info from the server, and opens MainActivity when the timer ends.
 * The timer thread jumps only while mIsSplashClosed and mAdLoadSuccess are both false, and
 * onDestroy sets mIsSplashClosed.
 */
package com.xys.assistant.ui.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import butterknife.BindView;

import com.mob.MobSDK;
import com.xys.assistant.R;
import com.xys.assistant.common.BaseActivity;
import com.xys.assistant.util.ChooseAlertDialogUtil;
import com.xys.assistant.util.LogUtil;
import com.xys.assistant.util.SPUtil;
import com.xys.assistant.util.UserUtil;

public class SplashActivity extends BaseActivity {

    public static final String TAG = SplashActivity.class.getSimpleName();

    @BindView(R.id.splash_ad_container)
    public ViewGroup splash_ad_container;

    /**
     * Set by the timer thread just before it jumps and by onDestroy, so a later timer check skips
     * the jump.
     */
    public boolean mIsSplashClosed = false;
    /**
     * While this is true, the timer thread does not jump.
     */
    public boolean mAdLoadSuccess = false;

    @Override
    public int attachLayoutRes() {
        return R.layout.activity_splash;
    }

    @Override
    public void initView() {
        // Sets the window to full screen, and setHeadViewDisable turns off the base class's title
        // bar for this page.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setHeadViewDisable();
    }

    @Override
    public void initData() {
        if (!SPUtil.getBooleanValueFromSP("SPKEY_isAllowUseAgreePrivacy")) {
            showAgreeDialog();
        } else {
            //添加延迟
            long sleepTime = 1000;
            LogUtil.e(TAG, "sleepTime:" + sleepTime);
            // The wait runs on a background thread so the UI thread is not held up. If the thread
            // is interrupted, it prints the trace and goes straight to the flag check.
            new Thread() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(sleepTime);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    LogUtil.e(TAG, "sleepTime:睡眠时间到");
                    if (!mIsSplashClosed) {//不是已隐藏
                        if (!mAdLoadSuccess) {
                            mIsSplashClosed = true;
                            jumpToNextPage();
                        }
                    }
                }
            }.start();
            UserUtil.updateUserInfoFromServer();
            SPUtil.putBooleanValueToSP("SPKEY_isAllowUseAgreePrivacy", true);
        }
    }

    private void showAgreeDialog() {
        // Only the confirm click is handled here. It stores the flag so later launches take the
        // timed path, reports the grant to MobSDK, then jumps at once without the delay.
        ChooseAlertDialogUtil chooseAlertDialogUtil = new ChooseAlertDialogUtil(this);
        View.OnClickListener onClickListenerT = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SPUtil.putBooleanValueToSP("SPKEY_isAllowUseAgreePrivacy", true);
                MobSDK.submitPolicyGrantResult(true, null);
                jumpToNextPage();
            }
        };
        chooseAlertDialogUtil.showPrivacyAgreementAlertDialog(onClickListenerT);
    }

    private void jumpToNextPage() {
        // MainActivity is started and then this page is finished, so Back from MainActivity does
        // not return to the splash.
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A splash left within the second must not open MainActivity afterwards.
        mIsSplashClosed = true;
    }

}
