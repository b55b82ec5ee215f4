/*
 * Builds the settings screen: a title bar, a column of rows that all share one click listener, and
 * two labels that show the app version and the current cache size. initData writes the labels that
 * initView looks up, so initView must have run before it. MyOnClickListener tells the rows apart
 * by view id and sends each one to logout, cache clearing, a web page, sharing, teens mode or
 * account cancellation. For account cancellation, AccountCancelPresenterImpl is given this
 * activity as its IAccountCancelView, and onAccountCancelSuccess is that view's callback.
 */
package com.xys.assistant.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.xys.assistant.R;
import com.xys.assistant.common.BaseActivity;
import com.xys.assistant.presenter.user.impl.AccountCancelPresenterImpl;
import com.xys.assistant.ui.activity.user.LoginActivity;
import com.xys.assistant.ui.view.user.IAccountCancelView;
import com.xys.assistant.util.ApkUtil;
import com.xys.assistant.util.CacheUtil;
import com.xys.assistant.util.ChooseAlertDialogUtil;
import com.xys.assistant.util.IntentUtils;
import com.xys.assistant.util.ResourcesUtil;
import com.xys.assistant.util.SPUtil;
import com.xys.assistant.util.ShareUtil;
import com.xys.assistant.util.ToastUtil;
import com.xys.assistant.util.UrlUtil;
import com.xys.assistant.util.UserUtil;

public class SettingActivity extends BaseActivity implements IAccountCancelView {

    public static final String TAG = "SettingActivity";

    @Override
    public int attachLayoutRes() {
        // The row and label ids that initView looks up must exist in this layout, or findViewById
        // returns null and the next call on that view throws.
        return R.layout.activity_setting;
    }

    @Override
    public void initView() {
        setLeftImage(R.drawable.back_normal);
        setCenterText("设置");

        // Each lookup casts to the row's widget type. ll_me_exit is a LinearLayout while the other
        // rows are RelativeLayouts, so the layout must keep those types or the cast throws
        // ClassCastException.
        RelativeLayout ll_me_suggest = (RelativeLayout) findViewById(R.id.ll_me_suggest);
        RelativeLayout ll_me_update = (RelativeLayout) findViewById(R.id.ll_me_update);
        RelativeLayout ll_me_aboutus = (RelativeLayout) findViewById(R.id.ll_me_aboutus);
        RelativeLayout ll_me_share = (RelativeLayout) findViewById(R.id.ll_me_share);
        RelativeLayout ll_me_agreement = (RelativeLayout) findViewById(R.id.ll_me_agreement);
        RelativeLayout ll_me_privacy = (RelativeLayout) findViewById(R.id.ll_me_privacy);
        RelativeLayout ll_me_deletebmob = (RelativeLayout) findViewById(R.id.ll_me_deletebmob);
        LinearLayout ll_me_exit = (LinearLayout) findViewById(R.id.ll_me_exit);
        RelativeLayout ll_me_cancel = (RelativeLayout) findViewById(R.id.ll_me_cancel);
        RelativeLayout ll_me_play_test = (RelativeLayout) findViewById(R.id.ll_me_play_test);
        RelativeLayout ll_me_clear = (RelativeLayout) findViewById(R.id.ll_me_clear);
        RelativeLayout ll_me_xs = (RelativeLayout) findViewById(R.id.ll_me_xs);
        RelativeLayout ll_me_help = (RelativeLayout) findViewById(R.id.ll_me_help);
        RelativeLayout ll_me_teens = (RelativeLayout) findViewById(R.id.ll_me_teens);

        // These two labels are kept in fields because initData and the clear-cache branch write to
        // them after initView returns.
        tv_setting_version = (TextView) findViewById(R.id.tv_setting_version);
        tv_setting_cache = (TextView) findViewById(R.id.tv_setting_cache);

        // One listener instance serves every row and switches on the view id, so a new row needs
        // both a setOnClickListener call here and a case in onClick.
        MyOnClickListener myOnClickListener = new MyOnClickListener();
        ll_me_suggest.setOnClickListener(myOnClickListener);
        ll_me_update.setOnClickListener(myOnClickListener);
        ll_me_aboutus.setOnClickListener(myOnClickListener);
        ll_me_share.setOnClickListener(myOnClickListener);
        ll_me_exit.setOnClickListener(myOnClickListener);
        ll_me_agreement.setOnClickListener(myOnClickListener);
        ll_me_privacy.setOnClickListener(myOnClickListener);
        ll_me_deletebmob.setOnClickListener(myOnClickListener);
        ll_me_clear.setOnClickListener(myOnClickListener);
        ll_me_cancel.setOnClickListener(myOnClickListener);
        ll_me_play_test.setOnClickListener(myOnClickListener);
        ll_me_xs.setOnClickListener(myOnClickListener);
        ll_me_help.setOnClickListener(myOnClickListener);
        ll_me_teens.setOnClickListener(myOnClickListener);

        // The progress bar is built in code with the platform's horizontal style instead of being
        // inflated from the layout.
        progressBar = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMinimumHeight(10);
    }

    @Override
    public void initData() {

        String version = ApkUtil.getVersionName(this);
        // The version name from ApkUtil is shown as it is, with no prefix added.
        tv_setting_version.setText(version);

        //获取内部缓存
        String totalCacheSize = CacheUtil.getTotalCacheSize(this);
        // CacheUtil returns a size string that is already formatted. The clear branch later
        // replaces it with the literal "0M" instead of measuring again.
        tv_setting_cache.setText(totalCacheSize);
    }


    /**
     * This is an inner, non-static class so that it can reach SettingActivity.this to start
     * activities, show dialogs and finish the screen.
     */
    public class MyOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            String h5Url = null;
            switch (v.getId()) {
                case R.id.ll_me_exit:
                    // Starts LoginActivity, clears the stored login through UserUtil.loginOut,
                    // then finishes this screen so that Back does not return to settings.
                    Intent intent_logout = new Intent(SettingActivity.this, LoginActivity.class);
                    startActivity(intent_logout);
                    UserUtil.loginOut();
                    SettingActivity.this.finish();
                    break;
                case R.id.ll_me_suggest:
                    Bundle bundle_suggest = new Bundle();
                    break;
                case R.id.ll_me_update:
                    //更新版本
                    checkAndUpdateVersion();
                    break;
                case R.id.ll_me_aboutus:
                    // The about, agreement and privacy rows work the same way: UrlUtil supplies
                    // the page address and IntentUtils opens it in the H5 page. h5Url starts as
                    // null and is set only in these three cases.
                    h5Url = UrlUtil.getAboutUsUrl();
                    IntentUtils.showH5Activity(SettingActivity.this, h5Url);
                    break;
                case R.id.ll_me_agreement:
                    h5Url = UrlUtil.getUserAgreementUrl();
                    IntentUtils.showH5Activity(SettingActivity.this, h5Url);
                    break;
                case R.id.ll_me_privacy:
                    h5Url = UrlUtil.getUserPrivacyPolicyUrl();
                    IntentUtils.showH5Activity(SettingActivity.this, h5Url);
                    break;
                case R.id.ll_me_share:
                    share();
                    break;
                case R.id.ll_me_teens:
                    // The teens flag is stored only when the dialog is confirmed, just before the
                    // process ends, so the next launch reads the stored flag.
                    ChooseAlertDialogUtil.showTipDialog(SettingActivity.this, "青少年模式", "青少年模式APP使用时长有限制，打开青少年模式需要重启App，确定要打开吗？", "确定", "取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            SPUtil.putBooleanValueToSP("SPKEY_IS_TEENSN", true);
                            System.exit(0);
                        }
                    });
                    break;
                case R.id.ll_me_clear:
                    // Clears the cache, shows a toast, then sets the label to "0M" by hand. If
                    // CacheUtil's format changes, this literal will no longer match what initData
                    // shows.
                    CacheUtil.clearAllCache(SettingActivity.this);
                    ToastUtil.showToast("清除完成");
                    tv_setting_cache.setText("0M");
                    break;
                case R.id.ll_me_cancel:
                    // This overload takes no title. The presenter is created only after the user
                    // confirms, and a new one is made on each confirmation.
                    ChooseAlertDialogUtil.showTipDialog(SettingActivity.this, "注销后无法恢复，确定要注销账号吗？", "注销", "取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            new AccountCancelPresenterImpl(SettingActivity.this).accountCancel();
                        }
                    });
                    break;
                case R.id.ll_me_xs:
                    break;

                case R.id.ll_me_play_test:
                    break;

                case R.id.ll_me_help:

                    break;
                case R.id.ll_me_deletebmob:
                    break;
                default:
                    break;
            }
        }
    }

    private void checkAndUpdateVersion() {

    }


    private void share() {
        // The share title is the app name followed by " app", and the text is the app description.
        // Both come from string resources, and the image and site addresses are fixed strings. All
        // of them go to ShareUtil with null as the last argument.
        final String titleTemp = ResourcesUtil.getString(R.string.app_name) + " app";
        final String textTemp = ResourcesUtil.getString(R.string.app_desc);
        ApkUtil.getApkFromSP();
        final String imageUrlTemp = "http://files.example/2020/12/26/642b38d14088056e8096d0ed7469c5d9.png";
        final String siteTemp = "http://download.example/9hky";
        ShareUtil.share(this, titleTemp, textTemp, imageUrlTemp, siteTemp, null);
    }

    @Override
    public void onAccountCancelSuccess() {
        // Shows a dialog with one button and opens MainActivity only when it is pressed. This
        // screen is not finished here.
        ChooseAlertDialogUtil.showTipDialog(this, "注销成功", "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                IntentUtils.showActivity(SettingActivity.this, MainActivity.class);
            }
        });
    }

    //views
    public ProgressBar progressBar;
    /**
     * Both labels are null until initView assigns them.
     */
    public TextView tv_setting_version;
    public TextView tv_setting_cache;

    @Override
    public void showToast(String text) {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showProgress() {

    }
}
