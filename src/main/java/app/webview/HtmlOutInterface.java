package app.webview;

import android.webkit.JavascriptInterface;

import com.zenreria.td.webview_plugin.WebViewPlugin;

/** The page's HTMLOUT object: hands the page's HTML to the plugin's JavaScript callback. */
public class HtmlOutInterface {
    public final WebViewPlugin plugin;
    public final int index;

    public HtmlOutInterface(WebViewPlugin plugin, int index) {
        this.plugin = plugin;
        this.index = index;
    }

    /**
     * The page calls this on a background thread, not the main thread. Since API 17, only methods
     * with this annotation are visible to the page.
     */
    @JavascriptInterface
    public void processHTML(String html) {
        plugin.javascriptCallback.onJavascriptExecuted(html, index);
    }
}
