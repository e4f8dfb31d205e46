/*
 * Runs its setup steps in a fixed order: it stores the bitmap future on the owner, enables
 * whole-document drawing, builds the owner's WebView and then changes its settings. The order
 * matters because whole-document drawing has to be enabled before any WebView is created in the
 * process.
 */
package app.webview.task;

import android.os.Build;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * Creates and configures the owner's WebView (initial scale, scroll bar,
 * zoom, text zoom and progress client).
 */
public final class WebViewInitTask implements Runnable {
    public final WebHost owner;
    public final BitmapFuture bitmapFuture;

    public WebViewInitTask(WebHost owner, BitmapFuture bitmapFuture) {
        this.owner = owner;
        this.bitmapFuture = bitmapFuture;
    }

    @Override
    public void run() {
        // Stored on the owner so that anything holding the owner reaches the same future, whose
        // call blocks until its latch is counted down.
        owner.bitmapFuture = bitmapFuture;
        // This API exists only from Lollipop (API 21); on older devices the step is skipped and
        // the view draws as usual.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            WebView.enableSlowWholeDocumentDraw();
        }
        owner.webView = new WebView(owner.context);
        // 100 means 100 percent, so content starts at its natural scale.
        owner.webView.setInitialScale(100);
        // Disable the vertical scroll bar.
        owner.webView.setVerticalScrollBarEnabled(false);

        WebSettings settings = owner.webView.getSettings();
        settings.setBuiltInZoomControls(false);
        settings.setSupportZoom(false);
        // textZoom is a nullable boxed value; when it is null the WebView keeps its default text
        // zoom, and otherwise it is unboxed to a percentage.
        if (owner.textZoom != null) {
            settings.setTextZoom(owner.textZoom);
        }
        owner.webView.setWebChromeClient(new ProgressClient(owner));
    }
}
