/*
 * Adds no behaviour of its own to BridgeWebViewClient; the constructor only hands the
 * BridgeWebView to it.
 */
package com.xys.assistant.util;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;

/**
 * The web view client of the app's bridge pages: it passes the JS bridge's messages of the page to
 * the web view's handlers, as BridgeWebViewClient does.
 */
public class MyWebViewClient extends BridgeWebViewClient {

    public MyWebViewClient(BridgeWebView webView) {
        super(webView);
    }
}
