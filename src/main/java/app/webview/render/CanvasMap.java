/*
 * Wraps a map from integer slot index to that slot's canvas.
 */
package app.webview.render;

public class CanvasMap {
    public TypedMap<Integer, BitmapCanvas> canvases = new TypedMap<>();
}
