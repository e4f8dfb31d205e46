package com.zenreria.td.webview_plugin;

/**
 * Callback interface exposed to Unity; told when a slot's page has finished loading.
 */
public interface LoadListener {
    /**
     * Called with the finished page's url and the slot that loaded it.
     */
    void onPageFinished(String url, int slot);
}
