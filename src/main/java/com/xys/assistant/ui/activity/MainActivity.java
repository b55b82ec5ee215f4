/*
 * Hosts the app's main tabbed screen. The first tab is a web tab pointed at the current user's
 * teaching home page, and three native fragments follow, all wired into the tab widget with
 * matching icons and titles. Image picking, camera and crop results are forwarded to the web tab
 * after the picked file's absolute path is added to the intent.
 */
package com.xys.assistant.ui.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;

import com.xys.assistant.R;
import com.xys.assistant.common.BaseActivity;
import com.xys.assistant.common.H5BaseFragment;
import com.xys.assistant.databinding.ActivityMainBinding;
import com.xys.assistant.presenter.home.impl.InitHomePresenterImpl;
import com.xys.assistant.ui.fragment.H5Fragment;
import com.xys.assistant.ui.fragment.home.AIRoleFragment;
import com.xys.assistant.ui.fragment.home.HomeFragment;
import com.xys.assistant.ui.fragment.home.MeFragment;
import com.xys.assistant.util.FileHelper;
import com.xys.assistant.util.LogUtil;
import com.xys.assistant.util.UrlUtil;
import com.xys.assistant.util.UserUtil;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity {
    public static final String TAG = MainActivity.class.getSimpleName();
    public ActivityMainBinding binding;
    /**
     * Web tab that receives forwarded activity results; onActivityResult replaces it with the
     * instance the fragment manager holds.
     */
    public H5Fragment mH5Fragment;

    @Override
    public int attachLayoutRes() {
        return R.layout.activity_main;
    }

    @Override
    public void finish() {
        ((ViewGroup) getWindow().getDecorView()).removeAllViews();
        super.finish();
    }

    @Override
    public void initView() {
        binding = (ActivityMainBinding) dataBinding;
        List<Fragment> fragments = new ArrayList<Fragment>();
        // The web tab is created first and kept in mH5Fragment; its URL depends on the user id at
        // the time the screen is built.
        fragments.add(mH5Fragment=H5Fragment.newInstance(UrlUtil.getTeachHomeUrl(UserUtil.getUserId())));
        fragments.add(new HomeFragment());
        fragments.add(new AIRoleFragment());
        fragments.add(new MeFragment());
        // Icons and titles are listed in the same order as the fragments, four of each, so
        // position i in every array describes the same tab.
        int[]
                icons =  {
                R.drawable.radiobutton_image1,
                R.drawable.radiobutton_image2,
                R.drawable.radiobutton_image3,
                R.drawable.radiobutton_image5};
        String[]titles={
                this.getResources().getString(R.string.home_button_value1),
                this.getResources().getString(R.string.home_button_value2),
                this.getResources().getString(R.string.home_button_value3),
                this.getResources().getString(R.string.home_button_value5)};

        binding.tfxMainPage.initData(fragments,icons,titles,this);
    }

    @Override
    public void initData() {
        // Home-screen setup is delegated to InitHomePresenterImpl, which receives this activity.
        new InitHomePresenterImpl().initData(this);
    }



    /**
     * @param requestCode 请求码
     * @param resultCode  返回码
     * @param data        数据
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtil.e(TAG, "onActivityResult:" + requestCode + "," + resultCode);
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so the web tab never sees them.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // The three image request codes fall through to the same handling.
                case H5BaseFragment.REQUEST_CODE_CHOOSE_IMAGE_UPLOAD:
                case H5BaseFragment.REQUEST_CODE_CHOOSE_IMAGE_CAMERA:
                case H5BaseFragment.REQUEST_CODE_IMAGE_CROP:
                    if (data != null) {
                        // The content URI in the result is resolved to a file path and stored as
                        // the extra fileAbsolutePath for the web tab to read; when data is null,
                        // the web tab receives null.
                        String fileAbsolutePath = FileHelper.getFileAbsolutePath(this, data.getData());
                        data.putExtra("fileAbsolutePath", fileAbsolutePath);
                    }
                    // After the app was ended and made again, the web tab on screen is the one
                    // the system restored, not the one initView made.
                    for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                        if (fragment instanceof H5Fragment) {
                            // If several H5Fragment instances are present, the last one listed is
                            // used; if there are none, the one from initView is kept.
                            mH5Fragment = (H5Fragment) fragment;
                        }
                    }
                    mH5Fragment.onActivityResult(requestCode, resultCode, data);
                    break;
                default:
                    break;

            }
        }
    }
}
