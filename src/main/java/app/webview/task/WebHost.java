package app.webview.task;

import android.content.Context;
import android.webkit.WebView;

/** The owner that the task classes work on. */
public abstract class WebHost {
    public Context context;
    public WebView webView;
    public Integer textZoom;
    /**
     * The progress client sets this to 100 on a full load, per the test.
     */
    public int progress;
    public BitmapFuture bitmapFuture;
    public Thread workerThread;

    public abstract void advance();
}
