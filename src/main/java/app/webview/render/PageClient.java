/*
 * After the default page-finished handling runs, forwards the finished URL together with this
 * client's slot index to the plugin's loadListener, which must already be set.
 */
package app.webview.render;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zenreria.td.webview_plugin.WebViewPlugin;

public class PageClient extends WebViewClient {
    public final WebViewPlugin plugin;
    public final int index;

    public PageClient(WebViewPlugin plugin, int index) {
        this.plugin = plugin;
        this.index = index;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        plugin.loadListener.onPageFinished(url, index);
    }
}
