// Stand-in for jsbridge's CallBackFunction (com.github.lzyzsd.jsbridge.CallBackFunction): carries one
// answer across the bridge (Java to the page's callback, or the page's answer back to Java).
package com.github.lzyzsd.jsbridge;

public interface CallBackFunction {

    void onCallBack(String data);
}
