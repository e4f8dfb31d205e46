/*
 * Wraps a map from integer slot index to that slot's bitmap holder.
 */
package app.webview.render;

public class BitmapMap {
    public TypedMap<Integer, BitmapHolder> bitmaps = new TypedMap<>();
}
