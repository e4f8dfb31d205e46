package com.zenreria.td.webview_plugin;

/**
 * Callback interface exposed to Unity; nothing calls it.
 */
public interface UserAgentListener {
}
