package com.zenreria.td.webview_plugin;

/**
 * Callback interface exposed to Unity; receives a slot's screenshot as PNG bytes.
 */
public interface PluginListener {
    /**
     * Gets the same ByteImage instance for a slot on every capture.
     */
    void onScreenShot(ByteImage image, int slot);
}
