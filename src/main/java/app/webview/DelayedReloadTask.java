/*
 * Deferred job that rebuilds a slot at a new size and loads a page into it. run releases the old
 * slot through the plugin, builds a new one with createSlot, and sets the new WebView's cache mode
 * before loading the url. The plugin test checks that the WebView becomes a new object and that
 * the bitmap takes the new size, for example 640 x 400.
 */
package app.webview;

import android.os.Handler;
import android.webkit.WebSettings;

import app.webview.render.ProbeWebView;

/** Releases the slot, creates it anew at width x height and loads the url in it. */
public final class DelayedReloadTask implements Runnable {
    public final WebViewManager manager;
    public final int index;
    public final boolean noCache;
    public final int width;
    public final int height;
    public final String url;
    public final Handler queue;

    public DelayedReloadTask(WebViewManager manager, int index, boolean noCache, int width, int height, String url, Handler queue) {
        this.manager = manager;
        this.index = index;
        this.noCache = noCache;
        this.width = width;
        this.height = height;
        this.url = url;
        this.queue = queue;
    }

    @Override
    public void run() {
        manager.plugin.releaseSlot(index);
        manager.createSlot(index, width, height);
        ProbeWebView webView = manager.webViewMap.webViewAt(index);
        // Set on the WebView created just above, since the old one has been released; noCache true
        // gives LOAD_NO_CACHE, false gives LOAD_DEFAULT.
        webView.getSettings().setCacheMode(noCache ? WebSettings.LOAD_NO_CACHE : WebSettings.LOAD_DEFAULT);
        webView.loadUrl(url);
    }
}
