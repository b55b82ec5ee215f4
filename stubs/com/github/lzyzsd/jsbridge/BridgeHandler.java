// Stand-in for jsbridge's BridgeHandler (com.github.lzyzsd.jsbridge.BridgeHandler): a Java handler a
// page calls by name; it answers the page through the CallBackFunction it is given.
package com.github.lzyzsd.jsbridge;

public interface BridgeHandler {

    void handler(String data, CallBackFunction function);
}
