/*
 * Deferred job that fills a slot with a page: run first calls createSlot with the stored size when
 * first is set, then loads the url into whatever WebView webViewMap holds for the index. With
 * first false, the slot must already exist.
 */
package app.webview;

import android.os.Handler;

/** Creates the slot when first is set, then loads the url in it. */
public final class DelayedLoadTask implements Runnable {
    public final WebViewManager manager;
    public final int index;
    public final boolean first;
    public final int width;
    public final int height;
    public final String url;
    public final Handler queue;

    public DelayedLoadTask(WebViewManager manager, int index, boolean first, int width, int height, String url, Handler queue) {
        this.manager = manager;
        this.index = index;
        this.first = first;
        this.width = width;
        this.height = height;
        this.url = url;
        this.queue = queue;
    }

    @Override
    public void run() {
        if (first) {
            manager.createSlot(index, width, height);
        }
        // Comes after createSlot so the fresh WebView, already measured and laid out at width x
        // height, is the one that receives the url.
        manager.webViewMap.webViewAt(index).loadUrl(url);
    }
}
