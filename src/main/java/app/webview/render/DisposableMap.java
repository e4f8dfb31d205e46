/*
 * Wraps a map from integer slot index to that slot's ByteImage.
 */
package app.webview.render;

import com.zenreria.td.webview_plugin.ByteImage;

public class DisposableMap {
    public TypedMap<Integer, ByteImage> disposables = new TypedMap<>();
}
