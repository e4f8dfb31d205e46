/*
 * Deferred job that frees one slot: run passes its index to the plugin's releaseSlot, which the
 * plugin test shows destroys that WebView and empties the slot from every map.
 */
package app.webview;

import android.os.Handler;

/** Releases the slot. */
public final class DelayedCleanupTask implements Runnable {
    public final WebViewManager manager;
    public final int index;
    public final Handler queue;

    public DelayedCleanupTask(WebViewManager manager, int index, Handler queue) {
        this.manager = manager;
        this.index = index;
        this.queue = queue;
    }

    @Override
    public void run() {
        manager.plugin.releaseSlot(index);
    }
}
