/*
 * Robolectric test that runs WebViewInitTask on an owner with an activity context and a text zoom
 * of 150. It checks that the task stored the given BitmapFuture, built a WebView whose settings
 * carry that zoom, and installed a chrome client that copies a progress of 100 into the owner's
 * progress field.
 */
package app.webview.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The init task builds the owner's WebView, whose progress client records a full load. */
@RunWith(RobolectricTestRunner.class)
public class WebViewInitTaskTest {
    @Test
    public void initTaskConfiguresTheWebViewAndAFullLoadIsRecorded() {
        WebHost owner = new WebHost() {
            @Override
            public void advance() {
            }
        };
        owner.context = Robolectric.buildActivity(Activity.class).setup().get();
        owner.textZoom = 150;
        BitmapFuture future = new BitmapFuture();
        new WebViewInitTask(owner, future).run();
        assertSame(future, owner.bitmapFuture);
        assertEquals(150, owner.webView.getSettings().getTextZoom());

        owner.webView.getWebChromeClient().onProgressChanged(owner.webView, 100);
        assertEquals(100, owner.progress);
    }
}
