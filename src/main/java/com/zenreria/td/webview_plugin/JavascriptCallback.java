package com.zenreria.td.webview_plugin;

/**
 * Callback interface exposed to Unity; receives a string result for a slot.
 */
public interface JavascriptCallback {
    /**
     * slot is the index of the WebView the result belongs to.
     */
    void onJavascriptExecuted(String data, int slot);
}
