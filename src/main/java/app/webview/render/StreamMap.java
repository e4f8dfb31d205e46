/*
 * Wraps a map from integer slot index to that slot's byte stream.
 */
package app.webview.render;

public class StreamMap {
    public TypedMap<Integer, ByteStream> streams = new TypedMap<>();
}
