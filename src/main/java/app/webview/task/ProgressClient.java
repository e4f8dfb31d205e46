/*
 * Keeps the default progress handling, then overwrites the owner's shared progress field with the
 * latest value, so the field holds only the most recent report, from 0 to 100.
 */
package app.webview.task;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/** Records the page load progress on the owner. */
public class ProgressClient extends WebChromeClient {
    public final WebHost owner;

    public ProgressClient(WebHost owner) {
        this.owner = owner;
    }

    @Override
    public void onProgressChanged(WebView view, int progress) {
        super.onProgressChanged(view, progress);
        owner.progress = progress;
    }
}
