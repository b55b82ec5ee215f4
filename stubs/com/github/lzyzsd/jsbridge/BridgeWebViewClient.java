// Stand-in for jsbridge's BridgeWebViewClient (com.github.lzyzsd.jsbridge.BridgeWebViewClient): the
// WebViewClient of a BridgeWebView; when a page has finished loading it puts the bridge's page side
// (window.WebViewJavascriptBridge) into it. The app's subclasses call super for onPageStarted,
// onPageFinished and shouldInterceptRequest (the last two plain WebViewClient behaviour).
package com.github.lzyzsd.jsbridge;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class BridgeWebViewClient extends WebViewClient {

    private final BridgeWebView webView;

    public BridgeWebViewClient(BridgeWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        webView.injectPageSide();
    }
}
