/*
 * WebView subclass used as a throwaway probe to read the user agent. release clears history, cache
 * (including disk files) and form data, then destroys the view, so the view must not be used after
 * release. The touchClickable and loaded flags are only stored, and the config constructor ignores
 * its argument.
 */
package app.webview.render;

import android.content.Context;
import android.webkit.WebView;

public class ProbeWebView extends WebView {

    public boolean touchClickable = false;

    public ProbeWebView(Context ctx) {
        super(ctx);
    }

    public ProbeWebView(Context ctx, ViewConfig config) {
        super(ctx);
    }

    public interface ViewConfig {
    }

    public boolean loaded = false;

    public void release() {
        this.clearHistory();
        this.clearCache(true);
        this.clearFormData();
        this.destroy();
    }

    public String getUserAgent() {
        return this.getSettings().getUserAgentString();
    }

    public void setTouchClickable(boolean clickable) {
        touchClickable = clickable;
    }
}
