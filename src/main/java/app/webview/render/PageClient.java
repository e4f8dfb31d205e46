package app.webview.render;

import android.webkit.WebViewClient;

public class PageClient extends WebViewClient {
}
