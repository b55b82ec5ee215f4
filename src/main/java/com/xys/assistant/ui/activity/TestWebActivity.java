package com.xys.assistant.ui.activity;

import android.os.Bundle;

import com.xys.assistant.common.H5BaseActivity;

public class TestWebActivity extends H5BaseActivity {

    @Override
    public void loadUrl() {
        // Loads test.html from the app's assets into the bridge web view inherited from
        // H5BaseActivity.
        bridgeWebView.loadUrl("file:///android_asset/test.html");

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
