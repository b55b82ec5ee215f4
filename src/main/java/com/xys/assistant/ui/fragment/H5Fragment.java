/*
 * Shows a single web page: newInstance stores the URL in the arguments bundle, and loadUrl reads
 * it back and passes it to the bridge web view that the base class provides.
 */
package com.xys.assistant.ui.fragment;

import android.os.Bundle;

import com.xys.assistant.common.H5BaseFragment;

public class H5Fragment extends H5BaseFragment
{
    public static String EXTRA_KEY_URL = "EXTRA_KEY_URL";

    public static H5Fragment newInstance(String url)
    {
        H5Fragment fragment = new H5Fragment();
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_KEY_URL, url);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void loadUrl()
    {
        // Relies on newInstance having set the arguments; a fragment built with the plain
        // constructor has no bundle here.
        String url = getArguments().getString(EXTRA_KEY_URL);
        bridgeWebView.loadUrl(url);
    }
}
