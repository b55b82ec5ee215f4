/*
 * A demo screen for the generated ActivityTestMvpBinding. initView casts BaseActivity's
 * dataBinding to that concrete type and sets the title, and changeValue writes a new title into
 * the binding.
 */
package com.xys.assistant.ui.activity.test;

import android.view.View;

import com.xys.assistant.R;
import com.xys.assistant.common.BaseActivity;
import com.xys.assistant.databinding.ActivityTestMvpBinding;

public class TestDataBindActivity extends BaseActivity {

    public ActivityTestMvpBinding binding;

    @Override
    public int attachLayoutRes() {
        return R.layout.activity_test_mvp;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        binding = (ActivityTestMvpBinding) dataBinding;
        setCenterText("自定义标题");
    }

    /**
     * This is a click handler taking the tapped View. It relies on initView having assigned
     * binding first.
     */
    public void changeValue(View view) {
        binding.setTitle("新的title");
    }
}
