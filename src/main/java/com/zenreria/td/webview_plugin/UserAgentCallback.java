package com.zenreria.td.webview_plugin;

import android.webkit.ValueCallback;

/**
 * String value callback that ignores the received value.
 */
public class UserAgentCallback implements ValueCallback<String> {
    /**
     * index and plugin are not kept.
     */
    public UserAgentCallback(int index, WebViewPlugin plugin) {
    }

    @Override
    public void onReceiveValue(String value) {
    }
}
