/*
 * Forwards Unity calls for numbered WebView slots to a WebViewManager and holds the listeners that
 * report results back. createView must run first, because every other method reads the manager it
 * builds; until then, methods wrapped in try blocks silently do nothing and the rest throw. Load,
 * reload and cleanup requests are posted with a 100 ms delay on a Handler bound to the calling
 * thread, and that Handler is also handed to the task.
 */
package com.zenreria.td.webview_plugin;

import android.graphics.Color;
import android.os.Handler;

import app.webview.render.BitmapCanvas;
import app.webview.render.BitmapHolder;
import app.webview.render.BitmapMap;
import app.webview.render.ByteStream;
import app.webview.render.CanvasMap;
import app.webview.render.DisposableMap;
import app.webview.render.ProbeWebView;
import app.webview.render.StreamMap;
import app.webview.render.WebViewMap;

import app.webview.DelayedCleanupTask;
import app.webview.DelayedLoadTask;
import app.webview.DelayedReloadTask;
import app.webview.WebViewManager;

import com.zenreria.td.webview_plugin.html2bitmap.Html2Bitmap;
import com.unity3d.player.UnityPlayer;

/**
 * Plugin entry point called from Unity. Each WebView is addressed by an
 * integer slot index.
 */
public class WebViewPlugin {
    /**
     * Each listener stays null until its setter runs, and any caller that uses one before then
     * gets a NullPointerException.
     */
    public PluginListener pluginListener;
    public JavascriptCallback javascriptCallback;
    public UserAgentListener userAgentListener;
    public ResultListener resultListener;
    public LoadListener loadListener;
    public WebViewManager manager;

    public void dispatchTouchAlt(int index, float x, float y) {
        // Same as dispatchTouch, except that the manager receives true as the last argument.
        manager.dispatchTouch(index, x, y, true);
    }

    public void scheduleReloadAlt(String url, int index, boolean noCache, int width, int height, boolean disable2) {
        try {
            // new Handler() binds to the calling thread's Looper and throws on a thread that has
            // none; the catch then drops the request and nothing is scheduled.
            Handler delayedQueue = new Handler();
            Runnable action = new DelayedReloadTask(manager, index, noCache, width, height, url, delayedQueue);
            delayedQueue.postDelayed(action, 100L);
        } catch (Exception ignored) {
        }
    }

    /**
     * Drops every per-slot resource (WebView, bitmap, canvas, stream and
     * disposable entry) for one slot.
     *
     * @param index slot to clear
     */
    public void releaseSlot(int index) {
        // Every step shares this one try block, so a missing entry ends the release at its first
        // dereference: with no bitmap for slot 3, for example, the canvas, stream and disposable
        // entries for slot 3 stay in their maps.
        try {
            WebViewMap wmap = manager.webViewMap;
            ProbeWebView wv = wmap.webViewAt(index);
            wv.release();
            // The int is boxed to Integer, so HashMap.remove(Object) removes the key instead of
            // treating the int as a position.
            wmap.webViews.remove(index);
            BitmapMap bmap = manager.bitmapMap;
            BitmapHolder bh = bmap.bitmaps.get(index);
            bh.bitmap.recycle();
            bmap.bitmaps.remove(index);
            CanvasMap cmap = manager.canvasMap;
            BitmapCanvas bc = cmap.canvases.get(index);
            bc.drawColor(Color.BLACK);
            cmap.canvases.remove(index);
            StreamMap smap = manager.streamMap;
            ByteStream bs = smap.streams.get(index);
            // reset discards the buffered bytes. close has no effect on a byte array stream, and
            // its checked IOException gets its own catch so it cannot end the remaining steps.
            bs.reset();
            try {
                bs.close();
            } catch (Exception ignored) {
            }
            smap.streams.remove(index);
            DisposableMap dmap = manager.disposableMap;
            // ByteImage.dispose has an empty body, so removing the entry is what drops the map's
            // reference to its buffer.
            dmap.disposables.get(index).dispose();
            dmap.disposables.remove(index);
        } catch (Exception ignored) {
        }
    }

    public void clearHistory(int index) {
        try {
            manager.webViewMap.webViewAt(index).clearHistory();
        } catch (Exception ignored) {
        }
    }

    public void scheduleLoad(String url, int index, boolean first, int width, int height) {
        try {
            Handler delayedQueue = new Handler();
            Runnable bringUpRunnable = new DelayedLoadTask(manager, index, first, width, height, url, delayedQueue);
            delayedQueue.postDelayed(bringUpRunnable, 100L);
        } catch (Exception ignored) {
        }
    }

    public void fullScreenShot(int slot) {
        try {
            new Html2Bitmap();
            manager.captureFullScreen(slot);
        } catch (Exception ignored) {
        }
    }

    /**
     * Reads the default user agent from a temporary WebView, reports it to the
     * JavaScript callback for the given slot and returns it.
     */
    public String getUserAgent(int index) {
        ProbeWebView probe = new ProbeWebView(manager.context);
        String userAgent = probe.getSettings().getUserAgentString();
        // The probe is released before the callback runs; with no try block here, a null manager
        // or an unset javascriptCallback throws to the caller.
        probe.release();
        javascriptCallback.onJavascriptExecuted(userAgent, index);
        return userAgent;
    }

    public void scheduleCleanup(int index) {
        // Unlike the other scheduling methods this has no try block, so on a thread without a
        // Looper the Handler constructor's exception reaches the caller.
        Handler delayedQueue = new Handler();
        delayedQueue.postDelayed(new DelayedCleanupTask(manager, index, delayedQueue), 100L);
    }

    /**
     * Clears history, cache and form data of the slot's WebView.
     *
     * @param index slot to clear
     */
    public void clearAllData(int index) {
        try {
            manager.webViewMap.webViewAt(index).clearHistory();
            manager.webViewMap.webViewAt(index).clearCache(true);
            manager.webViewMap.webViewAt(index).clearFormData();
        } catch (Exception ignored) {
        }
    }

    /**
     * Injects a script that passes the page's HTML to the
     * {@code HTMLOUT} JavaScript interface.
     *
     * @param index slot id
     */
    public void fetchHtml(int index) {
        // The javascript: URL wraps the html element's innerHTML in html tags, which drops that
        // element's own attributes; it works only if the page exposes HTMLOUT.processHTML.
        this.manager.runScript(FETCH_HTML_JS, index);
    }

    private static final String FETCH_HTML_JS =
            "javascript:window.HTMLOUT.processHTML("
                    + "'<html>'"
                    + "+document.getElementsByTagName('html')[0].innerHTML"
                    + "+'</html>');";

    public void runScript(String script, int index) {
        manager.runScript(script, index);
    }

    public void dispatchTouch(int index, float x, float y) {
        this.manager.dispatchTouch(index, x, y, false);
    }

    public void scheduleReload(String url, int index, boolean noCache, int width, int height) {
        try {
            Handler delayedQueue = new Handler();
            Runnable action = new DelayedReloadTask(manager, index, noCache, width, height, url, delayedQueue);
            delayedQueue.postDelayed(action, 100L);
        } catch (Exception ignored) {
        }
    }

    public void setUserAgentListener(UserAgentListener listener) {
        this.userAgentListener = listener;
    }

    public void setLoadListener(LoadListener listener) {
        this.loadListener = listener;
    }

    public void setPluginListener(PluginListener listener) {
        this.pluginListener = listener;
    }

    public void setJavascriptCallback(JavascriptCallback callback) {
        this.javascriptCallback = callback;
    }

    public void setResultListener(ResultListener listener) {
        this.resultListener = listener;
    }

    /** Reads the default user agent from a temporary WebView and reports it. */
    public void reportUserAgent() {
        ProbeWebView probe = new ProbeWebView(UnityPlayer.currentActivity);
        String userAgent = probe.getUserAgent();
        resultListener.onUserAgentStringReceived(userAgent);
        probe.release();
    }

    public void createView(int index) {
        // Each call replaces the previous manager, and with it the slot maps that later calls
        // reach; the index goes only to the manager's constructor.
        manager = new WebViewManager(UnityPlayer.currentActivity, this, index);
    }
}
