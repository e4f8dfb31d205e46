package com.zenreria.td.webview_plugin;

import android.webkit.ValueCallback;

/**
 * String value callback that ignores the received value.
 */
public class UserAgentCallback implements ValueCallback<String> {
    public UserAgentCallback(int unityConnector, WebViewPlugin pluginBridge) {
    }

    @Override
    public void onReceiveValue(String userAgent) {
    }
}
