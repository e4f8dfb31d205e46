/*
 * Drives WebViewPlugin through its public calls under Robolectric and checks the results in the
 * manager's maps, in the WebView shadows and in a shared call log. setUp supplies the activity and
 * wires all four listeners to append tagged entries to calls. It then creates the view and
 * schedules a load of slot 3 at 320 x 200, and advances the main looper 150 ms so the delayed task
 * runs. Timed tests advance the looper in two steps to bracket the delay: nothing has happened
 * after 50 ms, and everything is done after 110 ms.
 */
package com.zenreria.td.webview_plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.view.MotionEvent;
import android.webkit.WebSettings;

import app.webview.HtmlOutInterface;
import app.webview.WebViewManager;
import app.webview.render.ProbeWebView;

import com.unity3d.player.UnityPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

/** Each job through WebViewPlugin as Unity calls it; slot 3 is loaded at 320 x 200. */
@RunWith(RobolectricTestRunner.class)
public class WebViewPluginTest {
    static final String URL = "https://example.com/";
    final WebViewPlugin plugin = new WebViewPlugin();
    /**
     * Each listener appends a list tagged load, shot, js or agent, followed by its arguments, so
     * one assertEquals can compare the whole sequence, order included.
     */
    final List<List<Object>> calls = new ArrayList<>();
    WebViewManager manager;

    @Before
    public void setUp() {
        UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();
        plugin.setLoadListener((url, slot) -> calls.add(Arrays.asList("load", url, slot)));
        plugin.setPluginListener((image, slot) -> calls.add(Arrays.asList("shot", image, slot)));
        plugin.setJavascriptCallback((data, slot) -> calls.add(Arrays.asList("js", data, slot)));
        plugin.setResultListener(userAgent -> calls.add(Arrays.asList("agent", userAgent)));
        plugin.createView(0);
        manager = plugin.manager;
        plugin.scheduleLoad(URL, 3, true, 320, 200);
        // 150 ms of simulated time covers the load delay, so every test starts with slot 3 built
        // and loaded.
        idle(150);
    }

    static void idle(long millis) {
        // Runs the main looper's tasks that fall due within millis of simulated time, which is how
        // the Handler-posted delayed tasks get executed here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    ProbeWebView view(int slot) {
        return manager.webViewMap.webViewAt(slot);
    }

    static void assertSize(Bitmap bitmap, int width, int height) {
        assertEquals(width, bitmap.getWidth());
        assertEquals(height, bitmap.getHeight());
    }

    @Test
    public void scheduleLoadFillsTheSlotAfter100Ms() {
        plugin.scheduleLoad("https://example.org/", 4, true, 100, 50);
        // At 50 ms the load task has not run yet, so webViewAt returns null for slot 4; the
        // further 60 ms passes the 100 ms delay.
        idle(50);
        assertNull(view(4));
        idle(60);
        assertEquals("https://example.org/", shadowOf(view(4)).getLastLoadedUrl());
        assertSize(manager.bitmapMap.bitmaps.get(4).bitmap, 100, 50);
    }

    @Test
    public void scheduleReloadRebuildsTheSlot() {
        ProbeWebView old = view(3);
        plugin.scheduleReload("https://example.org/", 3, true, 640, 400);
        idle(150);
        // The reload must produce a new WebView object that loads the new url, has a 640 x 400
        // bitmap and, with noCache true, uses LOAD_NO_CACHE.
        assertNotSame(old, view(3));
        assertEquals("https://example.org/", shadowOf(view(3)).getLastLoadedUrl());
        assertSize(manager.bitmapMap.bitmaps.get(3).bitmap, 640, 400);
        assertEquals(WebSettings.LOAD_NO_CACHE, view(3).getSettings().getCacheMode());

        // With noCache false, the cache mode goes back to LOAD_DEFAULT, and the bitmap shrinks to
        // 200 x 100.
        plugin.scheduleReloadAlt(URL, 3, false, 200, 100, false);
        idle(150);
        assertEquals(URL, shadowOf(view(3)).getLastLoadedUrl());
        assertSize(manager.bitmapMap.bitmaps.get(3).bitmap, 200, 100);
        assertEquals(WebSettings.LOAD_DEFAULT, view(3).getSettings().getCacheMode());
    }

    @Test
    public void fullScreenShotHandsAPngOfTheSlot() {
        // fullScreenShot runs at once, without any looper time. The log holds exactly one shot
        // entry carrying slot 3's own ByteImage, and its bytes decode to the 320 x 200 size that
        // setUp chose.
        plugin.fullScreenShot(3);
        ByteImage image = manager.disposableMap.disposables.get(3);
        assertEquals(Arrays.asList(Arrays.asList("shot", image, 3)), calls);
        assertSize(BitmapFactory.decodeByteArray(image.data, 0, image.data.length), 320, 200);
    }

    @Test
    public void dispatchTouchTapsTheSlot() {
        List<String> seen = new ArrayList<>();
        // The listener records the action and coordinates, so each tap shows up in the log as a
        // down followed by an up at the same point.
        view(3).setOnTouchListener((v, e) -> seen.add(e.getAction() + "@" + e.getX() + "," + e.getY()));
        plugin.dispatchTouchAlt(3, 10f, 20f);
        // dispatchTouchAlt leaves touchClickable true and dispatchTouch leaves it false.
        assertTrue(view(3).touchClickable);
        plugin.dispatchTouch(3, 30f, 40f);
        assertFalse(view(3).touchClickable);
        assertEquals(Arrays.asList(MotionEvent.ACTION_DOWN + "@10.0,20.0", MotionEvent.ACTION_UP + "@10.0,20.0",
                MotionEvent.ACTION_DOWN + "@30.0,40.0", MotionEvent.ACTION_UP + "@30.0,40.0"), seen);
    }

    @Test
    public void runScriptAndFetchHtmlReachTheSlot() {
        plugin.runScript("document.title", 3);
        assertEquals("document.title", shadowOf(view(3)).getLastEvaluatedJavascript());
        // fetchHtml only evaluates a script that calls window.HTMLOUT.processHTML. Robolectric
        // does not execute it, so the test calls the registered HTMLOUT object itself and expects
        // a js entry for slot 3.
        plugin.fetchHtml(3);
        assertTrue(shadowOf(view(3)).getLastEvaluatedJavascript().contains("window.HTMLOUT.processHTML("));
        ((HtmlOutInterface) shadowOf(view(3)).getJavascriptInterface("HTMLOUT")).processHTML("<html></html>");
        assertEquals(Arrays.asList(Arrays.asList("js", "<html></html>", 3)), calls);
    }

    @Test
    public void userAgentIsReturnedAndReported() {
        String userAgent = view(3).getSettings().getUserAgentString();
        assertEquals(userAgent, plugin.getUserAgent(3));
        // getUserAgent returns the slot's settings string without logging anything;
        // reportUserAgent then logs it twice, first as a js entry for slot 3 and then as an agent
        // entry.
        plugin.reportUserAgent();
        assertEquals(Arrays.asList(Arrays.asList("js", userAgent, 3), Arrays.asList("agent", userAgent)), calls);
    }

    @Test
    public void clearHistoryAndClearAllData() {
        ShadowWebView shadow = shadowOf(view(3));
        plugin.clearHistory(3);
        assertTrue(shadow.wasClearHistoryCalled());
        assertFalse(shadow.wasClearCacheCalled());
        // clearHistory must leave the cache alone, while clearAllData clears the cache, including
        // disk files, and the form data.
        plugin.clearAllData(3);
        assertTrue(shadow.didClearCacheIncludeDiskFiles());
        assertTrue(shadow.wasClearFormDataCalled());
    }

    @Test
    public void releaseSlotAndScheduleCleanupDropOnlyThatSlot() {
        plugin.scheduleLoad(URL, 4, true, 100, 50);
        idle(150);
        // Kept so that destroy can still be checked on the released view after the maps no longer
        // hold it.
        ProbeWebView released = view(3);
        plugin.releaseSlot(3);
        assertTrue(shadowOf(released).wasDestroyCalled());
        assertSlot(3, false);
        // Releasing slot 3 leaves slot 4 in all five maps.
        assertSlot(4, true);

        plugin.scheduleCleanup(4);
        // Same two-step timing as the load: the cleanup has not run at 50 ms and has run by 110
        // ms.
        idle(50);
        assertSlot(4, true);
        idle(60);
        assertSlot(4, false);
    }

    void assertSlot(int slot, boolean present) {
        // Checks all five maps together, because a slot is created and released across all of them
        // at once.
        assertEquals(present, manager.webViewMap.webViews.containsKey(slot));
        assertEquals(present, manager.bitmapMap.bitmaps.containsKey(slot));
        assertEquals(present, manager.canvasMap.canvases.containsKey(slot));
        assertEquals(present, manager.streamMap.streams.containsKey(slot));
        assertEquals(present, manager.disposableMap.disposables.containsKey(slot));
    }

    @Test
    public void aFinishedPageReachesTheLoadListener() {
        // Robolectric never finishes a page, so the test calls the installed WebView client's
        // onPageFinished directly and expects it to forward a load entry for slot 3.
        shadowOf(view(3)).getWebViewClient().onPageFinished(view(3), URL);
        assertEquals(Arrays.asList(Arrays.asList("load", URL, 3)), calls);
    }

    @Test
    public void jobsOnASlotNeverLoadedThrowNothingAndChangeNothing() {
        // Slot 5 was never created. Each job on it must neither throw nor touch slot 3, and the
        // empty log shows that fullScreenShot sends no screenshot.
        ProbeWebView loaded = view(3);
        plugin.releaseSlot(5);
        plugin.clearHistory(5);
        plugin.clearAllData(5);
        plugin.fullScreenShot(5);
        assertSlot(3, true);
        assertSame(loaded, view(3));
        assertFalse(shadowOf(loaded).wasClearHistoryCalled());
        assertTrue(calls.isEmpty());
    }
}
