/*
 * Keeps each slot's rendering state in five maps that share the slot index as key, and runs the
 * slot operations that the plugin and the delayed tasks call. createSlot fills all five maps for
 * one index, and runScript, dispatchTouch and captureFullScreen then look the slot up by that
 * index. captureFullScreen draws the WebView onto the canvas that wraps the slot's bitmap, encodes
 * it as PNG into the slot's reused stream, and hands the bytes, in the slot's own ByteImage, to
 * the plugin's listener. Removing a slot is done through the plugin's releaseSlot.
 */
package app.webview;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import app.webview.render.BitmapCanvas;
import app.webview.render.BitmapHolder;
import app.webview.render.BitmapMap;
import app.webview.render.ByteStream;
import app.webview.render.CanvasMap;
import app.webview.render.DisposableMap;
import app.webview.render.PageClient;
import app.webview.render.ProbeWebView;
import app.webview.render.StreamMap;
import app.webview.render.WebViewMap;

import com.zenreria.td.webview_plugin.ByteImage;
import com.zenreria.td.webview_plugin.UserAgentCallback;
import com.zenreria.td.webview_plugin.WebViewPlugin;

/**
 * The plug-in's state: per slot a WebView, a bitmap, a canvas on it, a byte
 * stream and a ByteImage.
 */
public class WebViewManager {
    public final Context context;
    public final WebViewPlugin plugin;
    /**
     * The plugin test checks that a loaded slot is present in all five maps and a released one in
     * none, so they must be kept in step.
     */
    public final WebViewMap webViewMap = new WebViewMap();
    public final BitmapMap bitmapMap = new BitmapMap();
    public final CanvasMap canvasMap = new CanvasMap();
    public final StreamMap streamMap = new StreamMap();
    public final DisposableMap disposableMap = new DisposableMap();

    public WebViewManager(Context context, WebViewPlugin plugin, int index) {
        this.context = context;
        this.plugin = plugin;
    }

    /** Creates the slot's WebView of width x height and its bitmap, canvas, stream and image. */
    public void createSlot(int index, int width, int height) {
        ProbeWebView webView = new ProbeWebView(context);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new PageClient(plugin, index));
        // Lets a page script call window.HTMLOUT.processHTML, which reports the HTML to the
        // plugin's JavaScript callback together with this slot's index.
        webView.addJavascriptInterface(new HtmlOutInterface(plugin, index), "HTMLOUT");
        // The WebView is not placed in any layout here, so measure and layout with EXACTLY specs
        // are what give it a size to draw at; the bitmap below gets the same size, so a draw fills
        // it, for example 320 x 200 in the plugin test.
        webView.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        webView.layout(0, 0, width, height);
        webViewMap.webViews.put(index, webView);
        BitmapHolder holder = new BitmapHolder();
        holder.bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmapMap.bitmaps.put(index, holder);
        canvasMap.canvases.put(index, new BitmapCanvas(holder));
        streamMap.streams.put(index, new ByteStream());
        disposableMap.disposables.put(index, new ByteImage());
    }

    public void runScript(String script, int index) {
        // Evaluation is asynchronous, and its result goes to a UserAgentCallback built with this
        // slot's index and the plugin.
        webViewMap.webViewAt(index).evaluateJavascript(script, new UserAgentCallback(index, plugin));
    }

    /** Sends a tap (down, then up) at (x, y) to the slot's WebView. */
    public void dispatchTouch(int index, float x, float y, boolean clickable) {
        ProbeWebView webView = webViewMap.webViewAt(index);
        // Set before the events are dispatched, so the flag is in place while this tap is handled.
        webView.setTouchClickable(clickable);
        long now = SystemClock.uptimeMillis();
        // Both events share one timestamp and metaState 0, which forms an instant tap at one
        // point. Each is recycled right after dispatch, so no handler may keep a reference to it.
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        webView.dispatchTouchEvent(down);
        down.recycle();
        MotionEvent up = MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0);
        webView.dispatchTouchEvent(up);
        up.recycle();
    }

    /** Draws the slot's WebView into its bitmap and hands the PNG to the plugin listener. */
    public void captureFullScreen(int slot) {
        webViewMap.webViewAt(slot).draw(canvasMap.canvases.get(slot));
        ByteStream stream = streamMap.streams.get(slot);
        // The stream is reused for every capture of the slot; without the reset, each PNG would be
        // appended after the previous capture's bytes.
        stream.reset();
        // PNG is lossless, so the quality argument of 100 has no effect on the output.
        bitmapMap.bitmaps.get(slot).bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        ByteImage image = disposableMap.disposables.get(slot);
        // The listener gets the slot's own ByteImage from disposableMap, not a new object, and the
        // plugin test checks that identity.
        image.setData(stream.toByteArray());
        plugin.pluginListener.onScreenShot(image, slot);
    }
}
