/*
 * Opens a web page in the bridge web view, taking the URL and header visibility from the launching
 * intent.
 */
package com.xys.assistant.ui.activity;

import android.content.Intent;

import com.xys.assistant.common.H5BaseActivity;

public class H5Activity extends H5BaseActivity {


    @Override
    public void loadUrl() {
        Intent intent = getIntent();
        String url = intent.getStringExtra(H5URL);
        // The header stays shown unless the caller explicitly passes false; a missing extra counts
        // as true.
        if(!intent.getBooleanExtra(IS_SHOW_ANDROID_HEAD,true)){
            setHeadViewDisable();
        }
        bridgeWebView.loadUrl(url);

    }
}
