/*
 * Maps slot indexes to WebViews; webViewAt returns null for an unknown slot.
 */
package app.webview.render;

public class WebViewMap {
    public TypedMap<Integer, ProbeWebView> webViews = new TypedMap<>();

    public ProbeWebView webViewAt(int slot) {
        // The int is boxed to Integer, so it matches the Integer keys.
        return webViews.get(slot);
    }
}
