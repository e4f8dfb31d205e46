package com.zenreria.td.webview_plugin;

/**
 * Callback interface exposed to Unity; receives the default user agent.
 */
public interface ResultListener {
    /**
     * After reportUserAgent, this receives slot 3's user agent, per the test.
     */
    void onUserAgentStringReceived(String userAgent);
}
