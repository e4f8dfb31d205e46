/*
 * Walks one slot through the plugin's whole lifecycle in a single Robolectric run and prints each
 * result. It wires every listener to print and loads slot 0. It then fakes the page finishing and
 * the HTMLOUT callback, takes a screenshot, runs a script and taps. After that it reads and
 * reports the user agent, clears data, reloads at 640 x 400 and finally cleans the slot up. Each
 * call that schedules a delayed task is followed by idle, which advances the main looper 150 ms so
 * the task runs before the next step reads the slot.
 */
package example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import app.webview.HtmlOutInterface;

import com.unity3d.player.UnityPlayer;
import com.zenreria.td.webview_plugin.UserAgentListener;
import com.zenreria.td.webview_plugin.WebViewPlugin;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Does Unity's part: calls the plug-in as Unity's C# scripts would and prints
 * what comes back. It also plays the WebView's part, which Robolectric's
 * WebView does not: it finishes the page and runs the HTMLOUT object.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {
    @Test
    public void run() {
        UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();
        WebViewPlugin plugin = new WebViewPlugin();
        plugin.setLoadListener((url, slot) -> System.out.println("page finished: " + url + " in slot " + slot));
        plugin.setPluginListener((image, slot) -> System.out.println("screenshot of slot " + slot + ": " + image.data.length + " PNG bytes"));
        plugin.setJavascriptCallback((data, slot) -> System.out.println("javascript, slot " + slot + ": " + data));
        plugin.setResultListener(userAgent -> System.out.println("user agent: " + userAgent));
        // An empty implementation is enough, since the interface declares no methods.
        plugin.setUserAgentListener(new UserAgentListener() { });

        plugin.createView(0);
        plugin.scheduleLoad("https://example.com/", 0, true, 320, 200);
        // Without this, the load task would still be pending and webViewAt(0) below would return
        // null.
        idle();
        shadowOf(plugin.manager.webViewMap.webViewAt(0)).getWebViewClient()
                .onPageFinished(plugin.manager.webViewMap.webViewAt(0), "https://example.com/");

        // fetchHtml only queues a script; calling processHTML directly delivers the HTML to the
        // JavaScript callback the way the page would.
        plugin.fetchHtml(0);
        HtmlOutInterface htmlOut = (HtmlOutInterface) shadowOf(plugin.manager.webViewMap.webViewAt(0))
                .getJavascriptInterface("HTMLOUT");
        htmlOut.processHTML("<html><body>Hello</body></html>");

        plugin.fullScreenShot(0);
        plugin.runScript("document.title", 0);
        System.out.println("script run: " + shadowOf(plugin.manager.webViewMap.webViewAt(0)).getLastEvaluatedJavascript());
        // dispatchTouch leaves touchClickable false, so the next line prints false.
        plugin.dispatchTouch(0, 10f, 20f);
        System.out.println("touch clickable: " + plugin.manager.webViewMap.webViewAt(0).touchClickable);
        System.out.println("getUserAgent returned: " + plugin.getUserAgent(0));
        plugin.reportUserAgent();
        plugin.clearAllData(0);
        System.out.println("cleared, cache cleared: " + shadowOf(plugin.manager.webViewMap.webViewAt(0)).wasClearCacheCalled());

        plugin.scheduleReload("https://example.org/", 0, true, 640, 400);
        idle();
        System.out.println("reloaded: " + shadowOf(plugin.manager.webViewMap.webViewAt(0)).getLastLoadedUrl()
                + " at " + plugin.manager.bitmapMap.bitmaps.get(0).bitmap.getWidth()
                + " x " + plugin.manager.bitmapMap.bitmaps.get(0).bitmap.getHeight());

        plugin.scheduleCleanup(0);
        idle();
        // After the cleanup task runs, slot 0 is gone from webViewMap, so this prints null.
        System.out.println("slot 0 after cleanup: " + plugin.manager.webViewMap.webViewAt(0));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
    }
}
